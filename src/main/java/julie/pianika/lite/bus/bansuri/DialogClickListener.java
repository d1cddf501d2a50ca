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
            int x = this.which;
            // target must be a DelayedTask. The dialog's own which argument is ignored; the stored
            // which picks the activity type: 0 for MainActivity, otherwise MainActivityPortrait.
            KeyEvent.Callback activity = ((DelayedTask) this.target).target;
            switch (x) {
                case 0:
                    int y = MainActivity.keyLayout;
                    ((MainActivity) activity).afterRecordSaved();
                    break;
                default:
                    int y0 = MainActivityPortrait.keyLayout;
                    ((MainActivityPortrait) activity).onDialogDone();
                    break;
            }
        }
    }
