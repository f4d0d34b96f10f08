/*
 * Serializable bean holding one operator record: a phone number plus many boxed Integer fields in
 * groups by name prefix (rep, pre, mng, chk). Values enter through the long positional constructor
 * or the setters and leave through the getters and toString. The class does no checks or
 * conversions, so null and any integer are stored exactly as given.
 */
package com.eg.action.client.results;

import java.io.Serializable;

/**
 * 操作员权限数据模型
 */
public class OperAdminData implements Serializable {

	/**
	 * An explicit, fixed version id keeps serialized instances readable after compatible field
	 * changes; changing it makes data serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 操作者手机号
	 */
	private String phone;
	/**
	 * Every field here is a boxed Integer, so each may be null; a caller that unboxes an unset
	 * value to int gets a NullPointerException.
	 */
	private Integer repXf,repBuy,repRepair,repHoliday,repChkin,repRefund;
	private Integer preA,preB,preC,preD,preE,preF,preG,preH,preI,preJ,preK,preL,preM,preN;
	private Integer mngParam,mngReport,mngUser,mngTs,mngWeb,mngWash;
	/**
	 * chkTkcz, repField and repTest are declared but are not constructor parameters, so they are
	 * filled only through their setters and stay null otherwise.
	 */
	private Integer chkJx,chkBx,chkQj,chkInit,chkTest,chkGz,chkTkqr,chkDrain,chkTkcz,repField,repTest;

	/**
	 * No-arg constructor leaves every field null, for callers that fill the object through
	 * setters.
	 */
	public OperAdminData() {}

	/**
	 * Positional constructor taking 35 values: the phone and 34 Integer fields. The parameter
	 * order differs from the field order in places: mngUser, mngReport and mngParam come in that
	 * order, and chkDrain comes before chkTkqr. Every field is an Integer, so a caller who follows
	 * the field declarations instead would swap values with no compile error.
	 */
	public OperAdminData(String phone, Integer repXf, Integer repBuy, Integer repRepair, Integer repHoliday, Integer repChkin,
			Integer repRefund, Integer preA, Integer preB, Integer preC, Integer preD, Integer preE, Integer preF,
			Integer preG, Integer preH, Integer preI, Integer preJ, Integer preK, Integer preL, Integer preM, Integer preN,
			Integer mngUser, Integer mngReport, Integer mngParam, Integer mngTs, Integer mngWeb, Integer mngWash,
			Integer chkJx, Integer chkBx, Integer chkQj, Integer chkInit, Integer chkTest, Integer chkGz, Integer chkDrain, Integer chkTkqr) {
		this.phone = phone;
		this.repXf = repXf;
		this.repBuy = repBuy;
		this.repRepair = repRepair;
		this.repHoliday = repHoliday;
		this.repChkin = repChkin;
		this.repRefund = repRefund;
		this.preA = preA;
		this.preB = preB;
		this.preC = preC;
		this.preD = preD;
		this.preE = preE;
		this.preF = preF;
		this.preG = preG;
		this.preH = preH;
		this.preI = preI;
		this.preJ = preJ;
		this.preK = preK;
		this.preL = preL;
		this.preM = preM;
		this.preN = preN;
		// Assignments follow field order, not parameter order, but each field still takes the
		// parameter with the same name.
		this.mngParam = mngParam;
		this.mngReport = mngReport;
		this.mngUser = mngUser;
		this.mngTs = mngTs;
		this.mngWeb = mngWeb;
		this.mngWash = mngWash;
		this.chkJx = chkJx;
		this.chkBx = chkBx;
		this.chkQj = chkQj;
		this.chkInit = chkInit;
		this.chkTest = chkTest;
		this.chkGz = chkGz;
		this.chkTkqr = chkTkqr;
		this.chkDrain = chkDrain;
	}
	/**
	 * Getters return the stored Integer as is, null included; none supplies a default.
	 */
	public Integer getChkBx() {
		return chkBx;
	}
	public Integer getChkDrain() {
		return chkDrain;
	}
	public Integer getChkGz() {
		return chkGz;
	}
	public Integer getChkInit() {
		return chkInit;
	}
	public Integer getChkJx() {
		return chkJx;
	}
	public Integer getChkQj() {
		return chkQj;
	}
	public Integer getChkTest() {
		return chkTest;
	}
	/**
	 * Null unless setChkTkcz has been called, because the constructor never assigns this field.
	 */
	public Integer getChkTkcz() {
		return chkTkcz;
	}
	public Integer getChkTkqr() {
		return chkTkqr;
	}
	public Integer getMngParam() {
		return mngParam;
	}
	public Integer getMngReport() {
		return mngReport;
	}
	public Integer getMngTs() {
		return mngTs;
	}
	public Integer getMngUser() {
		return mngUser;
	}
	public Integer getMngWash() {
		return mngWash;
	}
	public Integer getMngWeb() {
		return mngWeb;
	}
	public String getPhone() {
		return phone;
	}
	public Integer getPreA() {
		return preA;
	}
	public Integer getPreB() {
		return preB;
	}
	public Integer getPreC() {
		return preC;
	}
	public Integer getPreD() {
		return preD;
	}
	public Integer getPreE() {
		return preE;
	}
	public Integer getPreF() {
		return preF;
	}
	public Integer getPreG() {
		return preG;
	}
	public Integer getPreH() {
		return preH;
	}
	public Integer getPreI() {
		return preI;
	}
	public Integer getPreJ() {
		return preJ;
	}
	public Integer getPreK() {
		return preK;
	}
	public Integer getPreL() {
		return preL;
	}
	public Integer getPreM() {
		return preM;
	}
	public Integer getPreN() {
		return preN;
	}
	public Integer getRepBuy() {
		return repBuy;
	}
	public Integer getRepChkin() {
		return repChkin;
	}
	/**
	 * Null unless setRepField has been called, because the constructor never assigns this field.
	 */
	public Integer getRepField() {
		return repField;
	}
	public Integer getRepHoliday() {
		return repHoliday;
	}
	public Integer getRepRefund() {
		return repRefund;
	}
	public Integer getRepRepair() {
		return repRepair;
	}
	public Integer getRepTest() {
		return repTest;
	}
	public Integer getRepXf() {
		return repXf;
	}
	/**
	 * Setters overwrite without validation and accept any Integer, including null.
	 */
	public void setChkBx(Integer chkBx) {
		this.chkBx = chkBx;
	}
	public void setChkDrain(Integer chkDrain) {
		this.chkDrain = chkDrain;
	}
	public void setChkGz(Integer chkGz) {
		this.chkGz = chkGz;
	}
	public void setChkInit(Integer chkInit) {
		this.chkInit = chkInit;
	}
	public void setChkJx(Integer chkJx) {
		this.chkJx = chkJx;
	}
	public void setChkQj(Integer chkQj) {
		this.chkQj = chkQj;
	}
	public void setChkTest(Integer chkTest) {
		this.chkTest = chkTest;
	}
	public void setChkTkcz(Integer chkTkcz) {
		this.chkTkcz = chkTkcz;
	}
	public void setChkTkqr(Integer chkTkqr) {
		this.chkTkqr = chkTkqr;
	}
	public void setMngParam(Integer mngParam) {
		this.mngParam = mngParam;
	}
	public void setMngReport(Integer mngReport) {
		this.mngReport = mngReport;
	}
	public void setMngTs(Integer mngTs) {
		this.mngTs = mngTs;
	}
	public void setMngUser(Integer mngUser) {
		this.mngUser = mngUser;
	}
	public void setMngWash(Integer mngWash) {
		this.mngWash = mngWash;
	}
	public void setMngWeb(Integer mngWeb) {
		this.mngWeb = mngWeb;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPreA(Integer preA) {
		this.preA = preA;
	}
	public void setPreB(Integer preB) {
		this.preB = preB;
	}
	public void setPreC(Integer preC) {
		this.preC = preC;
	}
	public void setPreD(Integer preD) {
		this.preD = preD;
	}
	public void setPreE(Integer preE) {
		this.preE = preE;
	}
	public void setPreF(Integer preF) {
		this.preF = preF;
	}
	public void setPreG(Integer preG) {
		this.preG = preG;
	}
	public void setPreH(Integer preH) {
		this.preH = preH;
	}
	public void setPreI(Integer preI) {
		this.preI = preI;
	}
	public void setPreJ(Integer preJ) {
		this.preJ = preJ;
	}
	public void setPreK(Integer preK) {
		this.preK = preK;
	}
	public void setPreL(Integer preL) {
		this.preL = preL;
	}
	public void setPreM(Integer preM) {
		this.preM = preM;
	}
	public void setPreN(Integer preN) {
		this.preN = preN;
	}
	public void setRepBuy(Integer repBuy) {
		this.repBuy = repBuy;
	}
	public void setRepChkin(Integer repChkin) {
		this.repChkin = repChkin;
	}
	public void setRepField(Integer repField) {
		this.repField = repField;
	}
	public void setRepHoliday(Integer repHoliday) {
		this.repHoliday = repHoliday;
	}
	public void setRepRefund(Integer repRefund) {
		this.repRefund = repRefund;
	}
	public void setRepRepair(Integer repRepair) {
		this.repRepair = repRepair;
	}
	public void setRepTest(Integer repTest) {
		this.repTest = repTest;
	}
	public void setRepXf(Integer repXf) {
		this.repXf = repXf;
	}
	@Override
	public String toString() {
		// Prints every field, including the three that only setters fill, in an order unlike the
		// declaration order. A null value prints as the text null.
		return "OperAdminData [phone=" + phone + ", repXf=" + repXf + ", repBuy=" + repBuy + ", repRepair=" + repRepair
				+ ", repTest=" + repTest + ", repChkin=" + repChkin + ", repRefund=" + repRefund + ", repHoliday="
				+ repHoliday + ", repField=" + repField + ", preA=" + preA + ", preB=" + preB + ", preC=" + preC
				+ ", preD=" + preD + ", preE=" + preE + ", preF=" + preF + ", preG=" + preG + ", preH=" + preH
				+ ", preI=" + preI + ", preJ=" + preJ + ", preK=" + preK + ", preL=" + preL + ", preM=" + preM
				+ ", preN=" + preN + ", mngUser=" + mngUser + ", mngReport=" + mngReport + ", mngParam=" + mngParam
				+ ", mngTs=" + mngTs + ", mngWeb=" + mngWeb + ", mngWash=" + mngWash + ", chkJx=" + chkJx + ", chkBx="
				+ chkBx + ", chkQj=" + chkQj + ", chkInit=" + chkInit + ", chkTest=" + chkTest + ", chkGz=" + chkGz
				+ ", chkTkqr=" + chkTkqr + ", chkTkcz=" + chkTkcz + ", chkDrain=" + chkDrain + "]";
	}
}
