/*
 * Runs a text-driven session of the app: main starts JUnit on this class so that Robolectric can
 * boot the app. run reads one command per line and acts on the current activity. It then lets the
 * main looper run due tasks, follows any screen change and prints the screen through show. Screen
 * switches are done by hand, because under Robolectric a started activity is only recorded, not
 * created.
 */
package julie.pianika.lite.bus.bansuri;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: boots the app under Robolectric, reads user actions from standard input, one a line,
 * and prints what the screen shows after each. Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * The controller of the activity now on screen; it is replaced when the app starts one of its
	 * own activities.
	 */
	ActivityController<? extends Activity> c;
	/**
	 * Description of the last intent aimed outside the app; show prints it after each step.
	 */
	String intent;

	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(Launcher.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Robolectric's MediaPlayer needs media info for every data source, so this gives each
		// source a 300 ms duration.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		c = Robolectric.buildActivity(MainActivity.class).setup();
		show();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			String[] w = line.trim().split(" +");
			Activity a = c.get();
			System.out.println("> " + line.trim());
			switch (w[0]) {
				case "tap":
					// A number is taken as a key place, and anything else is looked up as a note
					// name through PianoKeyboard.keyOf.
					int k = w[1].matches("\\d+") ? Integer.parseInt(w[1]) : PianoKeyboard.keyOf(w[1]);
					View v = a.findViewById(R.id.canvas);
					// Places below 14 are touched 30% down, at the line between white columns k
					// and k+1. The others are touched 90% down, in the middle of white column
					// k−14. On a 1400-pixel canvas, tap 0 lands at x 100 and tap 15 at x 150.
					float x = (k < 14 ? k + 1 : k - 13.5f) * v.getWidth() / 14f, y = v.getHeight() * (k < 14 ? 0.3f : 0.9f);
					v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
					v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
					break;
				case "click":
					a.findViewById(a.getResources().getIdentifier(w[1], "id", a.getPackageName())).performClick();
					break;
				case "grant":
					shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
							"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
					break;
				case "dialog":
					AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
					if (w[1].equals("item")) {
						shadowOf(d).clickOnItem(Integer.parseInt(w[2]));
					} else {
						// -1, -2 and -3 are DialogInterface's codes for the positive, negative and
						// neutral buttons.
						d.getButton(w[1].equals("positive") ? -1 : w[1].equals("negative") ? -2 : -3).performClick();
					}
					break;
				case "wait":
					// Advances the main looper's clock and runs the tasks that fall due within
					// that span.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
					break;
				case "back":
					a.onBackPressed();
					break;
				case "stop":
					c.pause().stop();
					break;
				case "start":
					c.restart().resume();
					break;
			}
			// Runs whatever the command posted for now, before the started intents are checked.
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getPackageName().equals(a.getPackageName())) {
					// The host's part: this app's started screen comes up over the old one.
					c.pause();
					// As Android orders it, the old screen is paused before the new one is set up
					// and is stopped after; a finishing old screen is then destroyed.
					var n = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
					c.stop();
					if (a.isFinishing()) {
						c.destroy();
					}
					c = n;
				} else {
					intent = i.getAction() + " " + i.getData() + (i.hasExtra(Intent.EXTRA_TEXT) ? " text: " + i.getStringExtra(Intent.EXTRA_TEXT) : "");
				}
			}
			show();
		}
	}

	void show() throws Exception {
		Activity a = c.get();
		System.out.println("[" + a.getClass().getSimpleName() + (a.isFinishing() ? ", finished" : "")
				+ "] note: " + ((TextView) a.findViewById(R.id.note)).getText()
				+ " | typed: " + ((TextView) a.findViewById(R.id.typed)).getText()
				+ " | recording: " + (a.getClass().getField("recordingState").getInt(a) != 0 ? "yes" : "no"));
		// Only a dialog that is still showing is printed, and buttons without text are left out.
		if (ShadowDialog.getLatestDialog() instanceof AlertDialog d && d.isShowing()) {
			var s = shadowOf(d);
			String text = "  dialog: " + s.getTitle() + (s.getMessage() != null && s.getMessage().length() > 0 ? " - " + s.getMessage() : "");
			for (int b = -1; b >= -3; b--) {
				var button = d.getButton(b);
				text += button != null && button.getText().length() > 0 ? " [" + button.getText() + "]" : "";
			}
			System.out.println((text + (d.getListView() != null ? " items: " + String.join(", ", s.getItems()) : "")).replace('\n', ' '));
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (intent != null) {
			System.out.println("  intent: " + intent);
		}
	}
}
