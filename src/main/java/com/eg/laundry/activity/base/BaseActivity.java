/*
 * Base for plain pages: it replaces RootActivity's exit confirmation, so back just finishes the
 * page.
 */
package com.eg.laundry.activity.base;

/**
 * 普通页面的基类：返回时直接关闭页面，不用确认
 */
public abstract class BaseActivity extends RootActivity {

	@Override
	public void onBackPressed() {
		finish();
	}
}
