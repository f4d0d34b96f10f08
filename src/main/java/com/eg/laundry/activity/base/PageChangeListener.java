/*
 * Passes the index of each newly selected ViewPager page to the activity's onPageChanged. Scroll
 * and scroll-state events are ignored.
 */
package com.eg.laundry.activity.base;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MultiPageActivity activity;

	PageChangeListener(MultiPageActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int index) {
		activity.onPageChanged(index);
	}
}
