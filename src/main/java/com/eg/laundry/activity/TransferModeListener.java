package com.eg.laundry.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class TransferModeListener implements View.OnClickListener
{
	final TransferActivity activity;
	private final TextView amountInput;
	private final Button submitButton;
	private final View resultView;

	TransferModeListener(final TransferActivity this$0, final TextView amountInput, final Button submitButton, final View resultView)
	{
        activity = this$0;
        this.amountInput = amountInput;
        this.submitButton = submitButton;
        this.resultView = resultView;
    }

	@Override
	public final void onClick(final View v)
	{
		if (!activity.newTransferredIn)
		{
			if (activity.checkInput())
			{
				TransferActivity.setNewTransferredIn(activity);
				
				amountInput.setText("");
				activity.targetMemberNoInput.setEnabled(false);
				activity.targetNameInput.setEnabled(false);
				activity.amountInput.setEnabled(false);
				submitButton.setText("");
				resultView.setVisibility(View.VISIBLE);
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
