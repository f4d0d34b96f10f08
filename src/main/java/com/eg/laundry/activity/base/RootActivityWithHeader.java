/*
 * Variant of RootActivity whose header always shows the activity title and which has no toolbar.
 * onCreate fills the header, sends the back button to onBackPressed, adds the subclass content and
 * posts a version check. checkVersion starts a VersionTask that reports to HeaderVersionCallback,
 * and showUpgradeDialog offers the update. Back asks for confirmation through
 * HeaderFinishListener, and shouldRetry logs in again with the saved credentials.
 */
package com.eg.laundry.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eg.laundry.activity.R;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.api.RetryCallback;
import com.eg.laundry.image.AccountStore;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.task.VersionTask;

import java.util.List;

/**
 * 带标题栏的页面的基类：标题为页面的标题，返回按钮在左边
 * 
 * Back asks before closing the page.
 */
public abstract class RootActivityWithHeader extends Activity implements RetryCallback {

	/**
	 * Set before createContentView is called.
	 */
	protected LayoutInflater inflater;

	protected Handler handler = new Handler();

	/**
	 * 页面的内容
	 */
	protected abstract View createContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.activity_root);
		TextView headerTitleView = (TextView) findViewById(R.id.tv_header_title);
		// The title is read once here; nothing here updates this view after a later setTitle call.
		headerTitleView.setText(getTitle());
		// Going through onBackPressed lets BaseActivityWithHeader's override skip the dialog for
		// this button as well.
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		FrameLayout contentFrame = (FrameLayout) findViewById(R.id.fl_content);
		// createContentView runs inside onCreate, before any subclass code that follows
		// super.onCreate, so it can use inflater but not fields set later.
		contentFrame.addView(createContentView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 检查版本
		handler.post(new HeaderVersionCheckRunnable(this));
	}

	/**
	 * 确认后关闭页面
	 */
	@Override
	public void onBackPressed() {
		AppUtils.showDialog(this, "温馨提示", "你确认要退出应用程序吗？", Integer.valueOf(-1), "确认", "取消",
				new HeaderFinishListener(this));
	}

	/**
	 * 会话过期时重新登录，在后台线程中调用
	 */
	public boolean shouldRetry() {
		// Both stored values are null when nothing was saved, and they are passed to relogin as
		// they are.
		return ActionClient.getInstance().relogin(AccountStore.getUserNo(this), AccountStore.getPassword(this));
	}

	/**
	 * Checks the version unless the user postponed the upgrade reminder.
	 */
	void checkVersion() {
		// getUpgradeRemindTime returns 0 until a reminder is postponed, so by default the check
		// runs on every page creation.
		if (System.currentTimeMillis() >= AccountStore.getUpgradeRemindTime(this)) {
			new VersionTask(new HeaderVersionCallback(this)).execute();
		}
	}

	/**
	 * 版本更新对话框
	 */
	void showUpgradeDialog(String softUrl, float currentVersion, float latestVersion, List desc) {
		// AppUtils builds the message from the two versions and the desc lines and handles the
		// button presses through UpgradeDialogListener.
		AppUtils.showUpgradeDialog(this, softUrl, currentVersion, latestVersion, desc);
	}
}
