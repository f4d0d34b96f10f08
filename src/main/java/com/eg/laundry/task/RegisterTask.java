/*
 * Sends a registration, a task that RegisterSubmitPage keeps as registerTask. The constructor
 * stores the user's details, the verification code and the photo path. compute passes them,
 * together with grade, in that order to ActionClient.register and returns its result. compute
 * declares FileNotFoundException because register can throw it.
 */
package com.eg.laundry.task;

import java.io.FileNotFoundException;
import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class RegisterTask extends BaseTask {
	private String phone;
	private String password;
	private String name;
	private String sex;
	private Calendar birthday;
	private int collegeId;
	private int enrollYear;
	private int grade;
	private String hobby;
	private String validCode;
	private String photoPath;

	public RegisterTask(String phone, String password, String name,
			String sex, Calendar birthday, int collegeId, int enrollYear,
			String hobby, String validCode, String photoPath, TaskListener listener) {
		super(1, listener);
		this.phone = phone;
		this.password = password;
		this.name = name;
		this.sex = sex;
		this.birthday = birthday;
		this.collegeId = collegeId;
		this.enrollYear = enrollYear;
		// grade is not a constructor argument, so every registration sends 1.
		this.grade = 1;
		this.hobby = hobby;
		this.validCode = validCode;
		this.photoPath = photoPath;
	}

	@Override
	protected Object compute() throws FileNotFoundException {
		ActionClient client = ActionClient.getInstance();
		return client.register(phone, password, name, sex, birthday,
				collegeId, enrollYear, grade, hobby, validCode, photoPath);
	}

}
