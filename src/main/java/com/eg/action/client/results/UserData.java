/*
 * Holds one user's profile and account values as a bean. It can be filled in two ways: field by
 * field through the no-argument constructor and the setters, or all at once through the full
 * constructor, which sets every field except operNo. The phone value lives in BaseData and is
 * reached here only through getPhone and setPhone.
 */
package com.eg.action.client.results;

import java.util.Calendar;

public class UserData extends BaseData {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither the full constructor nor toString touches operNo, so it stays null unless setOperNo
	 * is called.
	 */
	private Integer operNo;
	
	public Integer getOperNo() {
		return operNo;
	}

	public void setOperNo(Integer operNo) {
		this.operNo = operNo;
	}

	@Override
	public String toString() {
		// Phone is read through getPhone because this class has no phone field of its own, and
		// tickets is read through its getter; operNo is left out of the text.
		return "UserData [phone=" + getPhone() + ", password=" + password
				+ ", name=" + name + ", sex=" + sex + ", birthday=" + birthday
				+ ", college=" + college + ", type=" + type + ", inschool="
				+ inschool + ", hobby=" + hobby + ", photo=" + photo
				+ ", editCount=" + editCount + ", timetag=" + timetag
				+ ", tickets=" + getTickets() + ", points=" + points
				+ ", grade=" + grade + "]";
	}

	private String password;
	private String name;
	private String sex;
	/**
	 * Birthday and timetag keep the Calendar object exactly as passed in, and their getters return
	 * that same object, so a caller that changes it changes this record too.
	 */
	private Calendar birthday;
	private Integer college;
	private Integer type;
	private Integer inschool;
	private String hobby;
	private String photo;
	private Integer editCount;
	private Calendar timetag;
	private Integer points;
	private Integer grade;
	/**
	 * Tickets is a Double while points and grade are Integers; every boxed field may be null.
	 */
	private Double tickets;

	public Integer getPoints() {
		return points;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	public String getPassword() {
		return password;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public Calendar getBirthday() {
		return birthday;
	}

	public Integer getCollege() {
		return college;
	}

	public Integer getType() {
		return type;
	}

	public Integer getInschool() {
		return inschool;
	}

	public String getHobby() {
		return hobby;
	}

	public String getPhoto() {
		return photo;
	}

	public Integer getEditCount() {
		return editCount;
	}

	public Calendar getTimetag() {
		return timetag;
	}

	public Double getTickets() {
		return tickets;
	}

	public UserData() {
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setBirthday(Calendar birthday) {
		this.birthday = birthday;
	}

	public void setCollege(Integer college) {
		this.college = college;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setInschool(Integer inschool) {
		this.inschool = inschool;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setEditCount(Integer editCount) {
		this.editCount = editCount;
	}

	public void setTimetag(Calendar timetag) {
		this.timetag = timetag;
	}

	public void setTickets(Double tickets) {
		this.tickets = tickets;
	}

	/**
	 * The parameter order differs from the field order, with tickets placed before points and
	 * grade; for example, passing 2.5, 10, 3 as the last three arguments sets tickets to 2.5,
	 * points to 10 and grade to 3.
	 */
	public UserData(String phone, String password, String name, String sex,
			Calendar birthday, Integer college, Integer type,
			Integer inschool, String hobby, String photo, Integer editCount,
			Calendar timetag, Double tickets, Integer points,Integer grade) {
		super();
		// Phone has to go through the inherited setter because the field is kept in BaseData.
		setPhone(phone);
		this.password = password;
		this.name = name;
		this.sex = sex;
		this.birthday = birthday;
		this.college = college;
		this.type = type;
		this.inschool = inschool;
		this.hobby = hobby;
		this.photo = photo;
		this.editCount = editCount;
		this.timetag = timetag;
		setTickets(tickets);
		this.points = points;
		this.grade = grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public Integer getGrade() {
		return grade;
	}

}
