package julie.pianika.lite.bus.bansuri;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import compat.ActivityTask;
import listeners.NegativeButtonClickListener;

/**
 * The action selects the behaviour: 0 autoplay, 1 store page, 2 switch to portrait, 3 record
 * toggle, 5 song list, and any other value goes back.
 */
public final class MainClickListener implements View.OnClickListener {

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
				MainActivity p_activity = activity;

				int p_step_index = p_activity.highlightedKey;
				// -1 means no key is highlighted; otherwise the key is cleared and the position is
				// reset before autoplay.
				if (p_step_index != -1) {
					PianoCanvas docanvas1 = p_activity.canvas;
					docanvas1.keyboard.clear(p_step_index);
					docanvas1.player.reset();
					docanvas1.redraw(docanvas1.getHolder());
					p_activity.position = 0;
					p_activity.highlightedKey = -1;
				}

				// Prevents a second start. DelayedTask resets autoPlaying to 0 when the sequence
				// ends.
				if (p_activity.autoPlaying == 0) {
					p_activity.canvas.startAutoPlay(p_activity.songKeys);
					p_activity.autoPlaying = 1;
					p_activity.onAutoPlayStarted();
				}
				break;
			case 1:
				int useless = MainActivity.keyLayout;

				String packageName = "com.example.otherapp";
				Intent p_deleted_Intent;
				try {

					// Tries the market: scheme first and falls back to the web URL when no
					// activity handles it.
					String market = "market://details?id=" + packageName;
					p_deleted_Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market));
					activity.startActivity(p_deleted_Intent);
				} catch (ActivityNotFoundException ignored) {
					String market = "https://play.google.com/store/apps/details?id=" + packageName;
					p_deleted_Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market));
					activity.startActivity(p_deleted_Intent);
				}
				break;
			case 2:
				MainActivity host = this.activity;
				Intent tOrp = new Intent(host, MainActivityPortrait.class);
				host.startActivity(tOrp);
				// Finishing keeps this activity off the back stack after the switch.
				host.finish();
				break;
			case 3:
				p_activity = activity;

				// Recording is ignored while autoplay runs.
				if (p_activity.autoPlaying != 1) {
					int getWritePermision = p_activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
					int getRecordPermision = p_activity.checkSelfPermission("android.permission.RECORD_AUDIO");
					// 0 is PackageManager.PERMISSION_GRANTED; missing either permission leads to a
					// request.
					if (getWritePermision != 0 || getRecordPermision != 0) {
						p_activity.askPermissions();
					} else {
						// State 0 asks for confirmation before starting. Otherwise the recording
						// stops on the UI thread and the saved dialog appears.
						if (p_activity.recordingState == 0) {
							AlertDialog.Builder builderSingle = new AlertDialog.Builder(p_activity);
							builderSingle.setTitle("RECORDING");
							builderSingle.setCancelable(false);
							builderSingle.setMessage("Note: Click-me again to STOP Recording!");
							Drawable icon = p_activity.getResources().getDrawable(2131165312);
							builderSingle.setIcon(icon);
							ClickListenerBuilder clickListenerBuilder = new ClickListenerBuilder(p_activity, 16);
							builderSingle.setPositiveButton("START REC ▷", clickListenerBuilder);

							NegativeButtonClickListener onClickListener0 = new NegativeButtonClickListener(1);
							builderSingle.setNegativeButton("CANCEL", onClickListener0);
							builderSingle.show();
						} else {
							p_activity.runOnUiThread(new ActivityTask(p_activity, 8));

							Drawable playIcon = p_activity.getResources().getDrawable(2131165312);
							p_activity.recordImage.setImageDrawable(playIcon);

							AlertDialog.Builder builder = new AlertDialog.Builder(p_activity);

							builder.setTitle("Congratulations!");
							builder.setCancelable(false);
							Drawable icon = p_activity.getResources().getDrawable(2131165333);
							builder.setIcon(icon);
							builder.setMessage("REC saved\n\n▷ " + MainActivity.recordPath.replace("/storage/emulated/0", "File Explorer"));
							ClickListenerBuilder clickListenerBuilder = new ClickListenerBuilder(p_activity, 0);
							builder.setPositiveButton("Done", clickListenerBuilder);
							builder.show();
						}
					}
				}
				break;
			case 4:
                int _step_index = activity.autoPlaying;
				break;
			case 5:
				p_activity = activity;
				// The song list is blocked during autoplay.
				if (p_activity.autoPlaying != 1) {
                    p_activity.prepareSongList();
                    p_activity.showSongList();
				}
				break;
			default:
				activity.onBackPressed();
				break;
		}
	}
}
