package com.eg.laundry.activity;

import android.os.Bundle;

import com.eg.laundry.activity.base.MultiPageActivity;
import com.eg.laundry.register.RegisterAccountPage;
import com.eg.laundry.register.RegisterSubmitPage;

/**
 * Activity for user to register as a member.<br/>
 * This activity consists of two pages.
 */
public class RegisterPagesActivity extends MultiPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("蓝湾洗衣 -- 会员注册");
        // Pages appear in the order they are added: the account page, then the password page. Both
        // must be added before showPages is called.
        addPage(new RegisterAccountPage());
        addPage(new RegisterSubmitPage());
        showPages();
    }
}
