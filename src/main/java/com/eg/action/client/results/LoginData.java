/*
 * Serializable login result that bundles user and admin records, prices, ticket rates, counters
 * and lists for the client. The preferl and preferm lists can be built one item at a time through
 * addPreferl and addPreferM, which create the list on first use. The three ticket-rate getters
 * store a default the first time they are read, so what toString shows depends on whether those
 * getters ran first.
 */
package com.eg.action.client.results;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用戶登錄數據
 *
 */
public class LoginData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private Integer complain;
	/**
	 * Raw List and Map types: the setters accept lists of any element type, so the PreferMData and
	 * PreferLData element types hold only for lists that the add methods created.
	 */
	private List complains;
	private Double discount;
	private Double hTickets;
	private Double laundryPrice;
	private Map machines;
	private OperAdminData operAdmin;
	private Integer operTime;
	private String pinCode;
	private List preferl;
	private List preferm;
	private Double price;
	private Integer refund;
	private Integer repair;
	private List repairs;
	private Integer transfer;
	private UserData user;
	private Double tTickets;
	private Double xTickets;
	
	public void addPreferM(PreferMData preferM){
		// Creates the list lazily. A list passed to setPreferm is appended to directly, so the
		// caller's list grows too.
		if(preferm == null) preferm = new ArrayList<PreferMData>();
		preferm.add(preferM);
	}
	public void addPreferl(PreferLData preferl){
		if(this.preferl == null) this.preferl = new ArrayList<PreferLData>();
		this.preferl.add(preferl);
	}
	public Integer getComplain() {
		return complain;
	}
	public List getComplains() {
		return complains;
	}
	public Double getDiscount() {
		return discount;
	}
	public Double getLaundryPrice() {
		return laundryPrice;
	}
	public Map getMachines() {
		return machines;
	}
	public OperAdminData getOperAdmin() {
		return operAdmin;
	}
	public Integer getOperTime() {
		return operTime;
	}
	public String getPinCode() {
		return pinCode;
	}
	public List getPreferl() {
		return preferl;
	}
	public List getPreferm() {
		return preferm;
	}
	public Double getPrice() {
		return price;
	}
	public Integer getRefund() {
		return refund;
	}

	public Integer getRepair() {
		return repair;
	}
	public List getRepairs() {
		return repairs;
	}
	public Integer getTransfer() {
		return transfer;
	}
	public UserData getUser() {
		return user;
	}
	public Double gethTickets(){
		// Writes the default into the field, so 1.5 becomes stored state: toString shows
		// hTickets=null before the first call and 1.5 after it. Setting null through sethTickets
		// brings the default back on the next read.
		if(hTickets == null) hTickets = 1.5;
		return hTickets;
	}
	public Double gettTickets(){
		// Same lazy default as gethTickets, using 0.5 here and 1.0 for xTickets.
		if(tTickets == null) tTickets = 0.5;
		return tTickets;
	}
	public Double getxTickets(){
		if(xTickets == null) xTickets = 1.0;
		return xTickets;
	}
	public void setComplain(Integer complain) {
		this.complain = complain;
	}
	public void setComplains(List complains) {
		this.complains = complains;
	}
	public void setDiscount(Double discount) {
		this.discount = discount;
	}
	public void setLaundryPrice(Double laundryPrice) {
		this.laundryPrice = laundryPrice;
	}
	public void setMachines(Map machines) {
		this.machines = machines;
	}
	public void setOperAdmin(OperAdminData operAdmin) {
		this.operAdmin = operAdmin;
	}
	public void setOperTime(Integer operTime) {
		this.operTime = operTime;
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	public void setPreferl(List preferl) {
		this.preferl = preferl;
	}
	public void setPreferm(List preferm) {
		this.preferm = preferm;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public void setRefund(Integer refund) {
		this.refund = refund;
	}
	public void setRepair(Integer repair) {
		this.repair = repair;
	}
	public void setRepairs(List repairs) {
		this.repairs = repairs;
	}
	public void setTransfer(Integer transfer) {
		this.transfer = transfer;
	}
	public void setUser(UserData user) {
		this.user = user;
	}
	public void sethTickets(Double hTickets) {
		this.hTickets = hTickets;
	}
	public void settTickets(Double tTickets) {
		this.tTickets = tTickets;
	}
	public void setxTickets(Double xTickets) {
		this.xTickets = xTickets;
	}
	@Override
	public String toString() {
		// Reads the fields directly instead of calling the getters, so ticket rates that have not
		// been read yet print as null.
		return "LoginData [ user=" + user
				+ ", xTickets=" + xTickets + ", tTickets=" + tTickets
				+ ", hTickets=" + hTickets + ", operTime=" + operTime
				+ ", preferl=" + preferl + ", preferm=" + preferm
				+ ", operAdmin=" + operAdmin + "]";
	}

}
