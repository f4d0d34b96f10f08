/*
 * Same as BaseActivity but over RootActivityWithHeader: back finishes the page at once, with no
 * confirmation dialog.
 */
package com.eg.laundry.activity.base;

/**
 * 带标题栏的普通页面的基类：返回时直接关闭页面，不用确认
 */
public abstract class BaseActivityWithHeader extends RootActivityWithHeader {

	@Override
	public void onBackPressed() {
		finish();
	}
}
