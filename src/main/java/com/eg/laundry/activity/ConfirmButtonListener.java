/*
 * Handles the OK button of the operation confirm dialog. Only for a dry (opType 3) does it copy
 * the typed minutes into the operation first. It then closes the dialog and starts the operation
 * through MainActivity.
 */
package com.eg.laundry.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.eg.laundry.model.BluetoothConnection;

/**
 * The confirm dialog's OK button: drying takes the minutes typed in the dialog, then the operation starts.
 */
final class ConfirmButtonListener implements View.OnClickListener {
    private final int opType;
    private final EditText durationInput;
    private final BluetoothConnection operation;
    private final AlertDialog dialog;
    final MainActivity activity;

    ConfirmButtonListener(MainActivity activity, int opType, EditText durationInput,
                          BluetoothConnection operation, AlertDialog dialog) {
        this.activity = activity;
        this.opType = opType;
        this.durationInput = durationInput;
        this.operation = operation;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Other operation types ignore the input field and keep their preset duration.
        if (opType == 3) {
            try {
                // Typing "45" sets 45 minutes. Blank text, non-digits or a number beyond int range
                // throw NumberFormatException, which is caught so the operation still starts.
                operation.setDuration(Integer.parseInt(durationInput.getText().toString()));
            } catch (NumberFormatException e) {
                // nothing typed: the duration shown when the dialog opened stays
                e.printStackTrace();
            }
        }
        // The dialog is closed before startOperation, so it is gone whatever that call shows next.
        dialog.dismiss();
        MainActivity.startOperation(activity, operation);
    }
}
