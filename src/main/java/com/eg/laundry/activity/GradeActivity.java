package com.eg.laundry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.eg.laundry.activity.R;
import com.eg.laundry.activity.base.BaseActivity;
import com.eg.laundry.task.GradeListTask;
import com.eg.laundry.task.TaskListener;
import com.eg.laundry.widget.GradeAdapter;

public class GradeActivity extends BaseActivity {
	/**
	 * 等级列表适配器
	 */
	GradeAdapter adapter;
	/**
	 * 任务监听器
	 */
	private TaskListener listener = new GradeTaskListener(this);

	@Override
	protected final View createContentView() {
		return inflater.inflate(R.layout.activity_grade, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ListView lvGrade = (ListView) findViewById(R.id.lv_grade);
		adapter = new GradeAdapter(this);
		lvGrade.setAdapter(adapter);

		// 加载数据
		// The load starts only after the list and its adapter exist. The listener was already
		// built from this activity when the field was initialised.
		new GradeListTask(listener).execute();
	}
}
