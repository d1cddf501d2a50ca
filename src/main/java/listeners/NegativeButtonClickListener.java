/*
 * Cancel-button listener; onClick dismisses the dialog whatever the code or the button pressed.
 */
package listeners;

import android.content.DialogInterface;

/**
 * A dialog's Cancel button; the code tells the dialogs apart and every one dismisses.
 */
public final class NegativeButtonClickListener implements DialogInterface.OnClickListener {
	public final int code;

	public NegativeButtonClickListener(int code) {
		this.code = code;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
