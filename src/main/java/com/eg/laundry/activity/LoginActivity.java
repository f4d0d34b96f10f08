/*
 * Runs the member login screen. onCreate binds the fields and fills in the user number from
 * AccountStore, and also the password when the remember option was saved. It then starts a
 * verification-image fetch and a tip fetch. Click listeners call back into validateInput, login
 * and fetchVerifyCode, and the login, verification-image and tip tasks all report to the one
 * shared LoginTaskListener. onResume refreshes the user number each time the screen comes back.
 */
package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.laundry.activity.R;
import com.eg.laundry.activity.base.BaseActivity;
import com.eg.laundry.image.AccountStore;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.task.ValidPicTask;
import com.eg.laundry.task.TipTask;
import com.eg.laundry.task.LoginTask;
import com.eg.laundry.task.TaskListener;

public class LoginActivity extends BaseActivity {
	TextView systemTipView;
	EditText userNoInput;
	EditText passwordInput;
	EditText verifyCodeInput;
	ImageView verifyCodeImage;
	CheckBox rememberCheckBox;
	private ValidPicTask verifyCodeTask;
	LoginTask loginTask;

	/**
	 * 检查输入是否完整，不完整时给出提示
	 */
	static boolean validateInput(LoginActivity activity) {
		// Fields are checked in the order user number, password, verification code, and only the
		// first empty one is reported. Text made only of spaces counts as empty because of trim().
		// For example, a filled user number with a blank password shows the password prompt and
		// returns false.
		boolean valid = false;
		String tip = null;
		if (TextUtils.isEmpty(activity.userNoInput.getText().toString().trim())) {
			tip = "请输入用户号（手机号）";
		} else if (TextUtils.isEmpty(activity.passwordInput.getText().toString().trim())) {
			tip = "请输入密码";
		} else if (TextUtils.isEmpty(activity.verifyCodeInput.getText().toString().trim())) {
			tip = "请输入验证码";
		}
		if (tip != null) {
			Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 保存记住密码选项并提交登录
	 */
	static void login(LoginActivity activity) {
		// The remember choice is saved before the task starts, so it is kept even if the login
		// then fails; commit() writes synchronously.
		boolean checked = activity.rememberCheckBox.isChecked();
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean("PREFERENCE_REMEMBER_PASSWORD", checked).commit();
		// A new LoginTask starts only when none exists or the last one is FINISHED, so a press
		// while one is pending or running does nothing. The untrimmed field text is sent, whereas
		// validateInput checked the trimmed text.
		if (activity.loginTask == null
				|| activity.loginTask.getStatus() == AsyncTask.Status.FINISHED) {
			activity.loginTask = new LoginTask(activity.userNoInput.getText().toString(),
					activity.passwordInput.getText().toString(),
					activity.verifyCodeInput.getText().toString(),
					String.valueOf(AppUtils.getCurrentVersion(activity)), activity.taskListener);
			activity.loginTask.execute();
		}
	}

	final void fetchVerifyCode() {
		// Unlike login, this skips only while a task is RUNNING, so a pending or finished task is
		// replaced by a fresh one.
		if (verifyCodeTask == null
				|| verifyCodeTask.getStatus() != AsyncTask.Status.RUNNING) {
			verifyCodeTask = new ValidPicTask(taskListener);
			verifyCodeTask.execute();
		}
	}


	/**
	 * Built at field initialisation with this activity, so it exists before onCreate starts any
	 * task; the login, verification-image and tip tasks all share it.
	 */
	TaskListener taskListener = new LoginTaskListener(this);

	@Override
	protected final View createContentView() {
		return inflater.inflate(R.layout.activity_login, null);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle("会员登录");

		userNoInput = (EditText) findViewById(R.id.et_userno);
		passwordInput = (EditText) findViewById(R.id.et_password);
		verifyCodeInput = (EditText) findViewById(R.id.et_veri_code);
		verifyCodeImage = (ImageView) findViewById(R.id.iv_veri_code);
		// 点击切换验证码
		TextView btnChangeVerifyCode = (TextView) findViewById(R.id.tv_change_veri_code);
		btnChangeVerifyCode.setOnClickListener(new VerifyCodeRefreshListener(this));
		// 绑定登陆点击事件
		Button btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(new LoginClickListener(this));
		// 绑定立即注册点击事件
		View btnRegisterRightNow = findViewById(R.id.tv_register_right_now);
		btnRegisterRightNow.setOnClickListener(new RegisterClickListener(this));
		// 绑定记住密码
		rememberCheckBox = (CheckBox) findViewById(R.id.cb_remember_pwd);
		// 获取上次保存的用户编号
		String lastUserNo = AccountStore.getUserNo(this);
		if (lastUserNo != null) {
			userNoInput.setText(lastUserNo);
		}
		// The password is restored only when the remember preference is set, and that preference
		// is false by default; otherwise the box is unchecked and the password field stays empty.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PREFERENCE_REMEMBER_PASSWORD", false)) {
			rememberCheckBox.setChecked(true);
			String lastPassword = AccountStore.getPassword(this);
			if (lastPassword != null) {
				passwordInput.setText(lastPassword);
			}
		} else {
			rememberCheckBox.setChecked(false);
		}
		// 系统提示
		systemTipView = (TextView) findViewById(R.id.tv_system_tip);
		ViewGroup.LayoutParams systemTipParams = systemTipView.getLayoutParams();
		// The tip view is stretched to the first value returned by getScreenSize, and 16 dp is
		// converted to pixels for padding on every side.
		systemTipParams.width = AppUtils.getScreenSize(this)[0];
		int padding = AppUtils.dpToPx(this, 16.0F);
		systemTipView.setPadding(padding, padding, padding, padding);
		systemTipView.setLayoutParams(systemTipParams);
		systemTipView.setSelected(true);
		// 版本号
		TextView versionView = (TextView) findViewById(R.id.tv_version);
		versionView.setText("Ver" + AppUtils.getCurrentVersion(this));
		// 检查版本
		Button btnCheckVersion = (Button) findViewById(R.id.btn_check_version);
		btnCheckVersion.setOnClickListener(new CheckVersionClickListener(this));

		fetchVerifyCode();
		new TipTask(taskListener).execute();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
	
	protected void onResume() {
		// Re-reads the stored user number on every resume and, when one is stored, replaces
		// whatever has been typed.
		String lastUserNo = AccountStore.getUserNo(this);
		if (lastUserNo != null) {
			userNoInput.setText(lastUserNo);
		}
		super.onResume();
	}
}
