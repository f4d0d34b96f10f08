/*
 * Sends edited profile data. The constructor stores phone, password, name, sex, birthday, college,
 * enrolment year, hobby and the changePassword flag. compute passes all nine, in that order, to
 * ActionClient.editUser and returns its result. compute reads only these fields, so one task
 * instance always repeats the same request.
 */
package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class EditUserTask extends BaseTask {
	private String phone;
	private String password;
	private String name;
	private String sex;
	private Calendar birthday;
	private int collegeId;
	private int enrollYear;
	private String hobby;
	private String extra;
	private boolean changePassword;

	public EditUserTask(String phone, String password, String name,
			String sex, Calendar birthday, int collegeId, int enrollYear,
			String hobby, boolean changePassword, TaskListener listener) {
		super(24, listener);
		this.phone = phone;
		this.password = password;
		this.name = name;
		this.sex = sex;
		this.birthday = birthday;
		this.collegeId = collegeId;
		this.enrollYear = enrollYear;
		this.hobby = hobby;
		this.extra = null;
		this.changePassword = changePassword;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.editUser(phone, password, name, sex, birthday, collegeId,
				enrollYear, hobby, changePassword);
	}
}
