/*
 * Exercises the landscape MainActivity under Robolectric: launch, touch, learn mode, autoplay,
 * song choice, recording, and the store, turn and back buttons. The helpers build the activity
 * with media info for every source, turn key places into canvas touches and advance the main
 * looper's clock. Timed behaviour is therefore checked by idling for exact millisecond spans.
 */
package julie.pianika.lite.bus.bansuri;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String REC = "android.permission.RECORD_AUDIO", WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

	static MainActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// Touches key place k: a white key near the bottom, a black one in the upper row.
	static void touch(MainActivity a, int action, int k) {
		PianoCanvas c = a.canvas;
		float w = c.getWidth() / 14f;
		// Places below 14 are touched 30% down, at the line after white column k. The others are
		// touched 5 pixels above the bottom, in the middle of column k−14. With a 1400-pixel
		// canvas, key 15 lands at x 150.
		c.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, k < 14 ? (k + 1) * w : (k - 13.5f) * w,
				k < 14 ? c.getHeight() * 0.3f : c.getHeight() - 5, 0));
	}

	static void tap(MainActivity a, int k) {
		touch(a, MotionEvent.ACTION_DOWN, k);
		touch(a, MotionEvent.ACTION_UP, k);
	}

	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/**
	 * Confirms the latest alert dialog and returns it, so that callers can still read its message.
	 */
	static AlertDialog clickDialog() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		return d;
	}

	@Test
	public void launchShowsFirstNoteWithItsKeyLit() throws Exception {
		MainActivity a = start();
		// Checks the manifest: this activity is the launch entry and is fixed to landscape.
		assertEquals(a.getComponentName(), a.getPackageManager().getLaunchIntentForPackage(a.getPackageName()).getComponent());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
				a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation);
		assertEquals("D", a.noteView.getText().toString());
		assertEquals(14, a.canvas.keyboard.highlighted);
		// The interstitial is already loaded once setup returns.
		assertNotNull(a.interstitialAd);
	}

	@Test
	public void touchPressesPlaysAndLiftClears() {
		MainActivity a = start();
		PianoKeyboard kb = a.canvas.keyboard;
		touch(a, MotionEvent.ACTION_DOWN, 15);
		// A pressed key is drawn orange in place of the base colour passed in.
		assertEquals(Color.rgb(255, 140, 0), kb.color(15, Color.WHITE));
		ShadowMediaPlayer tone = shadowOf(a.canvas.player.sounding);
		assertEquals(ShadowMediaPlayer.State.STARTED, tone.getState());
		// 300 ms is the duration given by the media info, so the tone reaches END.
		idle(300);
		assertEquals(ShadowMediaPlayer.State.END, tone.getState());
		touch(a, MotionEvent.ACTION_UP, 15);
		assertFalse(kb.down[15]);
		assertNull(a.canvas.player.sounding);
	}

	@Test
	public void learnModeMovesOnCountsLinesAndMarksWrongKeys() {
		MainActivity a = start();
		// 15 is not the first song key, so the note turns red; 14 is the first key and clears the
		// red.
		tap(a, 15);
		assertEquals(Color.RED, a.noteView.getCurrentTextColor());
		tap(a, 14);
		assertNotEquals(Color.RED, a.noteView.getCurrentTextColor());
		assertEquals("D ", a.typedNotes);
		tap(a, 14);
		assertEquals(18, a.canvas.keyboard.highlighted);
		for (int i = 2; i < a.songKeys.length; i++) {
			tap(a, a.songKeys[i]);
		}
		assertEquals("Hits: 14  Line: 2", a.scoreView.getText().toString());
		assertEquals(0, a.position);
		assertEquals(14, a.highlightedKey);
	}

	@Test
	public void autoplayPlaysKeysThenToastsAndResets() {
		MainActivity a = start();
		// Key 18 shows note A, and a two-key song lets the end arrive within two idles of 410 ms.
		a.songKeys = new int[]{18, 5};
		a.playImage.performClick();
		idle(0);
		assertEquals("A", a.noteView.getText().toString());
		assertTrue(a.canvas.keyboard.down[18]);
		// Play, step and record are ignored during autoplay, so there is no second start, no
		// dialog and no permission request.
		a.playImage.performClick();
		a.stepImage.performClick();
		a.recordImage.performClick();
		assertEquals(1, a.canvas.step);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(a).getLastRequestedPermission());
		idle(410);
		assertEquals("", a.noteView.getText().toString());
		assertFalse(a.canvas.keyboard.down[18]);
		idle(410);
		assertEquals("Okay Let's Play Pianika ♫", ShadowToast.getTextOfLatestToast());
		assertEquals(0, a.autoPlaying);
		assertEquals("D", a.noteView.getText().toString());
		assertEquals(14, a.highlightedKey);
	}

	@Test
	public void songListPickSetsSong() {
		MainActivity a = start();
		a.stepImage.performClick();
		ShadowAlertDialog list = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		// Item 1 is Ode to Joy, whose first key is 2 and whose note reads F#.
		assertEquals("Ode to Joy", list.getItems()[1].toString());
		list.clickOnItem(1);
		assertEquals("F#", a.noteView.getText().toString());
		assertEquals(2, a.songKeys[0]);
		assertEquals(2, a.highlightedKey);
	}

	@Test
	public void recordAsksPermissionsThenRecordsStopsAndSaves() {
		MainActivity a = start();
		a.recordImage.performClick();
		// Only the first requested permission is checked here.
		assertEquals(REC, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(a.getApplication()).grantPermissions(REC, WRITE);
		a.recordImage.performClick();
		clickDialog();
		assertEquals(1, a.recordingState);
		assertNotNull(a.recorder);
		assertTrue(MainActivity.recordPath.endsWith(".m4a"));
		// A fixed path lets the saved message be matched exactly: the part after
		// /storage/emulated/0 appears behind ▷ File Explorer.
		MainActivity.recordPath = "/storage/emulated/0/Music/x.m4a";
		a.recordImage.performClick();
		assertEquals(0, a.recordingState);
		assertNull(a.recorder);
		assertTrue(shadowOf(clickDialog()).getMessage().toString().endsWith("▷ File Explorer/Music/x.m4a"));
		assertTrue(a.interstitialAd.shown);

		// Recording during autoplay: the record button is ignored, the end stops it 1 s later.
		a.interstitialAd.shown = false;
		a.recordImage.performClick();
		clickDialog();
		// With one key, the song ends at the first 410 ms step, so the following 1000 ms covers
		// the delay before the recording stops.
		a.songKeys = new int[]{14};
		a.playImage.performClick();
		a.recordImage.performClick();
		idle(410);
		assertEquals(1, a.recordingState);
		idle(1000);
		assertEquals(0, a.recordingState);
		assertTrue(shadowOf(clickDialog()).getMessage().toString().startsWith("REC saved"));
		assertTrue(a.interstitialAd.shown);
	}

	@Test
	public void storePortraitAndBackButtons() {
		MainActivity a = start();
		a.findViewById(R.id.store).performClick();
		assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("market://details?id="));
		// Without a market app the web page opens.
		shadowOf(a.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
		a.findViewById(R.id.store).performClick();
		assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
		a.findViewById(R.id.turn).performClick();
		assertEquals(MainActivityPortrait.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// A new activity is needed because a is already finishing.
		MainActivity b = start();
		b.findViewById(R.id.back).performClick();
		assertTrue(b.isFinishing());
	}
}
