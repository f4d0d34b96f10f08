/*
 * Handles the server's reply to an operation's charge. On success it deducts the used tickets
 * locally, refreshes the balance, marks which stage was paid and runs the operation on the
 * machine. On failure it clears the busy flag so the user can try again. A refusal also sets
 * status 3 and lets MainActivity show the matching panel.
 */
package com.eg.laundry.activity;

import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.laundry.AccountSession;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.model.BluetoothConnection;
import com.eg.laundry.task.TaskListener;

/**
 * The server's answer to an operation's expense: once charged the command goes to the machine; a
 * refused charge shows the not-enough-funds panel.
 */
final class OperationResultListener implements TaskListener {
    private final BluetoothConnection operation;
    private final int opType;
    private final int operationCode;
    final MainActivity activity;

    OperationResultListener(MainActivity activity, BluetoothConnection operation, int opType, int operationCode) {
        this.activity = activity;
        this.operation = operation;
        this.opType = opType;
        this.operationCode = operationCode;
    }

    @Override
    public final void onStart(int opCode) {
    }

    @Override
    public final void onResult(int opCode, Object result, Throwable error) {
        // A null result means the request itself failed; the operation is freed and nothing is
        // charged locally.
        if (result == null) {
            operation.setBusy(false);
            ErrorReporter.report(activity, error);
            return;
        }
        BaseData data = (BaseData) result;
        if (data.isSuccess()) {
            AccountSession session = AccountSession.getInstance();
            // The balance is reduced by the operation's own ticket count rather than read again
            // from the server.
            session.deductTickets(operation.getTicketsUsed());
            activity.ticketsLeftView.setText(String.valueOf(session.getUserTickets()));
            // opType 1, 2 and 3 mark wash, spin or dry as paid; any other value marks none, but
            // the operation still runs.
            switch (opType) {
                case 1:
                    operation.setWashActivated(true);
                    break;
                case 2:
                    operation.setDehydrationActivated(true);
                    break;
                case 3:
                    operation.setDryActivated(true);
                    break;
            }
            activity.runOperation(operation);
        } else {
            operation.setBusy(false);
            if (data.getDesc() != null) {
                Toast.makeText(activity, data.getDesc(), Toast.LENGTH_SHORT).show();
            }
            // The status is set before handleOperationStatus is called, because that call reads it
            // to pick what to show.
            operation.setStatus(3);
            activity.handleOperationStatus(operation);
        }
    }
}
