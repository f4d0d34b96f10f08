/*
 * A GridView whose measured height covers all of its rows, instead of giving a scrolling window
 * onto them.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context) {
		super(context);
	}
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 按全部内容高度测量
		int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
		// Only the height spec is replaced; the width spec from the parent passes through
		// unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
