/*
 * Shows the screen a member sees after registering. When the starting intent carries the
 * ticket-count extra, the tip text names that count, and the login button gets a
 * CloseClickListener.
 */
package com.eg.laundry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eg.laundry.activity.base.BaseActivity;

/**
 * Activity of success result after registering as laundry member.
 */
public class RegisterOkActivity extends BaseActivity {

    @Override
    protected final View createContentView() {
        return inflater.inflate(R.layout.activity_register_ok, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tipText = (TextView) findViewById(R.id.tv_register_tip);
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(".RegisterOkActivity.EXTRA_TICKETS_FOR_REGISTER")) {
            // The extra is read as a double and cast to int, which drops any fraction: 3.0 shows 3
            // and 2.9 shows 2.
            tipText.setText("恭喜你成功注册为蓝湾洗衣会员，你将获得"
                    + (int) getIntent().getExtras().getDouble(".RegisterOkActivity.EXTRA_TICKETS_FOR_REGISTER")
                    + "张免费洗衣券，还等什么，快来体验蓝湾洗衣吧!");
        }

        Button loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new CloseClickListener(this));
    }
}
