/*
 * Handles a dialog button click chosen by an action code: 0 dismisses the dialog, and any other
 * code does nothing.
 */
package app.host.handlers;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
	public final int action;

	public DismissDialogListener(int action)
	{
		this.action = action;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (action) {
			case 0: {
				dialog.dismiss();
			} break;
			default:
				break;
		}
	}

}
