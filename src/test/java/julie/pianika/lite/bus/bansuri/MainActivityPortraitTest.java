/*
 * Exercises MainActivityPortrait under Robolectric. The helpers open a fresh activity, drive its
 * canvas, dialogs and buttons, and read started intents from the activity's shadow. act skips the
 * dialog buttons and runs MainDialogListener with a chosen code directly, so every dialog action
 * can be checked without building its dialog.
 */
package julie.pianika.lite.bus.bansuri;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPortraitTest {
	static final String MARKET = "market://details?id=", WEB = "https://play.google.com/store/apps/details?id=",
			KALIMBA = "ss.kalimba.with.numbers.songs", PUZZLE = "vk.color.block.puzzle";
	static final String[] PERMS = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
	MainActivityPortrait p;

	void open(Intent intent) {
		// Set before every build because Robolectric's MediaPlayer needs media info for each data
		// source the activity loads.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		p = Robolectric.buildActivity(MainActivityPortrait.class, intent).setup().get();
	}

	AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void press(int button) {
		dialog().getButton(button).performClick();
		idle(0);
	}

	/**
	 * Passes -1, the positive button, together with the latest alert dialog, which is null when
	 * none has been shown.
	 */
	void act(int code) {
		new MainDialogListener(p, code).onClick(dialog(), -1);
	}

	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/**
	 * Takes the next started intent off the shadow's queue, so each call sees a new one; it throws
	 * NullPointerException when nothing was started.
	 */
	String started() {
		return shadowOf(p).getNextStartedActivity().getDataString();
	}

	/**
	 * Touches the middle of white column white, 90% down the canvas; on a 1400-pixel canvas, white
	 * 1 lands at x 150.
	 */
	void touch(int white, int action) {
		p.canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				(white + 0.5f) * p.canvas.getWidth() / 14, p.canvas.getHeight() * 0.9f, 0));
	}

	void grant() {
		shadowOf(p.getApplication()).grantPermissions(PERMS);
	}

	@Test
	public void opensFromLandscapeAndLearns() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.turn).performClick();
		Intent intent = shadowOf(m).getNextStartedActivity();
		open(intent);
		assertEquals(1, p.launchCount);
		assertNull(dialog());
		assertEquals(14, p.canvas.keyboard.highlighted);
		touch(0, MotionEvent.ACTION_DOWN);
		assertNotNull(p.canvas.player.sounding);
		assertEquals(1, p.hitCount);
		touch(0, MotionEvent.ACTION_UP);
		assertNull(p.canvas.player.sounding);
		// A wrong key turns the note red and leaves position at 1, where the first correct hit
		// moved it.
		touch(1, MotionEvent.ACTION_DOWN);
		assertEquals(Color.RED, p.noteView.getCurrentTextColor());
		assertEquals(1, p.position);
	}

	@Test
	public void autoplayEndsQuietlyOrEndsTheRecording() {
		open(null);
		p.playImage.performClick();
		// Three autoplay steps of 410 ms each.
		idle(410 * 3);
		assertEquals("A", p.noteView.getText().toString());
		idle(10000);
		assertEquals(0, p.autoPlaying);
		// Autoplay here ends without a toast, whereas MainActivityTest expects an end toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(14, p.highlightedKey);
		grant();
		p.recordImage.performClick();
		press(-1);
		p.playImage.performClick();
		idle(10000);
		// With a recording running, the end of autoplay stops it and shows the saved dialog.
		assertNull(p.recorder);
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("REC saved"));
		press(-1);
		assertTrue(p.interstitialAd.shown);
	}

	@Test
	public void recordAsksPermissionsThenStartsAndStops() {
		open(null);
		p.recordImage.performClick();
		press(-1);
		// Without the permissions, confirming asks for both of them at once.
		assertArrayEquals(PERMS, shadowOf(p).getLastRequestedPermission().requestedPermissions);
		grant();
		p.recordImage.performClick();
		press(-1);
		assertEquals("Start Recording...", ShadowToast.getTextOfLatestToast());
		assertEquals(1, p.recordingState);
		p.recordImage.performClick();
		assertEquals(0, p.recordingState);
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("REC saved"));
		press(-1);
		assertTrue(p.interstitialAd.shown);
	}

	@Test
	public void promoFromFourthLaunchWhenNotInstalled() {
		Locale locale = Locale.getDefault();
		open(null);
		// Seeds the counter so that the next open is the third launch, which shows no promotion.
		p.getSharedPreferences("pianika", 0).edit().putInt("launchCount", 2).commit();
		open(null);
		assertNull(dialog());
		for (String lang : new String[]{"en", "vi"}) {
			// Each open is a further launch past the third, and its promotion title follows the
			// default locale.
			Locale.setDefault(new Locale(lang));
			open(null);
			assertTrue(shadowOf(dialog()).getTitle().toString().contains(lang.equals("vi") ? "Học" : "Best"));
			press(-1);
			assertEquals(MARKET + KALIMBA, started());
		}
		Locale.setDefault(locale);
		AlertDialog last = dialog();
		PackageInfo info = new PackageInfo();
		info.packageName = KALIMBA;
		// Once the promoted package is installed no new dialog appears, so the latest dialog is
		// still the old one.
		shadowOf(p.getPackageManager()).installPackage(info);
		open(null);
		assertSame(last, dialog());
	}

	@Test
	public void infoStopsTheSongOkAndRate() {
		open(null);
		touch(0, MotionEvent.ACTION_DOWN);
		p.stepImage.performClick();
		assertNull(p.canvas.player.sounding);
		press(-1);
		assertTrue(p.interstitialAd.shown);
		assertEquals(0, p.autoPlaying);
		p.stepImage.performClick();
		// The negative button rates the app: it shows a toast and then opens this app's store
		// page.
		press(-2);
		assertEquals("♥ Thank you ♥", ShadowToast.getTextOfLatestToast());
		assertEquals(MARKET + p.getPackageName(), started());
		p.autoPlay = 1;
		act(4);
		assertEquals(1, p.autoPlaying);
	}

	@Test
	public void dialogActions() {
		open(null);
		// Pairs of a dialog code and the package whose market page that code opens.
		Object[] stores = {2, KALIMBA, 3, KALIMBA, 9, PUZZLE, 6, p.getPackageName(), 99, "vk.skibidi.puzzle.game"};
		for (int i = 0; i < stores.length; i += 2) {
			act((Integer) stores[i]);
			assertEquals(MARKET + stores[i + 1], started());
		}
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB + PUZZLE));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = browser.activityInfo.name = "browser";
		shadowOf(p.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
		// nothing resolves, so the market link fails and only the registered browser entry can
		// take the web page.
		shadowOf(p.getApplication()).checkActivities(true);
		act(9);
		assertEquals(WEB + PUZZLE, started());
		shadowOf(p.getApplication()).checkActivities(false);
		// Codes 7 and 11 start autoplay, and the long idle lets each run finish before the next
		// one starts.
		for (int code : new int[]{7, 11}) {
			act(code);
			assertEquals(1, p.autoPlaying);
			idle(10000);
		}
		act(7);
		new AlertDialog.Builder(p).show();
		// Code 12 dismisses the dialog it is given and stops autoplay, which reads 0 after the
		// next 410 ms.
		act(12);
		assertFalse(dialog().isShowing());
		idle(410);
		assertEquals(0, p.autoPlaying);
		for (int code : new int[]{8, 10}) {
			p.position = 3;
			act(code);
			assertEquals(0, p.position);
		}
		act(13);
		Intent share = shadowOf(p).getNextStartedActivity();
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(WEB + p.getPackageName()));
		act(15);
		assertArrayEquals(PERMS, shadowOf(p).getLastRequestedPermission().requestedPermissions);
		p.interstitialAd.shown = false;
		act(16);
		assertTrue(p.interstitialAd.shown);
	}

	@Test
	public void storeAndLandscapeButtons() {
		open(null);
		p.findViewById(R.id.store).performClick();
		assertEquals(MARKET + PUZZLE, started());
		p.findViewById(R.id.turn).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		assertTrue(p.isFinishing());
	}
}
