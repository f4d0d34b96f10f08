/*
 * Lets a member send tickets to another member and, when opened with the new-transfer flag, lists
 * tickets received. onCreate binds the inputs and hands the transfer button, tip text and password
 * row to a TransferModeListener. checkInput validates the target and amount against the session
 * balance, checkPasswordInput checks the login and SMS passwords, and transfer then starts
 * TransferTask from the same text. All tasks report to one TransferResultListener, and the
 * dynamic-password and transfer tasks are kept in fields so a second start is skipped while one
 * runs.
 */
package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.action.client.results.DictParam;
import com.eg.laundry.AccountSession;
import com.eg.laundry.activity.base.BaseActivityWithHeader;
import com.eg.laundry.task.TransferTask;
import com.eg.laundry.task.ValidCodeTask;
import com.eg.laundry.task.TaskListener;
import com.eg.laundry.task.UserTransTask;
import com.eg.laundry.widget.TransferredInAdapter;

/**
 * Activity for member to transfer tickets to another member.
 */
public class TransferActivity extends BaseActivityWithHeader {

    /** Number of tickets to transfer */
    double transferAmount;
    /**
     * Set to true by setAwaitingPassword; nothing in this class resets it.
     */
    boolean awaitingPassword;
    EditText targetMemberNoInput;
    EditText targetNameInput;
    EditText amountInput;
    EditText passwordInput;
    EditText dynaPasswordInput;
    /** Task for transfer tickets to another member */
    TransferTask transferTask;
    /** Adapter for transfered in records */
    TransferredInAdapter transferRecordAdapter;
    /** AsyncTask to query the balance */
    ValidCodeTask dynaPasswordTask;
    /** Listener of all callbacks of AsyncTask */
    TaskListener taskCallback = new TransferResultListener(this);
    /**
     * The session supplies the balance and phone number. It is fetched in onCreate, so the static
     * helpers need onCreate to have run.
     */
    AccountSession session;

    @Override
    protected final View createContentView() {
        return inflater.inflate(R.layout.activity_transfer, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = AccountSession.getInstance();

        TextView successTip = (TextView) findViewById(R.id.tv_transfer_tip);
        targetMemberNoInput = (EditText) findViewById(R.id.et_userno);
        targetNameInput = (EditText) findViewById(R.id.et_username);
        amountInput = (EditText) findViewById(R.id.et_amount);
        passwordInput = (EditText) findViewById(R.id.et_password);
        dynaPasswordInput = (EditText) findViewById(R.id.et_dyna_password);
        findViewById(R.id.tv_to_get_dyna_password).setOnClickListener(new DynaPasswordClickListener(this));
        View passwordLayout = findViewById(R.id.ll_transfer_password);

        Button transferButton = (Button) findViewById(R.id.btn_transfer);
        transferButton.setOnClickListener(new TransferModeListener(this, successTip, transferButton, passwordLayout));
        View transferredInLayout = findViewById(R.id.ll_new_transfered_in);

        // With no extras, or without the flag, the section is hidden and onCreate returns early.
        // The button listeners are already set above, so the transfer form works either way.
        Bundle extra = getIntent().getExtras();
        if (extra == null || !extra.containsKey("EXTRA_NEW_TRANSFERED_IN")) {
            transferredInLayout.setVisibility(View.GONE);
            return;
        }

        // Only a true flag loads the received list. clearTransfer runs right after the query
        // starts, not when it finishes.
        if (extra.getBoolean("EXTRA_NEW_TRANSFERED_IN")) {
            transferredInLayout.setVisibility(View.VISIBLE);
            transferRecordAdapter = new TransferredInAdapter(this);
            ((ListView) findViewById(R.id.lv_transfer_list)).setAdapter(transferRecordAdapter);
            new UserTransTask(taskCallback).execute();

            session.clearTransfer();
        }
        else {
            transferredInLayout.setVisibility(View.GONE);
        }
    }

    /** Check the user input before transferring. */
    final boolean checkInput() {
        boolean inputOK = true;
        String tip = null;
        // The target fields are tested untrimmed, so a space-only number or name passes this
        // check.
        if (TextUtils.isEmpty(targetMemberNoInput.getText().toString())) {
            inputOK = false;
            tip = "请填写转账目标会员号";
        }
        else if (TextUtils.isEmpty(targetNameInput.getText().toString())) {
            inputOK = false;
            tip = "请填写转账目标会员名称";
        }
        else if (TextUtils.isEmpty(amountInput.getText().toString())) {
            inputOK = false;
            tip = "请输入转账的数量";
        }
        else {
            try {
                double amountToTransfer = Double.parseDouble(amountInput.getText().toString());
                // Only positive whole or half amounts pass. 3.5 leaves 0.5 and 2.0 leaves 0.0, but
                // 3.25 leaves 0.25 and is rejected. The equality tests are exact because halves are
                // exact in binary. Non-numeric text throws and lands in the catch.
                if (amountToTransfer <= 0 || amountToTransfer - (int) amountToTransfer != 0.5 && amountToTransfer - (int) amountToTransfer != 0.0) {
                    inputOK = false;
                    tip = "请输入有效的转账数量";
                }
                else if (session.getUserTickets() < amountToTransfer) {
                    inputOK = false;
                    tip = "你的余额不足，不能完成转账";
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                inputOK = false;
                tip = "请输入有效的转账数量";
            }
        }
        // Every failing branch sets both the flag and the tip, so the toast always has text.
        if (!inputOK) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        }
        return inputOK;
    }

    /** Requests the SMS dynamic password for the current user. */
    static void requestDynaPassword(TransferActivity activity) {
        if (activity.dynaPasswordTask == null || activity.dynaPasswordTask.getStatus() != AsyncTask.Status.RUNNING) {
            // The phone number comes from the session, not from any field on this screen.
            activity.dynaPasswordTask = new ValidCodeTask(activity.session.getUserPhone(), DictParam.MMS_TRANS, activity.taskCallback);
            activity.dynaPasswordTask.execute();
        }
    }

    static void setAwaitingPassword(TransferActivity activity) {
        activity.awaitingPassword = true;
    }

    /** Check the passwords before transferring. */
    static boolean checkPasswordInput(TransferActivity activity) {
        boolean inputOK = false;
        String tip = null;
        // Trimmed, so spaces alone count as empty. The login password is checked first, so only
        // the first missing one is reported.
        if (TextUtils.isEmpty(activity.passwordInput.getText().toString().trim())) {
            tip = "请输入用户密码";
        }
        else if (TextUtils.isEmpty(activity.dynaPasswordInput.getText().toString().trim())) {
            tip = "请输入动态密码";
        }
        if (tip != null) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }
        else {
            inputOK = true;
        }
        return inputOK;
    }

    /** Starts the transfer of the entered amount. */
    static void transfer(TransferActivity activity) {
        if (activity.transferTask == null || activity.transferTask.getStatus() != AsyncTask.Status.RUNNING) {
            // The amount is parsed again from the input and kept in transferAmount, so the value
            // sent stays available after the input changes. This throws NumberFormatException
            // unless checkInput passed on the same text.
            activity.transferAmount = Double.parseDouble(activity.amountInput.getText().toString());
            activity.transferTask = new TransferTask(activity.targetMemberNoInput.getText().toString(),
                    activity.targetNameInput.getText().toString(), activity.transferAmount,
                    activity.passwordInput.getText().toString(), activity.dynaPasswordInput.getText().toString(),
                    activity.taskCallback);
            activity.transferTask.execute();
        }
    }
}
