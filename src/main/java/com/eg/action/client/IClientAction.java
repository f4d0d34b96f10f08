/*
 * Declares the client operations as one contract. Queries mostly answer with a Pair, while most
 * add and handle calls take a bean from the results package and answer with a BaseData. Filter
 * input comes as the param types from the beans package, so the time range rules of BaseParam and
 * CheckinParam decide what a caller must set.
 */
package com.eg.action.client;

import com.eg.action.client.beans.BaseParam;
import com.eg.action.client.beans.BuildingParam;
import com.eg.action.client.beans.CheckinParam;
import com.eg.action.client.beans.OrderParam;
import com.eg.action.client.beans.RegistParam;
import com.eg.action.client.beans.TransParam;
import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.CheckinData;
import com.eg.action.client.results.ColleData;
import com.eg.action.client.results.ComplainData;
import com.eg.action.client.results.ExpendData;
import com.eg.action.client.results.LeaveData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.RefundData;
import com.eg.action.client.results.RegistData;
import com.eg.action.client.results.RepairData;
import com.eg.action.client.results.UserData;
import com.eg.action.client.results.VersionData;
import com.eg.action.client.results.WasherData;

import java.io.InputStream;
import java.util.List;

public interface IClientAction
{
	/**
	 * Returns a String, while getValidCode below sends a phone and an Integer type and answers
	 * with a BaseData.
	 */
	public abstract String getValidPic();

	public abstract UserData getUserFile();

	/**
	 * Raw List, so the element type is not checked and callers must cast each element.
	 */
	public abstract List getGrades();

	public abstract Pair getWasherData(Integer college, Integer building);

	public abstract VersionData getVersion(Integer versionNo);

	public abstract BaseData addWasher(WasherData washerData);

	/**
	 * The four buy calls share OrderParam, which carries ticket, laundry and card fields side by
	 * side.
	 */
	public abstract Pair buyTickets(OrderParam orderParam);

	public abstract Pair buyTicket(OrderParam orderParam);

	public abstract Pair buyLaundrys(OrderParam orderParam);

	/**
	 * Takes BaseParam, as do totalRevenue, getSysRepairs, getSysRefund and getUserExpend; its time
	 * getters accept either Calendars or epoch seconds.
	 */
	public abstract Pair getRepairExpend(BaseParam baseParam);

	public abstract String getTip();

	public abstract boolean relogin(String phone, String password);

	/**
	 * The five-argument form adds an Integer type to the four-argument one; every login form
	 * answers with a Pair, unlike the boolean from relogin.
	 */
	public abstract Pair newLogin(String userName, String password,
			String validcode, String version, Integer type);

	public abstract Pair newLogin(String userName, String password,
			String validcode, String version);

	/**
	 * This login goes by user name, password and validcode, while newLogin also carries the app
	 * version.
	 */
	public abstract Pair login(String userName, String password,
			String validcode);

	/**
	 * register and editUser take the same RegistParam with an InputStream; the contract says
	 * nothing about who closes the stream.
	 */
	public abstract RegistData register(RegistParam registParam,
			InputStream stream);

	public abstract BaseData addCollege(ColleData college);

	public abstract BaseData addBuilding(BuildingParam building);

	public abstract BaseData addCheckin(CheckinData checkin);

	public abstract BaseData addExpend(ExpendData expend);

	public abstract BaseData addRepairs(RepairData repair);

	public abstract BaseData addRefund(RefundData refund);

	public abstract BaseData addComplain(ComplainData complain);

	public abstract BaseData addLeave(LeaveData leave);

	public abstract Pair searchUser(String memberNo, String name);

	public abstract Pair getCardAddress(Integer college);

	public abstract Pair totalRevenue(BaseParam baseParam);

	public abstract Pair getSysComplains();

	public abstract Pair getUserComplains();

	public abstract Pair getLeaves();

	public abstract Pair getMyLeaves();

	public abstract BaseData handleComp(ComplainData complain);

	public abstract BaseData handleLeave(LeaveData leaveData);

	public abstract Pair getSysRepairs(BaseParam baseParam);

	public abstract Pair getUserRepairs();

	public abstract Pair getSysRefund(BaseParam baseParam);

	public abstract Pair getUserRefunds();

	public abstract Pair getUserExpend(BaseParam baseParam);

	public abstract Pair getUserTrans();

	public abstract BaseData transferTicket(TransParam transParam);

	public abstract BaseData handleRepair(RepairData repair);

	public abstract BaseData handleRefund(RepairData repair);

	public abstract Pair getBuilding(Integer college);

	public abstract Pair getColleges();

	public abstract BaseData editUser(RegistParam registParam,
			InputStream stream);

	/**
	 * CheckinParam has no seconds fallback, so startTime and endTime must be set as Calendars to
	 * give a range.
	 */
	public abstract Pair getCheckins(CheckinParam param);

	public abstract Pair buyCard(OrderParam orderParam);

	public abstract BaseData getValidCode(String phone, Integer type);
}
