/*
 * Registration screen that collects phone number, password, name, gender, birthday, college,
 * enrollment year, hobby, verification code and photo, then submits them through RegisterTask.
 * Verification-code and register tasks are started only when no earlier task of the same kind is
 * blocking. onActivityResult handles the photo flow: a gallery or camera result is cropped, and
 * the cropped bitmap is shown and saved to photoPath. RegisterListener receives task results, and
 * the listener classes call the static helpers.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.action.client.results.ColleData;
import com.eg.action.client.results.DictParam;
import com.eg.laundry.activity.base.BaseActivity;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.task.CollegeListTask;
import com.eg.laundry.task.RegisterTask;
import com.eg.laundry.task.ValidCodeTask;
import com.eg.laundry.task.TaskListener;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {
    /**
     * 所选的学院序号
     */
    int selectedCollegeIndex = -1;
    private EditText passwordAgainInput;
    DatePickerDialog birthdayPicker;
    Calendar birthday;
    RadioGroup genderGroup;
    Spinner projectSpinner;
    private EditText enrollYearInput;
    EditText hobbyInput;
    /**
     * 学院列表
     */
    List colleges;
    EditText authCodeInput;
    ValidCodeTask authCodeTask;
    RegisterTask registerTask;
    TaskListener callback = new RegisterListener(this);
    View getAuthCodeButton;
    TextView authCountdownView;
    View authCountdownTip;
    /**
     * File path used both as the camera output for request 4 and as the save target for the
     * cropped bitmap; it must be set before either result arrives.
     */
    String photoPath;
    private EditText userNoInput;
    private EditText passwordInput;
    private EditText userNameInput;
    private ImageView photoView;

    final String getPhoneNumber() {
        return userNoInput != null ? userNoInput.getText().toString()
                : null;
    }

    final String getPassword() {
        return passwordInput != null ? passwordInput.getText().toString()
                : null;
    }

    final String getUserName() {
        // An empty name gives null, so validateInput's null check also catches a blank field.
        return userNameInput != null ? TextUtils.isEmpty(userNameInput
                .getText()) ? null : userNameInput.getText().toString() : null;
    }

    /**
     * 请求发送验证码，手机号不足 11 位时提示
     */
    static void requestAuthCode(RegisterActivity activity) {
        // A new code is requested only when no earlier request is RUNNING. Only the length is
        // checked: 11 or more characters passes, so "1380013800" (10 digits) gets the warning
        // toast.
        if (activity.authCodeTask == null || activity.authCodeTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (activity.getPhoneNumber() != null && activity.getPhoneNumber().length() >= 11) {
                activity.authCodeTask = new ValidCodeTask(activity.getPhoneNumber(), DictParam.MMS_REGISTER, activity.callback);
                activity.authCodeTask.execute();
            } else {
                Toast.makeText(activity, "手机号码不正确，请确认", Toast.LENGTH_SHORT).show();
            }
        }
    }

    final int getEnrollYear() {
        int result = 0;
        try {
            // Anything that is not a number, or falls outside 1900 to the current year, becomes 0.
            // For example, "1899" → 0, and "abc" → 0 with the exception printed.
            result = Integer.parseInt(enrollYearInput
                    .getText().toString());
            Calendar today = Calendar.getInstance();
            if (result < 1900 || result > today.get(Calendar.YEAR)) {
                result = 0;
            }
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }
        return result;
    }

    final int getSelectedCollegeId() {
        // Indexes colleges directly, so a selected index requires the list to be loaded.
        return selectedCollegeIndex == -1 ? -1 : ((ColleData) colleges
                .get(selectedCollegeIndex)).getId();
    }

    static void submitRegister(RegisterActivity activity) {
        // A PENDING or RUNNING task blocks a new submit; only null or FINISHED lets one start.
        // Input is not validated here, so callers must run validateInput first.
        if (activity.registerTask == null || activity.registerTask.getStatus() == AsyncTask.Status.FINISHED) {
            activity.registerTask = new RegisterTask(activity.getPhoneNumber(), activity.getPassword(),
                    activity.getUserName(),
                    activity.genderGroup.getCheckedRadioButtonId() == R.id.rb_male ? "男" : "女", activity.birthday,
                    activity.getSelectedCollegeId(), activity.getEnrollYear(),
                    activity.hobbyInput != null ? activity.hobbyInput.getText().toString() : null,
                    activity.authCodeInput != null ? activity.authCodeInput.getText().toString() : null,
                    activity.photoPath, activity.callback);
            activity.registerTask.execute();
        }
    }

    final boolean validateInput() {
        boolean result = false;
        try {
            // Checks run in order, and only the first failure shows a toast. A null phone or
            // password throws NullPointerException, which the catch turns into false.
            if (getPhoneNumber().length() < 11) {
                Toast.makeText(this, "电话号码位数不足", Toast.LENGTH_SHORT)
                        .show();
            } else if (getPassword().trim().length() == 0) {
                Toast.makeText(this, "密码不能全部为空格", Toast.LENGTH_SHORT)
                        .show();
            } else if (getPassword().length() < 6) {
                Toast.makeText(this, "密码不能少于6位",
                        Toast.LENGTH_SHORT).show();
            } else if (!getPassword().equals(
                    passwordAgainInput == null ? null : passwordAgainInput
                            .getText().toString())) {
                Toast.makeText(this, "两次输入的密码不一致，请重新输入",
                        Toast.LENGTH_SHORT).show();
            } else if (getUserName() == null) {
                Toast.makeText(this, "请输入用户名称",
                        Toast.LENGTH_SHORT).show();
            } else if (birthday == null) {
                Toast.makeText(this, "您忘了输入生日",
                        Toast.LENGTH_SHORT).show();
            } else if (getSelectedCollegeId() == -1) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT)
                        .show();
            } else if (getEnrollYear() == 0) {
                Toast.makeText(this, "您忘了输入入学年份或者年份有误",
                        Toast.LENGTH_SHORT).show();
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final View createContentView() {
        return inflater.inflate(R.layout.activity_register, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result shows a toast, whatever the request code.
        if (resultCode != android.app.Activity.RESULT_OK) {
            Toast.makeText(RegisterActivity.this, "",
                    Toast.LENGTH_SHORT).show();
        } else {
            switch (requestCode) {
                // 3 crops the chosen content URI, 4 crops the file at photoPath, and 5 receives
                // the cropped bitmap in the "data" extra.
                case 3:
                    AppUtils.cropPhoto(this, data.getData());
                    break;
                case 4:
                    AppUtils.cropPhoto(this, Uri.fromFile(new File(photoPath)));
                    break;
                case 5:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bm = (Bitmap) extras.getParcelable("data");
                        photoView.setImageBitmap(bm);
                        // The bitmap is already displayed before saving, so a failed save only
                        // shows a toast.
                        if (!AppUtils.saveBitmap(photoPath, bm)) {
                            Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle("");
        userNoInput = (EditText) findViewById(R.id.et_userno);
        passwordInput = (EditText) findViewById(R.id.et_password);
        passwordAgainInput = (EditText) findViewById(R.id.et_pwd_again);
        userNameInput = (EditText) findViewById(R.id.et_username);
        genderGroup = (RadioGroup) findViewById(R.id.rb_gender);
        TextView gradeView = (TextView) findViewById(R.id.tv_grade);
        // The grade shows 0 for a new account.
        gradeView.setText("0");
        findViewById(R.id.tv_grade_rule).setOnClickListener(new OpenGradeListener(this));
        enrollYearInput = (EditText) findViewById(R.id.et_year);
        View birthdayView = findViewById(R.id.ll_birthday);
        TextView birthYear = (TextView) findViewById(R.id.tv_year);
        TextView birthMonth = (TextView) findViewById(R.id.tv_month);
        TextView birthDay = (TextView) findViewById(R.id.tv_day);
        birthdayView.setOnClickListener(new DatePickerClickListener(this, birthYear, birthMonth, birthDay));

        projectSpinner = (Spinner) findViewById(R.id.sp_project);
        View spBtn = findViewById(R.id.iv_spinbtn);
        spBtn.setOnTouchListener(new OnTouchLoadListener(this));
        hobbyInput = (EditText) findViewById(R.id.et_hobby);
        authCodeInput = (EditText) findViewById(R.id.et_auth_code);
        authCountdownTip = findViewById(R.id.ll_auth_code_countdown_tip);
        authCountdownView = (TextView) findViewById(R.id.tv_auth_countdown);
        getAuthCodeButton = findViewById(R.id.tv_get_auth_code);
        getAuthCodeButton
                .setOnClickListener(new GetAuthCodeClickListener(this));
        View photoLayout = findViewById(R.id.rl_photo_op);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        photoLayout
                .setOnClickListener(new PhotoClickListener(this));
        Button btnRegister = (Button) findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(new SubmitClickListener(this));
        // The college list is fetched at startup so the spinner can be filled through callback.
        new CollegeListTask(callback).execute();
    }
}
