/*
 * Supplies a ViewPager with fragments by position from the activity's fragments list. Both the
 * count and each item are read from that list on every call.
 */
package com.eg.laundry.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 页面的Adapter，跟列表类的Adapter不同
 * 
 * 列表的Adapter是一般需要向layout文件注入数据的
 * 
 */
final class PageAdapter extends FragmentStatePagerAdapter {

	final MultiPageActivity activity;

	public PageAdapter(MultiPageActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int pos) {
		// An out-of-range position returns null instead of throwing.
		if (pos < 0 || pos >= activity.fragments.size())
			return null;
		return activity.fragments.get(pos);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
