/*
 * Runs the secretary screen, whose three flows share one SecretaryListener for task results:
 * member search, error reporting with an optional refund, and the report and leave lists. onCreate
 * binds every input, gives one SecretaryClickListener to all clickable views, attaches the three
 * list adapters and starts the leave-list query at once. The listeners call the static helpers
 * with this activity. submitReport reparses the numbers that checkReportInput validated, so it
 * relies on that check having passed. Each start method keeps its task in a field and skips
 * starting while that task is still running.
 */
package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.action.client.results.LeaveData;
import com.eg.laundry.activity.base.RootActivity;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.image.ActionCallback;
import com.eg.laundry.task.AddRepairsTask;
import com.eg.laundry.task.SysRepairsTask;
import com.eg.laundry.task.LeaveListTask;
import com.eg.laundry.task.SearchUserTask;
import com.eg.laundry.task.TaskListener;
import com.eg.laundry.task.HandleLeaveTask;
import com.eg.laundry.widget.MemberListAdapter;
import com.eg.laundry.widget.SecretaryReportAdapter;
import com.eg.laundry.widget.VacationApprovalAdapter;

import java.util.Calendar;

/**
 * Activity for the secretary to search members, report errors and approve vacation applications.
 */
public class SecretaryActivity extends RootActivity implements ActionCallback {

    /**
     * Search criteria; checkSearchInput needs at least one of the two to be non-blank.
     */
    EditText userNoInput;
    EditText userNameInput;
    /** Adapter for searched members */
    MemberListAdapter memberAdapter;

    /**
     * Chooses whether a report carries a refund. It switches the refund rows' visibility and
     * decides which extra checks and task arguments apply.
     */
    CheckBox swipeCheckBox;
    TextView consumeTimeView;
    EditText memberNoInput;
    EditText machineNoInput;
    EditText errorDescInput;
    EditText drawbackMoneyInput;
    EditText alipayInput;
    View errorDescLayout;
    View drawbackLayout;
    View alipayLayout;
    /**
     * Consumption date of the report. checkReportInput rejects the report while it is null, and
     * submitReport passes it on as it is.
     */
    Calendar consumeDate;
    /** Adapter for error report records */
    SecretaryReportAdapter errorRecordAdapter;
    /** Adapter for approval of vacation applications */
    VacationApprovalAdapter vacationAdapter;
    Calendar startDate;
    Calendar endDate;

    /**
     * Last started task of each kind. It is kept so a second start is skipped while the task is
     * RUNNING; a finished task is replaced because an AsyncTask can execute only once.
     */
    SearchUserTask memberQueryTask;
    AddRepairsTask drawbackTask;
    SysRepairsTask reportTask;
    /** Listener of all task results */
    TaskListener taskCallback = new SecretaryListener(this);

    @Override
    protected final View createContentView() {
        return inflater.inflate(R.layout.activity_secretary, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This activity implements ActionCallback. It is registered with ActionClient and also
        // passed to the vacation adapter, so onAction receives the adapter's item
        // buttons.
        ActionClient.getInstance().setListener(this);

        userNoInput = (EditText) findViewById(R.id.et_userno);
        userNameInput = (EditText) findViewById(R.id.et_username);
        Button searchButton = (Button) findViewById(R.id.btn_search);

        swipeCheckBox = (CheckBox) findViewById(R.id.cb_swipe_card);
        consumeTimeView = (TextView) findViewById(R.id.tv_consume_time);
        memberNoInput = (EditText) findViewById(R.id.et_member_no);
        machineNoInput = (EditText) findViewById(R.id.et_machine_no);
        errorDescInput = (EditText) findViewById(R.id.et_error_desc);
        drawbackMoneyInput = (EditText) findViewById(R.id.et_drawback_money);
        alipayInput = (EditText) findViewById(R.id.et_alipay_account);
        errorDescLayout = findViewById(R.id.ll_error_desc);
        drawbackLayout = findViewById(R.id.ll_drawback_money);
        alipayLayout = findViewById(R.id.ll_alipay_account);
        Button submitReportButton = (Button) findViewById(R.id.btn_commit_report);

        final RadioButton byMonthRadio = (RadioButton) findViewById(R.id.rb_by_month);
        final RadioButton byAnytimeRadio = (RadioButton) findViewById(R.id.rb_by_anytime);
        final EditText monthInput = (EditText) findViewById(R.id.et_month);
        final TextView startTimeView = (TextView) findViewById(R.id.tv_start);
        final TextView endTimeView = (TextView) findViewById(R.id.tv_end);
        final Button queryReportButton = (Button) findViewById(R.id.btn_query_report);
        // Every view passed here is a local rather than a field of the activity, so the listener
        // can reach them only through this constructor. The one listener serves nine views.
        SecretaryClickListener listener = new SecretaryClickListener(this,
                searchButton,
                submitReportButton,
                byMonthRadio,
                byAnytimeRadio,
                monthInput,
                startTimeView,
                endTimeView,
                queryReportButton);

        searchButton.setOnClickListener(listener);
        swipeCheckBox.setOnClickListener(listener);
        consumeTimeView.setOnClickListener(listener);
        submitReportButton.setOnClickListener(listener);
        byMonthRadio.setOnClickListener(listener);
        byAnytimeRadio.setOnClickListener(listener);
        startTimeView.setOnClickListener(listener);
        endTimeView.setOnClickListener(listener);
        queryReportButton.setOnClickListener(listener);

        ListView memberListView = (ListView) findViewById(R.id.lv_member);
        memberAdapter = new MemberListAdapter(this);
        memberListView.setAdapter(memberAdapter);

        ListView reportListView = (ListView) findViewById(R.id.lv_err_reports);
        errorRecordAdapter = new SecretaryReportAdapter(this);
        reportListView.setAdapter(errorRecordAdapter);

        ListView vacationListView = (ListView) findViewById(R.id.lv_vacations);
        vacationAdapter = new VacationApprovalAdapter(this, this);
        vacationListView.setAdapter(vacationAdapter);

        // The leave list loads on each onCreate without a stored task, so no running-task guard
        // applies here.
        new LeaveListTask(taskCallback).execute();
    }

    @Override
    public final void onAction(View v) {
        // Approve and deny build the same task from the LeaveData tagged on the view, whose handle
        // ApprovalClickListener has set to the decision. Other item buttons do nothing.
        if (v.getId() == R.id.btn_approve || v.getId() == R.id.btn_deny) {
            // Precondition: the button carries its LeaveData under R.id.attached_data.
            LeaveData leave = (LeaveData) v.getTag(R.id.attached_data);
            HandleLeaveTask approvalTask = new HandleLeaveTask(leave.getOperNo(), leave.getTimetag(),
                    leave.getType(),
                    leave.getDescribes(),
                    leave.getHandle(),
                    taskCallback);
            approvalTask.execute();
        }
    }

    /** Starts the report query for the given date range. */
    static void queryReports(SecretaryActivity activity, Calendar start, Calendar end) {
        // start and end are passed as given. A click while a query runs is dropped, not queued.
        if (activity.reportTask == null || activity.reportTask.getStatus() != AsyncTask.Status.RUNNING) {
            activity.reportTask = new SysRepairsTask(start, end, activity.taskCallback);
            activity.reportTask.execute();
        }
    }

    /** Shows the drawback fields when swiping a card. */
    static void showDrawbackFields(SecretaryActivity activity, boolean swipeCard) {
        // Only the description row's background changes with the mode. The refund and account rows
        // are shown or removed together, and GONE also frees their space.
        if (swipeCard) {
            activity.errorDescLayout.setBackgroundResource(R.drawable.mid);
            activity.drawbackLayout.setVisibility(View.VISIBLE);
            activity.alipayLayout.setVisibility(View.VISIBLE);
        }
        else {
            activity.errorDescLayout.setBackgroundResource(R.drawable.bot);
            activity.drawbackLayout.setVisibility(View.GONE);
            activity.alipayLayout.setVisibility(View.GONE);
        }
    }

    /** Check that a member number or a member name is given before searching. */
    static boolean checkSearchInput(SecretaryActivity activity) {
        // Both fields are trimmed, so spaces alone count as empty; one filled field is enough.
        boolean inputOK = false;
        if (TextUtils.isEmpty(activity.userNoInput.getText().toString().trim())
                && TextUtils.isEmpty(activity.userNameInput.getText().toString().trim())) {
            Toast.makeText(activity, "请输入成员号或者成员名字", Toast.LENGTH_SHORT).show();
        }
        else {
            inputOK = true;
        }
        return inputOK;
    }

    /** Starts the member search. */
    static void searchMember(SecretaryActivity activity) {
        if (activity.memberQueryTask == null
                || activity.memberQueryTask.getStatus() != AsyncTask.Status.RUNNING) {
            // The text is sent untrimmed, so leading or trailing spaces reach the search task.
            activity.memberQueryTask = new SearchUserTask(activity.userNoInput.getText().toString(),
                    activity.userNameInput.getText().toString(), activity.taskCallback);
            activity.memberQueryTask.execute();
        }
    }

    /** Check the user input before reporting an error. */
    static boolean checkReportInput(SecretaryActivity activity) {
        String tip = null;
        // Checks run in order and the first missing field sets the tip. The machine number is
        // parsed only when the other fields are filled.
        if (activity.consumeDate == null) {
            tip = "请选择消费时间";
        }
        else if (TextUtils.isEmpty(activity.memberNoInput.getText().toString().trim())) {
            tip = "请输入有效的会员号";
        }
        else if (TextUtils.isEmpty(activity.machineNoInput.getText().toString().trim())) {
            tip = "请输入有效的机器号";
        }
        else if (TextUtils.isEmpty(activity.errorDescInput.getText().toString().trim())) {
            tip = "请输入描述";
        }
        else {
            try {
                // The parse uses untrimmed text, unlike the blank test, so " 12" passes the blank
                // check but throws NumberFormatException here.
                Integer.parseInt(activity.machineNoInput.getText().toString());
            }
            catch (Exception e) {
                tip = "请输入有效的机器号";
                e.printStackTrace();
            }
        }
        // The refund checks run even when an earlier check set a tip, and any refund problem
        // overwrites it. No date plus an empty amount shows the amount message.
        if (activity.swipeCheckBox.isChecked()) {
            // These fields are not trimmed. Double.parseDouble accepts surrounding whitespace, so
            // " 5" passes, while a space-only amount passes the empty test and fails the parse.
            if (TextUtils.isEmpty(activity.drawbackMoneyInput.getText().toString())) {
                tip = "请填写退款金额";
            }
            else if (TextUtils.isEmpty(activity.alipayInput.getText().toString())) {
                tip = "请填写支付宝账号";
            }
            else {
                try {
                    Double.parseDouble(activity.drawbackMoneyInput.getText().toString());
                }
                catch (Exception e) {
                    tip = "请输入有效的退款金额";
                    e.printStackTrace();
                }
            }
        }
        if (tip != null) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Starts the task that reports the error, with the drawback when swiping a card. */
    static void submitReport(SecretaryActivity activity) {
        if (activity.drawbackTask == null || activity.drawbackTask.getStatus() != AsyncTask.Status.RUNNING) {
            Double money;
            String account;
            // With the box unchecked, any values typed into the hidden refund fields are ignored.
            if (activity.swipeCheckBox.isChecked()) {
                money = Double.parseDouble(activity.drawbackMoneyInput.getText().toString());
                account = activity.alipayInput.getText().toString();
            }
            else {
                account = null;
                money = null;
            }
            // The member number is sent as text, and no selected consumption ids are passed.
            activity.drawbackTask = new AddRepairsTask(activity.memberNoInput.getText().toString(),
                    activity.consumeDate,
                    Integer.parseInt(activity.machineNoInput.getText().toString()),
                    activity.errorDescInput.getText().toString(), null, money, account,
                    activity.taskCallback);
            activity.drawbackTask.execute();
        }
    }
}
