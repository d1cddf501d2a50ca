// Stand-in for the androidx activity base class (Google's repository is not reachable here):
// a plain framework Activity.
package ui;

import android.app.Activity;

public class ActivityHolder extends Activity {
}
