/*
 * Collects account details for registration. It inflates the first page layout, wires the birthday
 * picker, and starts a CollegeListTask whose listener fills the project spinner. The getters turn
 * widget contents into submission values; the text getters return null before the view exists. The
 * calendar, project list and selected index are package fields written by the birthday and project
 * listeners.
 */
package com.eg.laundry.register;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.eg.action.client.results.ColleData;
import com.eg.laundry.activity.R;
import com.eg.laundry.task.CollegeListTask;
import com.eg.laundry.task.TaskListener;

import java.util.Calendar;
import java.util.List;

/**
 * First registration page. RegisterSubmitPage reads these fields through the getters when it
 * validates and submits.
 */
public final class RegisterAccountPage extends Fragment {

    private EditText etUserNo;
    private EditText etPassword;
    private EditText etPwdAgain;
    private EditText etUsername;
    private RadioGroup rgGender;


    private EditText etYear;
    DatePickerDialog datePickerDialog;
    /**
     * Starts as the current date, so an untouched birthday is submitted as today. DateSetListener
     * overwrites its year, month and day.
     */
    Calendar calendar = Calendar.getInstance();

    List projects;
    Spinner spProject;
    /**
     * -1 means nothing has been selected. Otherwise it holds a spinner position, used as an index
     * into projects.
     */
    int selectedProjectIndex = -1;

    private TaskListener listener = new ProjectListListener(this); //项目

    public final String getUserNo() {
        return etUserNo == null ? null : etUserNo.getText().toString();
    }

    public final String getPassword() {
        return etPassword == null ? null : etPassword.getText().toString();
    }

    public final String getPwdAgain() {
        return etPwdAgain == null ? null : etPwdAgain.getText().toString();
    }

    public final String getUsername() {
        return etUsername == null ? null : etUsername.getText().toString();
    }

    public final String getGender() {
        // Any checked id other than rb_male, including -1 when nothing is checked, yields the
        // second value.
        return rgGender.getCheckedRadioButtonId() == R.id.rb_male ? "男" : "女";
    }

    /**
     * Returns 0 for text that is not an integer or for a year later than the current one. Earlier
     * years, including negative ones, pass through unchanged.
     */
    public final int getYear(){
        int res = 0;
        try{
            res = Integer.parseInt(etYear.getText().toString());
            if(res > Calendar.getInstance().get(Calendar.YEAR)){
                res = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return res;
    }

    public final Calendar getBirthday() {
        return calendar;
    }

    public final int getProjectId() {
        // The index is a spinner position, so this assumes projects is the same list the spinner
        // adapter was built from.
        if (selectedProjectIndex != -1) {
            ColleData project = (ColleData) projects.get(selectedProjectIndex);
            return project.getId().intValue();
        }
        return -1;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View res = inflater.inflate(R.layout.fragment_register_first_page, container, false);

        etUserNo = (EditText) res.findViewById(R.id.et_userno);
        etPassword = (EditText) res.findViewById(R.id.et_password);
        etPwdAgain = (EditText) res.findViewById(R.id.et_pwd_again);
        etUsername = (EditText) res.findViewById(R.id.et_username);
        rgGender = (RadioGroup) res.findViewById(R.id.rb_gender);
        etYear = (EditText) res.findViewById(R.id.et_year);

        View ll_birthday = res.findViewById(R.id.ll_birthday);
        TextView tv_year = (TextView) res.findViewById(R.id.tv_year);
        TextView tv_month = (TextView) res.findViewById(R.id.tv_month);
        TextView tv_day = (TextView) res.findViewById(R.id.tv_day);
        ll_birthday.setOnClickListener(new BirthdayClickListener(this, tv_year, tv_month, tv_day));

        spProject = (Spinner) res.findViewById(R.id.sp_project);
        // The list loads asynchronously each time the view is created. Until the result arrives
        // and the user makes a selection, the spinner is empty and getProjectId returns -1.
        new CollegeListTask(listener).execute();

        return res;
    }


}
