/*
 * Profile editing screen that fills its fields from the AccountSession user and fetches the
 * college list. Birthday, college and enrollment year are disabled unless the session's
 * isEditCountExhausted() returns true. Listener and callback classes reach into this activity
 * through package fields and the static helpers, which map between college ids and list positions.
 * The college list arrives through MyselfInfoTaskCallback, and the save button listener reads the
 * edited views.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.eg.action.client.results.ColleData;
import com.eg.laundry.AccountSession;
import com.eg.laundry.activity.base.BaseActivity;
import com.eg.laundry.task.CollegeListTask;
import com.eg.laundry.task.EditUserTask;
import com.eg.laundry.task.TaskListener;

import java.util.Calendar;
import java.util.List;

/**
 * 用户修改信息界面
 */
public class MyselfInfoActivity extends BaseActivity {
    AccountSession appInstance;
    DatePickerDialog datePicker;
    /**
     * Stays false until enableEditing sets it; onCreate reads a local variable of the same name
     * instead of this field.
     */
    boolean editable;
    Calendar birthday;
    int enrollYear;
    int selectedCollegeIndex;
    String hobby;
    String password;
    String userName;
    String sex;
    /**
     * 学院列表
     */
    List colleges;
    Spinner projectSpinner;
    EditUserTask modifyTask;
    TaskListener callback = new MyselfInfoTaskCallback(this);

    /**
     * 按学院 id 查找其在学院列表中的序号，找不到时返回 0
     */
    static int findCollegeIndex(MyselfInfoActivity activity, int collegeId) {
        // Linear search by id. A missing id and a null list both give 0, the same as the first
        // college. For example, ids [3, 7] with id 7 give 1, and id 9 gives 0.
        int index = 0;
        if (activity.colleges != null) {
            for (int i = 0; i < activity.colleges.size(); i++) {
                if (((ColleData) activity.colleges.get(i)).getId().intValue() == collegeId) {
                    return i;
                }
            }
            return index;
        }
        return index;
    }

    static int getCollegeId(MyselfInfoActivity activity, int index) {
        // Returns -1 for a null or empty list; otherwise index must be inside the list.
        return activity.colleges != null && activity.colleges.size() > 0
                ? ((ColleData) activity.colleges.get(index)).getId().intValue() : -1;
    }

    static void enableEditing(MyselfInfoActivity activity) {
        activity.editable = true;
    }

    @Override
    protected final View createContentView() {
        return inflater.inflate(R.layout.activity_myself_info, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHeader();
        appInstance = AccountSession.getInstance();
        // This local shadows the editable field, so only this value controls which views are
        // disabled below.
        boolean editable = appInstance.isEditCountExhausted();
        ImageView ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        appInstance.getImageLoader().display(ivPhoto,
                appInstance.getLoginData().getUser().getPhoto());
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        if (appInstance.getUserName() != null) {
            tvName.setText(appInstance.getUserName());
        }
        TextView tvUserNo = (TextView) findViewById(R.id.tv_userno);
        if (appInstance.getUserPhone() != null) {
            tvUserNo.setText(appInstance.getUserPhone());
        }
        EditText etPassword = (EditText) findViewById(R.id.et_password);
        if (appInstance.getUserPassword() != null) {
            etPassword.setText(appInstance.getUserPassword());
        }
        EditText etUserName = (EditText) findViewById(R.id.et_username);
        if (appInstance.getUserName() != null) {
            etUserName.setText(appInstance.getUserName());
        }
        RadioGroup genders = (RadioGroup) findViewById(R.id.rg_gender);
        // Any sex value other than "男", including null, selects the female button.
        if ("男".equals(appInstance.getUserSex())) {
            genders.check(R.id.rb_male);
        } else
            genders.check(R.id.rb_female);
        View birthdayView = findViewById(R.id.ll_birthday);
        if (!editable)
            birthdayView.setEnabled(false);
        else
            birthdayView.setEnabled(true);
        birthday = appInstance.getUserBirthday();
        TextView tvYear = (TextView) findViewById(R.id.tv_year);
        TextView tvMonth = (TextView) findViewById(R.id.tv_month);
        TextView tvDay = (TextView) findViewById(R.id.tv_day);
        // A null birthday leaves the date views blank; the month is shown plus 1 because
        // Calendar.MONTH counts from 0.
        if (birthday != null) {
            tvYear.setText(String.valueOf(birthday.get(Calendar.YEAR)));
            tvMonth.setText(String.valueOf(birthday.get(Calendar.MONTH) + 1));
            tvDay
                    .setText(String.valueOf(birthday
                            .get(Calendar.DAY_OF_MONTH)));
        }
        birthdayView
                .setOnClickListener(new BirthdayPickerClickListener(this, tvYear,
                        tvMonth, tvDay));
        projectSpinner = (Spinner) findViewById(R.id.sp_project);
        ImageView ivSpinBtn = (ImageView) findViewById(R.id.iv_spinbtn);
        if (!editable) {
            projectSpinner
                    .setEnabled(false);
            ivSpinBtn.setVisibility(View.GONE);
        }
        EditText etYear = (EditText) findViewById(R.id.et_year);
        if (!editable)
            etYear.setEnabled(false);
        enrollYear = appInstance.getUserInschool();
        // -1 marks an unset enrollment year, leaving the field empty.
        if (enrollYear != -1) {
            etYear.setText(String.valueOf(enrollYear));
        }
        TextView tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvGrade.setText(String.valueOf(appInstance.getUserGrade()));
        EditText etHobby = (EditText) findViewById(R.id.et_hobby);
        if (appInstance.getUserHobby() != null) {
            etHobby.setText(appInstance.getUserHobby());
        }
        Button btnOp = (Button) findViewById(R.id.btn_modify_or_save);
        // The save listener gets these views and reads their current values when it is clicked.
        btnOp.setOnClickListener(new SaveInfoClickListener(this, etPassword, etUserName, genders, etHobby, etYear, tvUserNo));
        // The college list is requested last; its result goes to callback.
        new CollegeListTask(callback).execute();
    }
}
