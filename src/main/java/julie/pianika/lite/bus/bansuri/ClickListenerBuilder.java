/*
 * Dialog click listener for MainActivity whose code picks the action. Code 16 starts recording
 * through an ActivityTask of kind 9, swaps the record button image and shows a toast. Every other
 * code hands over to afterRecordSaved.
 */
package julie.pianika.lite.bus.bansuri;

import android.content.DialogInterface;
import android.widget.Toast;

import compat.ActivityTask;

/**
 * MainActivity's dialog buttons: 16 starts recording, any other code is the saved dialog's Done.
 */
public final class ClickListenerBuilder implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	public final int code;

	public ClickListenerBuilder(MainActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (code) {
			case 16:
				// onClick runs on the UI thread, so runOnUiThread runs the task at once and the
				// recording attempt has finished before the toast and icon change.
				activity.runOnUiThread(new ActivityTask(activity, 9));
				Toast.makeText(activity.getApplicationContext(), "Start Recording...", Toast.LENGTH_LONG).show();
				activity.recordImage.setImageResource(2131165311);
				break;
			default:
				activity.afterRecordSaved();
				break;
		}
	}
}
