// Stand-in for the androidx alert dialog builder, over the framework's AlertDialog.Builder.
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ui.DialogParams;

public class DialogBuilder {
    public final DialogParams params = new DialogParams();
    public final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context).setTitle(params.title).setMessage(params.message)
                .setIcon(params.icon).setView(params.view).setCancelable(params.cancelable)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener).create();
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
