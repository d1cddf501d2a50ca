// Stand-in for androidx.preference.Preference (served only as an AAR, which Maven puts on no
// class path): the framework's android.preference.Preference under the androidx name.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * androidx also has a Context-only constructor and a three-argument one; neither is declared here.
 */
public class Preference extends android.preference.Preference {
    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
