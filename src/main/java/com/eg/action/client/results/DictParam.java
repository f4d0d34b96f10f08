/*
 * Holds int codes and Chinese display labels. Within a group, an int PREFIX_NAME pairs with a
 * String PREFIX_S_NAME, for example REF_SUCCESS 3 with REF_S_SUCCESS. The class has no methods
 * that map a code to its label, so callers must choose the matching constant themselves.
 */
package com.eg.action.client.results;

public class DictParam {
	
	/**
	 * CARD_PAY and CARD_REFUND are labels with no int code beside them. Their text equals
	 * EXP_S_CARD and EXP_S_RETCARD respectively.
	 */
	public static final String CARD_PAY = "充值";
	public static final String CARD_REFUND = "退卡";
	/**
	 * CHK codes run from 1 to 5 (check, repair, clean, test, drain), and each has a CHK_S_ label.
	 */
	public static final int CHK_CHECK = 1;
	public static final int CHK_CLEAN = 3;
	public static final int CHK_DRAIN = 5;

	public static final int CHK_REPAIR = 2;
	public static final String CHK_S_CHECK = "日常检修";
	public static final String CHK_S_CLEAN = "清洁消毒";
	public static final String CHK_S_DRAIN = "排水";
	public static final String CHK_S_REPAIR = "报修处理";
	public static final String CHK_S_TEST = "测试";
	public static final int CHK_TEST = 4;

	//投诉
	public static final int COMP_CLEAN = 2;
	/**
	 * COMP codes 1 to 4 pair with the four COMP_S_ labels. COMP_S_FAULT has the same text as
	 * WASHER_S_FAULT, so the text alone does not tell which group a label came from.
	 */
	public static final int COMP_FAULT = 1;
	public static final int COMP_OTHER = 4;
	public static final int COMP_SERVICE = 3;
	public static final String COMP_S_CLEAN = "清洁";
	public static final String COMP_S_FAULT = "故障";
	public static final String COMP_S_OTHER = "其他";
	public static final String COMP_S_SERVICE = "服务";
	
	/**
	 * EXP codes cover 1 through 10 with no gaps, and each has an EXP_S_ label, for example
	 * EXP_WASH 2 with EXP_S_WASH.
	 */
	public static final int EXP_BUY = 1;
	public static final int EXP_CARD = 9;

	public static final int EXP_DEHY = 5;
	public static final int EXP_DRYING = 4;

	//费用
	public static final int EXP_LAUNDRY = 8;

	public static final int EXP_REFUND = 3;

	public static final int EXP_RETCARD = 10;
	public static final String EXP_S_BUY = "购买";
	public static final String EXP_S_CARD = "充值";
	public static final String EXP_S_DEHY = "单脱水";
	public static final String EXP_S_DRYING = "烘干";
	public static final String EXP_S_LAUNDRY = "购买洗衣液";
	public static final String EXP_S_REFUND = "退款";
	public static final String EXP_S_RETCARD = "退卡";
	public static final String EXP_S_TRANSIN = "转入";
	public static final String EXP_S_TRANSOUT = "转出";
	public static final String EXP_S_WASH = "洗涤";
	public static final int EXP_TRANSIN = 6;

	public static final int EXP_TRANSOUT = 7;

	public static final int EXP_WASH = 2;

	/**
	 * LEAVE holds two scales that reuse numbers: handling state (NHANDLE 0, AGREE 1, DISAGREE 2)
	 * and leave kind (MARRI 1, CASUAL 2, SICK 3). The value 2 means DISAGREE or CASUAL depending
	 * on which field holds it.
	 */
	public static final int LEAVE_AGREE = 1;

	public static final int LEAVE_CASUAL = 2;

	public static final int LEAVE_DISAGREE = 2;

	public static final int LEAVE_MARRI = 1;

	public static final int LEAVE_NHANDLE = 0;

	public static final int LEAVE_SICK = 3;

	//请假
	public static final String LEAVE_S_AGREE = "同意";
	public static final String LEAVE_S_CASUAL = "事假";
	public static final String LEAVE_S_DISAGREE = "不同意";
	public static final String LEAVE_S_MARRI = "婚假";
	public static final String LEAVE_S_NHANDLE = "未处理";
	public static final String LEAVE_S_SICK = "病假";
	
	/**
	 * MMS, PAY, STYPE, TICKET and VER codes have no _S_ labels in this class.
	 */
	public static final int MMS_REGISTER = 1;

	public static final int MMS_TRANS = 2;
	public static final int PAY_AILPAY = 1;
	public static final int PAY_BANK = 2;

	//退款
	public static final int REF_NOWASH = 1;
	public static final int REF_NTROUBLE = 4;
	public static final int REF_SCENE = 2;
	public static final int REF_SUCCESS = 3;

	public static final String REF_S_NOWASH = "无消费";
	public static final String REF_S_NTROUBLE = "无故障";
	public static final String REF_S_SCENE = "现场确认";
	public static final String REF_S_SUCCESS = "退款成功";
	public static final String REF_S_TRANSFER = "等待转帐";
	public static final int REF_TRANSFER = 5;
	public static final int REPAIR_CARD = 2;

	//维修
	public static final int REPAIR_MOBILE = 1;
	public static final String REPAIR_S_CARD = "刷卡消费";
	public static final String REPAIR_S_MOBILE = "手机消费";
	
	/**
	 * REP codes 1 to 4 form a separate group from REPAIR codes 1 and 2, each with its own labels,
	 * so REP_SCENE and REPAIR_MOBILE share the value 1.
	 */
	public static final int REP_BUYPART = 3;
	public static final int REP_REPORT = 4;
	public static final int REP_SCENE = 1;
	public static final int REP_SUCCESS = 2;
	public static final String REP_S_BUYPART = "配件订购中";
	public static final String REP_S_REPORT = "上报总部中";
	public static final String REP_S_SCENE = "到场处理中";
	public static final String REP_S_SUCCESS = "成功修复";
	
	public static final int SEND_NO = 1;
	//发货
	public static final int SEND_NOPAY = 0;
	public static final int SEND_OUT = 2;
	public static final String SEND_S_NO = "待发货";
	public static final String SEND_S_NOPAY = "未付款";
	public static final String SEND_S_OUT = "已发货";
	public static final int STYPE_COMP = 2;
	public static final int STYPE_REFUND = 4;

	//报修服务类型
	public static final int STYPE_REPAIR = 3;
	public static final int STYPE_TRANS = 1;
	public static final int TICKET_ADD = 1;
	public static final int TICKET_REDUCE = 2;
	/**
	 * User types run from 1 to 7, and each has a matching UTYPE_S_ label further down.
	 */
	public static final int UTYPE_CASHIER = 7;
	public static final int UTYPE_CLERK = 5;

	public static final int UTYPE_CUSTOMER = 6;
	public static final int UTYPE_OPER = 2;

	public static final int UTYPE_OPER2 = 3;
	//人員
	public static final int UTYPE_USER = 1;
	public static final int UTYPE_WORKER = 4;
	public static final int VER_ANDROID = 1;
	public static final int VER_IOS = 2;
	public static final int WASHER_FAULT = 2;
	public static final int WASHER_NORMAL = 1;

	public static final String WASHER_S_FAULT = "故障";

	//洗衣機
	public static final String WASHER_S_NORMAL = "正常";
	public static final int WTYPE_DRYING = 2;

	public static final String WTYPE_S_DRYING = "烘干机";
	public static final String WTYPE_S_WASHER = "洗衣机";

	public static final String UTYPE_S_CUSTOMER = "合作客户";
	public static final String UTYPE_S_USER = "用户";
	public static final String UTYPE_S_OPER = "管理员";
	public static final String UTYPE_S_OPER2 = "二级管理员";
	public static final String UTYPE_S_CASHIER = "充值员";
	public static final String UTYPE_S_WORKER = "维护员";
	public static final String UTYPE_S_CLERK = "文员";
	public static final int WTYPE_WASHER = 1;
}
