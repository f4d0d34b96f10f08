/*
 * Second registration page, as a fragment. onCreateView takes the first page from the hosting
 * RegisterPagesActivity, then hands this fragment to the auth-code and register click listeners.
 * validate checks the first page's values in a fixed order and returns true only when all of them
 * pass. The fields are package-private, which lets same-package classes such as those listeners
 * and RegisterTaskListener read and set them, including registerTask and authCodeTask.
 */
package com.eg.laundry.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.eg.laundry.activity.R;
import com.eg.laundry.activity.RegisterPagesActivity;
import com.eg.laundry.task.RegisterTask;
import com.eg.laundry.task.ValidCodeTask;
import com.eg.laundry.task.TaskListener;

/**
 * Second page. It takes hobby and auth code, checks the first page's fields, and sends the
 * registration.
 */
public final class RegisterSubmitPage extends Fragment {

    EditText etHobby;
    EditText etAuthCode;

    RegisterTask registerTask;
    ValidCodeTask authCodeTask;
    /**
     * Set only in onCreateView. While it is null, validate hits an exception and returns false.
     */
    RegisterAccountPage accountPage;
    String photoPath;

    /**
     * Made once per fragment, with a reference back to this fragment.
     */
    TaskListener taskListener = new RegisterTaskListener(this);

    /**
     * Shows a toast for the first failing check only and returns false. Any exception also returns
     * false, with no toast.
     */
    final boolean validate(){
        boolean res = false;
        try{
            // Only the length is checked, with at least 11 characters required.
            if (accountPage.getUserNo().length() < 11) {
                Toast.makeText(getActivity(), "电话号码位数不足", Toast.LENGTH_SHORT).show();
            } else if (accountPage.getPassword().trim().length() == 0) {
                Toast.makeText(getActivity(), "密码不能全部为空格", Toast.LENGTH_SHORT).show();
            } else if (accountPage.getPassword().length() < 6) {
                Toast.makeText(getActivity(), "密码不能少于6位", Toast.LENGTH_SHORT).show();
            } else if (!accountPage.getPassword().equals(accountPage.getPwdAgain())) {
                Toast.makeText(getActivity(), "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            } else if (accountPage.getBirthday() == null) {
                Toast.makeText(getActivity(), "您忘了输入生日", Toast.LENGTH_SHORT).show();
            } else if (accountPage.getProjectId() == -1) {
                Toast.makeText(getActivity(), "请选择项目", Toast.LENGTH_SHORT).show();
            } else if (accountPage.getYear() == 0) {
                Toast.makeText(getActivity(), "您忘了输入入学年份或者年份有误", Toast.LENGTH_SHORT).show();
            } else {
                res = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View res = inflater.inflate(R.layout.fragment_register_second_page, container, false);

        try{
            // The first page comes from the hosting activity. If that lookup or cast fails, the
            // activity is closed and no view is returned.
            accountPage = (RegisterAccountPage) ((RegisterPagesActivity) getActivity()).getFirstPage();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), "程序错误", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return null;
        }

        etHobby = (EditText) res.findViewById(R.id.et_hobby);
        etAuthCode = (EditText) res.findViewById(R.id.et_auth_code);
        // Each listener receives this fragment, which gives it access to the fields and to
        // validate.
        res.findViewById(R.id.tv_get_auth_code).setOnClickListener(new AuthCodeClickListener(this));

        Button btnRegister = (Button) res.findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(new RegisterClickListener(this));

        return res;
    }

}
