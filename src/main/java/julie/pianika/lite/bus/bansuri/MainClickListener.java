/*
 * Click handler for MainActivity controls, where action picks the behaviour: start auto-play, open
 * a store page, switch to the portrait activity, start or stop recording, show the song list, or
 * go back. Recording and the song list do nothing while autoPlaying is 1.
 */
package julie.pianika.lite.bus.bansuri;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import compat.ActivityTask;
import listeners.NegativeButtonClickListener;

public final class MainClickListener implements View.OnClickListener {

	/**
	 * 0 starts auto-play, 1 opens the store page, 2 switches to portrait, 3 records, 4 does
	 * nothing, 5 shows the song list and any other value goes back.
	 */
	public final int action;
	public final MainActivity activity;

	public MainClickListener(MainActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		switch (action) {
			case 0:
				int highlightedKey = activity.highlightedKey;
				// -1 means no key is highlighted; otherwise the highlight, player and play
				// position are reset before auto-play starts.
				if (highlightedKey != -1) {
					PianoCanvas canvas = activity.canvas;
					canvas.keyboard.clear(highlightedKey);
					canvas.player.reset();
					canvas.redraw(canvas.getHolder());
					activity.position = 0;
					activity.highlightedKey = -1;
				}

				// Skipped while auto-play is already running, so repeated clicks do not start a
				// second chain.
				if (activity.autoPlaying == 0) {
					activity.canvas.startAutoPlay(activity.songKeys);
					activity.autoPlaying = 1;
					activity.onAutoPlayStarted();
				}
				break;
			case 1:
				String packageName = "com.example.otherapp";
				Intent intent;
				try {

					// Tries the market scheme first; if no app handles it, startActivity throws
					// ActivityNotFoundException and the web page is opened instead.
					String market = "market://details?id=" + packageName;
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market));
					activity.startActivity(intent);
				} catch (ActivityNotFoundException ignored) {
					String webUrl = "https://play.google.com/store/apps/details?id=" + packageName;
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
					activity.startActivity(intent);
				}
				break;
			case 2:
				Intent portraitIntent = new Intent(activity, MainActivityPortrait.class);
				activity.startActivity(portraitIntent);
				// finish closes this activity, leaving only the portrait one.
				activity.finish();
				break;
			case 3:
				if (activity.autoPlaying != 1) {
					int writePermission = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
					int recordPermission = activity.checkSelfPermission("android.permission.RECORD_AUDIO");
					// Missing either permission leads to a request.
					if (writePermission != PackageManager.PERMISSION_GRANTED || recordPermission != PackageManager.PERMISSION_GRANTED) {
						activity.askPermissions();
					} else {
						// recordingState 0 asks to start, with the start button's action in
						// ClickListenerBuilder code 16; any other value stops recording and shows
						// the saved dialog.
						if (activity.recordingState == 0) {
							AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
							builderSingle.setTitle("RECORDING");
							builderSingle.setCancelable(false);
							builderSingle.setMessage("Note: Click-me again to STOP Recording!");
							Drawable icon = activity.getResources().getDrawable(2131165312);
							builderSingle.setIcon(icon);
							ClickListenerBuilder clickListenerBuilder = new ClickListenerBuilder(activity, 16);
							builderSingle.setPositiveButton("START REC ▷", clickListenerBuilder);

							NegativeButtonClickListener cancelListener = new NegativeButtonClickListener(1);
							builderSingle.setNegativeButton("CANCEL", cancelListener);
							builderSingle.show();
						} else {
							// ActivityTask with code 8 is queued on the UI thread before the icon
							// and dialog are updated.
							activity.runOnUiThread(new ActivityTask(activity, 8));

							Drawable stopIcon = activity.getResources().getDrawable(2131165312);
							activity.recordImage.setImageDrawable(stopIcon);

							AlertDialog.Builder builder = new AlertDialog.Builder(activity);

							builder.setTitle("Congratulations!");
							builder.setCancelable(false);
							Drawable icon = activity.getResources().getDrawable(2131165333);
							builder.setIcon(icon);
							// Same path text as DelayedTask shows: the storage prefix is replaced
							// by File Explorer.
							builder.setMessage("REC saved\n\n▷ " + MainActivity.recordPath.replace("/storage/emulated/0", "File Explorer"));
							ClickListenerBuilder clickListenerBuilder = new ClickListenerBuilder(activity, 0);
							builder.setPositiveButton("Done", clickListenerBuilder);
							builder.show();
						}
					}
				}
				break;
			case 4:
				break;
			case 5:
				if (activity.autoPlaying != 1) {
                    // prepareSongList runs before showSongList.
                    activity.prepareSongList();
                    activity.showSongList();
				}
				break;
			default:
				activity.onBackPressed();
				break;
		}
	}
}
