/*
 * Runs the two-step transfer button. While the activity is not awaiting a password, a click
 * validates the input, switches the activity into password mode, locks the target member number,
 * name and amount fields, and reveals the password layout. Once in password mode, a click checks
 * the password input and then performs the transfer.
 */
package com.eg.laundry.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class TransferModeListener implements View.OnClickListener
{
	final TransferActivity activity;
	private final TextView tipText;
	private final Button submitButton;
	private final View passwordLayout;

	TransferModeListener(final TransferActivity activity, final TextView tipText, final Button submitButton, final View passwordLayout)
	{
        this.activity = activity;
        this.tipText = tipText;
        this.submitButton = submitButton;
        this.passwordLayout = passwordLayout;
    }

	@Override
	public final void onClick(final View v)
	{
		if (!activity.awaitingPassword)
		{
			if (activity.checkInput())
			{
				// Setting the awaiting state here sends the next click to the password branch.
				// Locking the fields keeps the checked values unchanged until the transfer is
				// sent.
				TransferActivity.setAwaitingPassword(activity);
				
				tipText.setText("");
				activity.targetMemberNoInput.setEnabled(false);
				activity.targetNameInput.setEnabled(false);
				activity.amountInput.setEnabled(false);
				submitButton.setText("");
				passwordLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (TransferActivity.checkPasswordInput(activity))
			{
				TransferActivity.transfer(activity);
			}
		}
	}
}
