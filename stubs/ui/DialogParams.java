// Stand-in for the androidx alert dialog's parameters: what DialogBuilder hands to the
// framework's AlertDialog.Builder.
package ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    public View view;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
