/*
 * Query screen with two independent searches: consumption records by month or by date range, and
 * machine locations for a chosen project and dormitory. One QueryClickListener serves the month
 * and range controls and the consumption query button. Spinner listeners record the chosen project
 * and dormitory indices, and checkSelection guards the machine query. Task results go through
 * QueryTaskCallback into the two list adapters.
 */
package com.eg.laundry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.laundry.activity.base.BaseActivityWithHeader;
import com.eg.laundry.task.UserExpendTask;
import com.eg.laundry.task.WasherDataTask;
import com.eg.laundry.task.CollegeListTask;
import com.eg.laundry.task.TaskListener;
import com.eg.laundry.widget.ConsumptionAdapter;
import com.eg.laundry.widget.MachineLocationAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 查询显示界面
 */
public class QueryActivity extends BaseActivityWithHeader {
    Calendar startDate;
    Calendar endDate;
    UserExpendTask consumeTask;
    WasherDataTask machineTask;
    ConsumptionAdapter consumeAdapter;
    MachineLocationAdapter tableAdapter;
    /**
     * 项目列表
     */
    ArrayList projects;
    /**
     * 宿舍列表
     */
    ArrayList dormitories;
    /**
     * 项目列表
     */
    Spinner projectSpinner;
    /**
     * 宿舍列表
     */
    Spinner dormitorySpinner;
    /**
     * -1 means nothing has been chosen yet; checkSelection rejects it.
     */
    int selectedProjectIndex = -1;
    int selectedDormitoryIndex = -1;
    TaskListener callback = new QueryTaskCallback(this);

    /**
     * 检查项目和宿舍是否都已选择，未选择时给出提示
     */
    static boolean checkSelection(QueryActivity activity) {
        boolean valid = false;
        String message = null;
        // The project is checked before the dormitory, so only the first missing choice is
        // reported. For example, project 2 with dormitory -1 shows the dormitory message and
        // returns false.
        if (activity.selectedProjectIndex == -1) {
            message = "";
        } else if (activity.selectedDormitoryIndex == -1) {
            message = "";
        }
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected final View createContentView() {
        return inflater.inflate(R.layout.activity_query, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioButton rbByMonth = (RadioButton) findViewById(R.id.rb_by_month);
        EditText etMonth = (EditText) findViewById(R.id.et_month);
        RadioButton rbByAnytime = (RadioButton) findViewById(R.id.rb_by_anytime);
        TextView tvStart = (TextView) findViewById(R.id.tv_start);
        TextView tvEnd = (TextView) findViewById(R.id.tv_end);
        Button btnQuery = (Button) findViewById(R.id.btn_query_consume);
        // One listener instance handles five views, so it must tell them apart by the clicked
        // view.
        QueryClickListener onQuery = new QueryClickListener(this, rbByMonth, rbByAnytime, etMonth, tvStart, tvEnd, btnQuery);
        rbByMonth.setOnClickListener(onQuery);
        rbByAnytime.setOnClickListener(onQuery);
        tvStart.setOnClickListener(onQuery);
        tvEnd.setOnClickListener(onQuery);
        btnQuery.setOnClickListener(onQuery);
        ListView lvConsume = (ListView) findViewById(R.id.lv_consume);
        consumeAdapter = new ConsumptionAdapter(this);
        lvConsume.setAdapter(consumeAdapter);
        projectSpinner = (Spinner) findViewById(R.id.sp_project);
        projectSpinner
                .setOnItemSelectedListener(new CollegeItemSelectedListener(this));
        dormitorySpinner = (Spinner) findViewById(R.id.sp_dormitory);
        dormitorySpinner
                .setOnItemSelectedListener(new BuildingItemSelectedListener(this));
        Button btnMachine = (Button) findViewById(R.id.btn_query_machine);
        btnMachine.setOnClickListener(new QueryButtonClickListener(this));
        ListView lvMachine = (ListView) findViewById(R.id.lv_table);
        tableAdapter = new MachineLocationAdapter(this);
        lvMachine.setAdapter(tableAdapter);
        // The project list is loaded at startup to fill projectSpinner.
        new CollegeListTask(callback).execute();
    }
}
