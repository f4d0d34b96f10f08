/*
 * Serializable input for registering or editing a user, as taken by register and editUser together
 * with an InputStream. Birthday can be set as a Calendar or as birth in epoch seconds. getBirthday
 * prefers the Calendar, and toString shows that derived value. The other accessors store and
 * return values unchecked.
 */
package com.eg.action.client.beans;

import com.eg.global.GlobalMethod;

import java.io.Serializable;
import java.util.Calendar;

public class RegistParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Integer operNo;
	private String phone;
	private String password;
	/**
	 * password1 is stored beside password; nothing in this class compares the two.
	 */
	private String password1;
	private String name;
	private String sex;
	private Calendar birthday;
	/**
	 * Consulted by getBirthday only when birthday is null; setting birthday hides it there, but
	 * toString still prints it as birth.
	 */
	private Long birth;
	private Integer college;
	/**
	 * college, inSchool and grade are boxed Integers, so null passes through unchanged.
	 */
	private Integer inSchool;
	private Integer grade;
	private String hobby;
	private Integer type;
	/**
	 * editCount, type and validCode are only carried here; no accessor limits or updates them.
	 */
	private Integer editCount;
	private String validCode;

	public Long getBirth()
	{
		return birth;
	}

	// falls back to the birth timestamp given in seconds
	public Calendar getBirthday()
	{
		// Unlike the greater-than-zero test in BaseParam, only zero is rejected, so negative
		// seconds pass: birth=-60 gives getTime(-60000), one minute before the epoch, while birth
		// of 0 or null gives null when birthday is unset.
		return birthday!=null?birthday:(birth!=null&&birth.intValue()!=0?GlobalMethod.getTime(birth*1000):null);
	}

	public Integer getCollege()
	{
		return college;
	}

	public Integer getEditCount()
	{
		return editCount;
	}

	public Integer getGrade()
	{
		return grade;
	}

	public String getHobby()
	{
		return hobby;
	}

	public Integer getInSchool()
	{
		return inSchool;
	}

	public String getName()
	{
		return name;
	}
	
	public Integer getOperNo()
	{
		return operNo;
	}

	public String getPassword()
	{
		return password;
	}

	public String getPassword1()
	{
		return password1;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getSex()
	{
		return sex;
	}

	public Integer getType()
	{
		return type;
	}

	public String getValidCode()
	{
		return validCode;
	}

	public void setBirth(Long birth)
	{
		this.birth = birth;
	}

	public void setBirthday(Calendar birthday)
	{
		this.birthday = birthday;
	}

	public void setCollege(Integer college)
	{
		this.college = college;
	}

	public void setEditCount(Integer editCount)
	{
		this.editCount = editCount;
	}

	public void setGrade(Integer grade)
	{
		this.grade = grade;
	}

	public void setHobby(String hobby)
	{
		this.hobby = hobby;
	}

	public void setInSchool(Integer inSchool)
	{
		this.inSchool = inSchool;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOperNo(Integer operNo)
	{
		this.operNo = operNo;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPassword1(String password1)
	{
		this.password1 = password1;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public void setType(Integer type)
	{
		this.type = type;
	}

	public void setValidCode(String validCode)
	{
		this.validCode = validCode;
	}

	@Override
	public String toString()
	{
		// This calls getBirthday(), so it shows the value derived from birth when birthday is
		// unset. Neither password is printed.
		return "RegistParam [operNo=" + operNo + ", phone=" + phone + ", name=" + name + ", sex=" + sex + ", birthday="
				+ GlobalMethod.getLongTime(getBirthday()) + ", birth=" + birth + ", college=" + college + ", inSchool=" + inSchool + ", grade=" + grade
				+ ", hobby=" + hobby + ", type=" + type + ", editCount=" + editCount + ", validCode=" + validCode + "]";
	}

}
