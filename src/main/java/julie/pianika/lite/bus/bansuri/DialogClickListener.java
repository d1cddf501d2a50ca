/*
 * Dialog button listener that takes the activity from the DelayedTask that created it and calls
 * the matching follow-up method: which 0 goes to MainActivity.afterRecordSaved and any other value
 * to MainActivityPortrait.onDialogDone.
 */
package julie.pianika.lite.bus.bansuri;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogClickListener implements DialogInterface.OnClickListener {

        public final int which;
        public final Runnable target;

        public DialogClickListener(Runnable target, int which) {
            this.which = which;
            this.target = target;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // target must be a DelayedTask; the which argument of the dialog callback is ignored
            // in favour of the stored one.
            KeyEvent.Callback activity = ((DelayedTask) this.target).target;
            switch (this.which) {
                case 0:
                    ((MainActivity) activity).afterRecordSaved();
                    break;
                default:
                    ((MainActivityPortrait) activity).onDialogDone();
                    break;
            }
        }
    }
