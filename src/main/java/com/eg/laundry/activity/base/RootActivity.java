/*
 * Base page built from activity_root: a header, the subclass's content filling fl_content, and an
 * optional side toolbar that the menu key toggles. onCreate builds these in order and posts a
 * version check; checkVersion starts a VersionTask unless the stored remind time still lies ahead.
 * Back asks for confirmation through RootFinishListener, and shouldRetry logs in again with the
 * saved credentials.
 */
package com.eg.laundry.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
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

/**
 * 页面的基类：标题栏（默认隐藏）、内容、可滑出的工具栏
 * 
 * The header bar stays hidden until setHeaderTitle or setupHeader is called. Back asks before
 * closing the page.
 */
public abstract class RootActivity extends Activity implements RetryCallback {

	/**
	 * Set before createContentView is called.
	 */
	protected LayoutInflater inflater;

	protected Handler handler = new Handler();

	private View headerView;

	private TextView headerTitleView;

	private FrameLayout toolbarFrame;

	private View toolbarView;

	/**
	 * 页面的内容
	 */
	protected abstract View createContentView();

	/**
	 * 滑出的工具栏，没有时返回null
	 */
	protected View createToolbarView() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.activity_root);
		headerView = findViewById(R.id.ll_header);
		headerView.setVisibility(View.GONE);
		headerTitleView = (TextView) findViewById(R.id.tv_header_title);
		// The header's back button goes through onBackPressed, so a subclass override such as
		// BaseActivity's plain finish applies to it too.
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		FrameLayout contentFrame = (FrameLayout) findViewById(R.id.fl_content);
		// createContentView runs inside onCreate, before any subclass code that follows
		// super.onCreate, so it can use inflater but not fields the subclass sets later.
		contentFrame.addView(createContentView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		toolbarFrame = (FrameLayout) findViewById(R.id.fl_toolbar);
		toolbarView = createToolbarView();
		// With no toolbar, nothing is added, and showToolbar and the menu key do nothing.
		if (toolbarView != null) {
			toolbarFrame.addView(toolbarView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// 检查版本
		handler.post(new RootVersionCheckRunnable(this));
	}

	/**
	 * 显示标题栏
	 */
	protected void setHeaderTitle(CharSequence title) {
		headerTitleView.setText(title);
		headerView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示标题栏，标题为页面的标题
	 */
	protected void setupHeader() {
		setHeaderTitle(getTitle());
	}

	protected boolean isToolbarShown() {
		// false whenever there is no toolbar, whatever the frame's visibility.
		return toolbarView != null && toolbarFrame.getVisibility() == View.VISIBLE;
	}

	protected void showToolbar(boolean show) {
		if (toolbarView != null) {
			// GONE rather than INVISIBLE, so the hidden toolbar takes no space in the layout.
			toolbarFrame.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The menu key opens and closes the toolbar when there is one.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true marks the menu key as handled; other keys, or a page with no toolbar, go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU && toolbarView != null) {
			showToolbar(!isToolbarShown());
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 确认后关闭页面
	 */
	@Override
	public void onBackPressed() {
		AppUtils.showDialog(this, "温馨提示", "你确认要退出应用程序吗？", Integer.valueOf(-1), "确认", "取消",
				new RootFinishListener(this));
	}

	/**
	 * 会话过期时重新登录，在后台线程中调用
	 */
	public boolean shouldRetry() {
		return ActionClient.getInstance().relogin(AccountStore.getUserNo(this), AccountStore.getPassword(this));
	}

	/**
	 * Checks the version unless the user postponed the upgrade reminder.
	 */
	void checkVersion() {
		// The remind time defaults to 0, so pages check until the reminder is postponed; a saved
		// future time, e.g. 3 days ahead, skips every check until that time has passed.
		if (System.currentTimeMillis() >= AccountStore.getUpgradeRemindTime(this)) {
			new VersionTask(new VersionCheckCallback(this)).execute();
		}
	}
}
