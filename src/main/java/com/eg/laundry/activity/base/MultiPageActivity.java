/*
 * Base for swipeable multi-page screens backed by a ViewPager. A subclass calls super.onCreate,
 * adds its fragments with addPage, then calls showPages, which gives the pager a PageAdapter and a
 * PageChangeListener, both built over this activity. onPageChanged stores the index it is given in
 * currentPage.
 */
package com.eg.laundry.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.eg.laundry.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个页面左右滑动的页面的基类
 * 
 * Pages are added with addPage, in order, and then shown with showPages.
 */
public abstract class MultiPageActivity extends FragmentActivity {

	/**
	 * 页面列表
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	private ViewPager viewPager;

	/**
	 * 当前页面的序号
	 */
	int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_page);
		viewPager = (ViewPager) findViewById(R.id.vp_pages);
	}

	protected void addPage(Fragment page) {
		fragments.add(page);
	}

	protected void showPages() {
		// Call only after super.onCreate, because viewPager is set there.
		viewPager.setAdapter(new PageAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	public Fragment getFirstPage() {
		// Throws IndexOutOfBoundsException when no page has been added.
		return fragments.get(0);
	}

	void onPageChanged(int index) {
		currentPage = index;
	}
}
