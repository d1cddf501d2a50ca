package julie.pianika.lite.bus.bansuri;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * Kind selects the action, and target must have the matching type: 0 ends recording on
 * MainActivity, 1 on MainActivityPortrait, 2 runs one autoplay step on PianoCanvas, and any other
 * value runs one on PianoCanvasPortrait.
 */
public final class DelayedTask implements Runnable
{

	public final int kind;
	public final KeyEvent.Callback target;

	public DelayedTask(KeyEvent.Callback target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	public void run() {
		PianoCanvas x;
		int y;
		MainActivity activity;
		int p_step_index;
		MainActivityPortrait activity0;
		PianoCanvasPortrait docanvas0;
		int p_step_index0;
		int step;
		int[] sequence;
		
		switch(this.kind) {
			case 0:
				activity = (MainActivity) this.target;
				activity.recordingState = 0;
				// The recorder is stopped before release, and the field is cleared so later code
				// never touches the released recorder.
				activity.recorder.stop();
                activity.recorder.release();
                activity.recorder = null;
                activity.recordImage.setImageResource(2131165355);
                activity.playImage.setImageResource(2131165358);
                activity.stepImage.setImageResource(2131165367);
                // split always returns at least one element, even for empty input, so notes[0]
                // below exists.
                activity.notes = activity.songInput.getText().toString().split(" ");
                activity.songText = activity.songInput.getText().toString();
				activity.position = 0;
				activity.typedNotes = "";
                activity.noteView.setText(activity.notes[0].trim());
				activity.hitCount = 0;
				activity.lineNumber = 1;
				activity.releaseFlag = 0;
				activity.noteView.setTextColor(activity.getColor(2131034167));
                // The same key index goes to the activity and the canvas keyboard before the
                // redraw, so both agree.
                p_step_index = activity.nextHighlightedKey();
				activity.highlightedKey = p_step_index;

				PianoCanvas docanvas = activity.canvas;
				docanvas.keyboard.highlighted = p_step_index;
				docanvas.redraw(docanvas.getHolder());
				activity.refreshViews();

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				Drawable icon = activity.getResources().getDrawable(2131165333);
				builder.setIcon(icon);
				builder.setTitle("Congratulations!");
				builder.setCancelable(false);
				// The storage prefix of the saved path is replaced for display only.
				builder.setMessage("REC saved\n\n▷ " + MainActivity.recordPath.replace("/storage/emulated/0",  "File Explorer"));
				int which = 0;
				// which 0 routes Done to MainActivity.afterRecordSaved, matching this branch.
				builder.setPositiveButton("Done", new DialogClickListener(this, which));
				builder.show();
				break;
			case 1:
				activity0 = (MainActivityPortrait) this.target;
				activity0.recordingState = 0;
				activity0.recorder.stop();
                activity0.recorder.release();
                activity0.recorder = null;
                activity0.recordImage.setImageResource(2131165355);
                activity0.playImage.setImageResource(2131165358);
                activity0.stepImage.setImageResource(2131165367);
                activity0.notes = activity0.songInput.getText().toString().split(" ");
                activity0.songText = activity0.songInput.getText().toString();
				activity0.position = 0;
				activity0.typedNotes = "";
                activity0.noteView.setText(activity0.notes[0].trim());
				activity0.hitCount = 0;
				activity0.lineNumber = 1;
				activity0.releaseFlag = 0;
				activity0.noteView.setTextColor(activity0.getColor(2131034167));
                p_step_index0 = activity0.nextHighlightedKey();
				activity0.highlightedKey = p_step_index0;

				PianoCanvasPortrait docanvasPortrait = activity0.canvas;
				docanvasPortrait.keyboard.highlighted = p_step_index0;
				docanvasPortrait.redraw(docanvasPortrait.getHolder());
				activity0.refreshViews();

				AlertDialog.Builder dialog_congratulation = new AlertDialog.Builder(activity0);
				dialog_congratulation.setTitle("Congratulations!");
				dialog_congratulation.setCancelable(false);
				dialog_congratulation.setMessage("REC saved\n\n▷ " + MainActivityPortrait.recordPath.replace("/storage/emulated/0", "File Explorer"));
				// which 1 routes Done to MainActivityPortrait.onDialogDone.
				int which0 = 1;
				dialog_congratulation.setPositiveButton("Done", new DialogClickListener(this, which0));
				dialog_congratulation.show();
				break;
			case 2:
				x = (PianoCanvas) this.target;
				step = x.step;
				sequence = x.sequence;
				// Each run handles sequence[step] and schedules the next run 410 ms later, until
				// step reaches the end.
				if(step < sequence.length) {
					activity = x.activity;
					activity.releaseFlag = 0;
					y = sequence[step];
					// A value of 5 is a pause: no key is pressed, and only showNote(5) runs.
					if(y != 5) {
						int key_id = step + 1;
						// the key is released when the next step is a pause or the end
						if(key_id >= sequence.length || sequence[key_id] == 5) {
							activity.releaseFlag = 1;
						}

						x.keyboard.press(y);

						MainActivity activity2 = x.activity;
						int p_game_mode = MainActivity.keyLayout;
						int releaseFlag = activity2.releaseFlag;
						// In key layout 1, a release marks the same key when it is below 13 and
						// otherwise y - 14; for example, 16 marks 2.
						if(p_game_mode == 1) {
							x.markKey(y, 0);
							if(releaseFlag == 1) {
								if (y < 13) {
									x.markKey(y, 1);
								}
								else {
									x.markKey(y - 14, 1);
								}
							}
						}
						else {
							// In the default layout, a release marks the key 14 away; for example,
							// 3 marks 17 and 16 marks 2.
							x.markKey(y, 0);
							if(releaseFlag == 1) {
								x.markKey(y < 13 ? y + 14 : y - 14, 1);
							}
						}

						x.player.getClass();
						x.redraw(x.getHolder());
						x.activity.showNote(y);

						PianoCanvasTask doThread = new PianoCanvasTask(x, y, 0);
						// The key follow-up runs at 400 ms, before the next step at 410 ms.
						new Handler().postDelayed(doThread, 400);
					}
					else{
						activity.showNote(5);
					}

					Runnable runnable = new DelayedTask(x, 2);
					new Handler().postDelayed(runnable, 410);
					// step advances after scheduling. Both handlers post to this thread's looper,
					// so the next run reads the new value.
					x.step++;
				}
				else{
					MainActivity activity1 = x.activity;
					// At the end of the sequence, autoplay is cleared. If recording, the stop runs
					// 1 s later through kind 0; otherwise the song view resets here.
					if(activity1 != null){
						activity1.autoPlaying = 0;
						activity1.releaseFlag = 0;
						System.gc();
						System.runFinalization();

						Context context = activity1.getApplicationContext();
						Toast toast = Toast.makeText(context, "Okay Let's Play Pianika ♫", 0);
						toast.show();

						if(activity1.recordingState == 1) {
							Runnable runnable0 = new DelayedTask(activity1, 0);
							new Handler().postDelayed(runnable0, 1000);
						}
						else {
							activity1.recordImage.setImageResource(2131165355);
							activity1.playImage.setImageResource(2131165358);
							activity1.stepImage.setImageResource(2131165367);
							activity1.notes = activity1.songInput.getText().toString().split(" ");
							activity1.songText = activity1.songInput.getText().toString();
							activity1.position = 0;
							activity1.typedNotes = "";
							activity1.noteView.setText(activity1.notes[0].trim());
							activity1.hitCount = 0;
							activity1.lineNumber = 1;
							activity1.releaseFlag = 0;
							activity1.noteView.setTextColor(activity1.getColor(2131034167));
							p_step_index = activity1.nextHighlightedKey();
							activity1.highlightedKey = p_step_index;

							PianoCanvas doCanvas = activity1.canvas;
							doCanvas.keyboard.highlighted = p_step_index;
							doCanvas.redraw(doCanvas.getHolder());
							activity1.refreshViews();

						}
					}
				}
				break;
			default:
				docanvas0 = (PianoCanvasPortrait)this.target;
				step = docanvas0.step;
				sequence = docanvas0.sequence;
				if(step < sequence.length) {
					MainActivityPortrait activity2 = docanvas0.activity;
					activity2.releaseFlag = 0;
					y = sequence[step];
					if(y != 5) {
						int key_id0 = step + 1;
						// the key is released when the next step is a pause or the end
						if(key_id0 >= sequence.length || sequence[key_id0] == 5) {
							activity2.releaseFlag = 1;
						}

						docanvas0.keyboard.press(y);

						activity0 = docanvas0.activity;

						int p_game_mode0 = MainActivityPortrait.keyLayout;
						int releaseFlag0 = activity0.releaseFlag;
						if(p_game_mode0 == 1) {
							docanvas0.markKey(y, 0);
							if (releaseFlag0 == 1) {
								if (y < 13) {
									docanvas0.markKey(y, 1);
								}
								else {
									docanvas0.markKey(y - 14, 1);
								}
							}
						}
						else {
							docanvas0.markKey(y, 0);
							if (releaseFlag0 == 1) {
								docanvas0.markKey(y < 13 ? y + 14 : y - 14, 1);
							}
						}

						docanvas0.player.getClass();
						docanvas0.redraw(docanvas0.getHolder());
						docanvas0.activity.showNote(y);

						PianoPortraitTask doThread0_ = new PianoPortraitTask(docanvas0, y, 0);
						new Handler().postDelayed(doThread0_, 400);
					}
					else{
						activity2.showNote(5);
					}
					// Kind 3 falls into this default branch, so portrait autoplay keeps looping
					// here.
					Runnable runnable1 = new DelayedTask(docanvas0, 3);
					new Handler().postDelayed(runnable1, 410);
					docanvas0.step++;
				}
				else{
					MainActivityPortrait activity3 = docanvas0.activity;
					if(activity3 != null){
						activity3.autoPlaying = 0;
						activity3.releaseFlag = 0;
						System.gc();
						System.runFinalization();

						// Unlike the landscape branch, no toast is shown; a recording ends through
						// kind 1.
						if(activity3.recordingState == 1) {
							Runnable runnable0 = new DelayedTask(activity3, 1);
							new Handler().postDelayed(runnable0, 1000);
						}
						else{
							activity3.recordImage.setImageResource(2131165355);
							activity3.playImage.setImageResource(2131165358);
							activity3.stepImage.setImageResource(2131165367);
							activity3.notes = activity3.songInput.getText().toString().split(" ");
							activity3.songText = activity3.songInput.getText().toString();
							activity3.position = 0;
							activity3.typedNotes = "";
							activity3.noteView.setText(activity3.notes[0].trim());
							activity3.hitCount = 0;
							activity3.lineNumber = 1;
							activity3.releaseFlag = 0;
							activity3.noteView.setTextColor(activity3.getColor(2131034167));
							p_step_index0 = activity3.nextHighlightedKey();
							activity3.highlightedKey = p_step_index0;

							PianoCanvasPortrait docanvas_p = activity3.canvas;
							docanvas_p.keyboard.highlighted = p_step_index0;
							docanvas_p.redraw(docanvas_p.getHolder());
							activity3.refreshViews();

						}
					}
				}
				break;
		}
	}
}
