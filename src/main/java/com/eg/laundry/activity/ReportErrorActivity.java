package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.laundry.AccountSession;
import com.eg.laundry.activity.base.BaseActivityWithHeader;
import com.eg.laundry.task.RepairExpendTask;
import com.eg.laundry.task.UserRepairsTask;
import com.eg.laundry.task.AddRepairsTask;
import com.eg.laundry.task.TaskListener;
import com.eg.laundry.widget.ConsumptionAdapter;
import com.eg.laundry.widget.UserReportAdapter;

import java.util.Calendar;

/**
 * Activity for member to report error of a machine.
 */
public class ReportErrorActivity extends BaseActivityWithHeader {

    /** Layout for error description */
    View errorDescLayout;
    /** Layout for money to drawback */
    View drawbackLayout;
    /** Layout for alipay account */
    View alipayLayout;
    /**
     * Layout for the consumption list. It is shown only when no card was swiped.
     */
    View consumeListLayout;
    /** Checkbox for swiping a card */
    CheckBox swipeCheckBox;
    /** Text for consumption time, required whether swiping a card */
    TextView consumeTime;
    /** Edittext for input laundry machine number, required whether swiping a card */
    EditText machineNo;
    /** Edittext for input error description, required whether swiping a card */
    EditText errorDesc;
    /** Edittext for input money to drawback, required when swiping a card */
    EditText drawbackMoney;
    /** Edittext for input alipay account for the drawback, required when swiping a card */
    EditText alipayAccount;
    /** Button to query consumption list */
    Button queryConsumeButton;
    /** Adapter for consumption list of swiping card */
    ConsumptionAdapter consumeAdapter;
    /** Adapter for error reports that have been reported */
    UserReportAdapter errorListAdapter;
    RepairExpendTask consumeQueryTask;
    /** AsyncTask started when the activity is created */
    private UserRepairsTask reportListTask;
    /** AsyncTask to report error or to drawback money */
    AddRepairsTask drawbackTask;
    /** Listener of AsyncTask results for reportListTask and drawbackTask */
    TaskListener taskCallback = new ReportErrorListener(this);
    /** Calendar object that defaults to now for report error */
    Calendar calendar = Calendar.getInstance();

    @Override
    protected final View createContentView() {
        return inflater.inflate(R.layout.activity_report_error, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorDescLayout = findViewById(R.id.ll_error_desc);
        drawbackLayout = findViewById(R.id.ll_drawback_money);
        alipayLayout = findViewById(R.id.ll_alipay_account);
        consumeListLayout = findViewById(R.id.ll_drawback_consume_list);

        swipeCheckBox = (CheckBox) findViewById(R.id.cb_swipe_card);
        swipeCheckBox.setOnClickListener(new ReportErrorCheckListener(this));

        consumeTime = (TextView) findViewById(R.id.tv_consume_time);

        // The picker opens on the calendar's current date. Calendar.MONTH is zero-based, which is
        // also what DatePickerDialog expects.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                new ReportErrorDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        consumeTime.setOnClickListener(new DialogShowClickListener(this, datePickerDialog));

        machineNo = (EditText) findViewById(R.id.et_machine_no);
        errorDesc = (EditText) findViewById(R.id.et_error_desc);
        queryConsumeButton = (Button) findViewById(R.id.btn_query_consume);
        // This is the consumption query button, not the report button. Reporting uses
        // ReportErrorSubmitListener below.
        queryConsumeButton.setOnClickListener(new ConsumeQueryClickListener(this));
        drawbackMoney = (EditText) findViewById(R.id.et_drawback_money);
        alipayAccount = (EditText) findViewById(R.id.et_alipay_account);
        consumeAdapter = new ConsumptionAdapter(this, (byte) 0);
        ((ListView) findViewById(R.id.lv_consume)).setAdapter(consumeAdapter);
        ((Button) findViewById(R.id.btn_report)).setOnClickListener(new ReportErrorSubmitListener(this));
        ListView errListView = (ListView) findViewById(R.id.lv_err_reports);

        errorListAdapter = new UserReportAdapter(this);
        errListView.setAdapter(errorListAdapter);

        // A new list task starts only when no earlier one is still running. The request is
        // dropped, not queued.
        if (reportListTask == null || reportListTask.getStatus() != AsyncTask.Status.RUNNING) {
            reportListTask = new UserRepairsTask(taskCallback);
            reportListTask.execute();
        }

        // Runs on every creation of this screen, after the list task has started.
        AccountSession.getInstance().clearRepair();
    }

    /**
     * Check user input before report error or to drawback.
     */
    final boolean checkInput() {

        String tip = null;

        // Checks run in order and the first missing field sets the tip. The machine number is
        // parsed only when time, number and description are all filled. Emptiness is tested on
        // trimmed text but the parse is not, so " 12" gets the invalid-number tip.
        if (TextUtils.isEmpty(consumeTime.getText().toString())) {
            tip = "请指定消费时间";
        }
        else if (TextUtils.isEmpty(machineNo.getText().toString().trim())) {
            tip = "请填写洗衣机号";
        }
        else if (TextUtils.isEmpty(errorDesc.getText().toString().trim())) {
            tip = "请填写故障描述";
        }
        else {
            try {
                Integer.parseInt(machineNo.getText().toString());
            }
            catch (Exception e) {
                tip = "请输入有效的洗衣机号";
                e.printStackTrace();
            }
        }

        // The swipe checks run after the others and overwrite any earlier tip. With the box
        // checked, a missing amount is reported even when the consumption time is also missing.
        if (swipeCheckBox.isChecked()) {
            if (TextUtils.isEmpty(drawbackMoney.getText().toString())) {
                tip = "请填写退款金额";
            }
            else if (TextUtils.isEmpty(alipayAccount.getText().toString())) {
                tip = "请填写支付宝账号";
            }
            else {
                try {
                    Double.parseDouble(drawbackMoney.getText().toString());
                }
                catch (Exception e) {
                    tip = "请输入有效的退款金额";
                    e.printStackTrace();
                }
            }
        }

        // Any tip means failure, and only the last tip chosen is shown.
        if (tip != null) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /** Shows the drawback fields when swiping a card, otherwise the consumption query. */
    static void showDrawbackFields(ReportErrorActivity activity, boolean swipeCard) {
        // The two branches must stay mirror images: every view changed in one is reset in the
        // other.
        if (swipeCard) {
            activity.errorDescLayout.setBackgroundResource(R.drawable.mid);
            activity.drawbackLayout.setVisibility(View.VISIBLE);
            activity.alipayLayout.setVisibility(View.VISIBLE);
            activity.consumeListLayout.setVisibility(View.GONE);
            activity.queryConsumeButton.setVisibility(View.GONE);
        }
        else {
            activity.errorDescLayout.setBackgroundResource(R.drawable.bot);
            activity.drawbackLayout.setVisibility(View.GONE);
            activity.alipayLayout.setVisibility(View.GONE);
            activity.consumeListLayout.setVisibility(View.VISIBLE);
            activity.queryConsumeButton.setVisibility(View.VISIBLE);
        }
    }

    /** Starts the task that reports the error, with the drawback when swiping a card. */
    static void submitReport(ReportErrorActivity activity) {
        // While a report task is running, further submits are ignored. Money and account stay null
        // unless a card was swiped. The machine number parse relies on checkInput having passed.
        if (activity.drawbackTask == null || activity.drawbackTask.getStatus() != AsyncTask.Status.RUNNING) {
            Double money;
            String account;
            if (activity.swipeCheckBox.isChecked()) {
                money = Double.parseDouble(activity.drawbackMoney.getText().toString());
                account = activity.alipayAccount.getText().toString();
            }
            else {
                account = null;
                money = null;
            }
            // The first argument is null here. The secretary screen passes the member number in
            // this position, together with the selected consumption from the adapter.
            activity.drawbackTask = new AddRepairsTask(null, activity.calendar,
                    Integer.parseInt(activity.machineNo.getText().toString()),
                    activity.errorDesc.getText().toString(), activity.consumeAdapter.getSelectedIds(),
                    money, account, activity.taskCallback);
            activity.drawbackTask.execute();
        }
    }
}
