/*
 * Runnable posted on the main thread that does one of four jobs chosen by kind, with target cast
 * to the type that job needs. Kinds 0 and 1 finish a recording for MainActivity or
 * MainActivityPortrait: they stop and release the recorder, reset the song state and views, and
 * show a saved dialog. Kinds 2 and 3 drive auto-play on PianoCanvas or PianoCanvasPortrait. Each
 * run plays one step of sequence and reposts itself after 410 ms until the sequence ends. It then
 * resets the song state or, while recording, posts kind 0 or 1 a second later.
 */
package julie.pianika.lite.bus.bansuri;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

public final class DelayedTask implements Runnable
{

	/**
	 * 0 stops a landscape recording, 1 stops a portrait recording, 2 is a landscape auto-play step
	 * and any other value is a portrait step; target must be of the matching class or the cast
	 * fails.
	 */
	public final int kind;
	public final KeyEvent.Callback target;

	public DelayedTask(KeyEvent.Callback target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	public void run() {
		PianoCanvas pianoCanvas;
		int key;
		MainActivity activity;
		int nextKey;
		MainActivityPortrait portrait;
		PianoCanvasPortrait portraitCanvas;
		int portraitNextKey;
		int step;
		int[] sequence;
		
		switch(this.kind) {
			case 0:
				activity = (MainActivity) this.target;
				activity.recordingState = 0;
				activity.recorder.stop();
                activity.recorder.release();
                // Nulling the field leaves no reference to the recorder after it has been
                // released.
                activity.recorder = null;
                activity.recordImage.setImageResource(2131165355);
                activity.playImage.setImageResource(2131165358);
                activity.stepImage.setImageResource(2131165367);
                // Splits the song text on single spaces so playing restarts at the first note; an
                // empty input still yields one empty element, so notes[0] exists.
                activity.notes = activity.songInput.getText().toString().split(" ");
                activity.songText = activity.songInput.getText().toString();
				activity.position = 0;
				activity.typedNotes = "";
                activity.noteView.setText(activity.notes[0].trim());
				activity.hitCount = 0;
				activity.lineNumber = 1;
				activity.releaseFlag = 0;
				activity.noteView.setTextColor(activity.getColor(2131034167));
                nextKey = activity.nextHighlightedKey();
				// The key is stored in both the activity and the canvas keyboard, then redrawn so
				// the highlight shows on screen.
				activity.highlightedKey = nextKey;

				PianoCanvas docanvas = activity.canvas;
				docanvas.keyboard.highlighted = nextKey;
				docanvas.redraw(docanvas.getHolder());
				activity.refreshViews();

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				Drawable icon = activity.getResources().getDrawable(2131165333);
				builder.setIcon(icon);
				builder.setTitle("Congratulations!");
				builder.setCancelable(false);
				// The shown path has the storage prefix replaced by the words File Explorer; a
				// path without that prefix is shown unchanged.
				builder.setMessage("REC saved\n\n▷ " + MainActivity.recordPath.replace("/storage/emulated/0",  "File Explorer"));
				// which 0 routes Done to MainActivity.afterRecordSaved.
				builder.setPositiveButton("Done", new DialogClickListener(this, 0));
				builder.show();
				break;
			case 1:
				// Portrait copy of case 0, except that its dialog has no icon.
				portrait = (MainActivityPortrait) this.target;
				portrait.recordingState = 0;
				portrait.recorder.stop();
                portrait.recorder.release();
                portrait.recorder = null;
                portrait.recordImage.setImageResource(2131165355);
                portrait.playImage.setImageResource(2131165358);
                portrait.stepImage.setImageResource(2131165367);
                portrait.notes = portrait.songInput.getText().toString().split(" ");
                portrait.songText = portrait.songInput.getText().toString();
				portrait.position = 0;
				portrait.typedNotes = "";
                portrait.noteView.setText(portrait.notes[0].trim());
				portrait.hitCount = 0;
				portrait.lineNumber = 1;
				portrait.releaseFlag = 0;
				portrait.noteView.setTextColor(portrait.getColor(2131034167));
                portraitNextKey = portrait.nextHighlightedKey();
				portrait.highlightedKey = portraitNextKey;

				PianoCanvasPortrait docanvasPortrait = portrait.canvas;
				docanvasPortrait.keyboard.highlighted = portraitNextKey;
				docanvasPortrait.redraw(docanvasPortrait.getHolder());
				portrait.refreshViews();

				AlertDialog.Builder congratulation = new AlertDialog.Builder(portrait);
				congratulation.setTitle("Congratulations!");
				congratulation.setCancelable(false);
				congratulation.setMessage("REC saved\n\n▷ " + MainActivityPortrait.recordPath.replace("/storage/emulated/0", "File Explorer"));
				// which 1 routes Done to MainActivityPortrait.onDialogDone.
				congratulation.setPositiveButton("Done", new DialogClickListener(this, 1));
				congratulation.show();
				break;
			case 2:
				pianoCanvas = (PianoCanvas) this.target;
				// step indexes sequence and is incremented after this task reposts itself, so the
				// posted run sees the next index.
				step = pianoCanvas.step;
				sequence = pianoCanvas.sequence;
				if(step < sequence.length) {
					activity = pianoCanvas.activity;
					// releaseFlag is cleared on every step and set only for the last key before a
					// pause or the end.
					activity.releaseFlag = 0;
					key = sequence[step];
					if(key != 5) {
						// Example for sequence {3, 5, 7}: step 0 plays 3 with release because the
						// next entry is 5, step 1 is a pause, and step 2 plays 7 with release
						// because it is last.
						int nextStep = step + 1;
						// the key is released when the next step is a pause or the end
						if(nextStep >= sequence.length || sequence[nextStep] == 5) {
							activity.releaseFlag = 1;
						}

						pianoCanvas.keyboard.press(key);

						int layout = MainActivity.keyLayout;
						int releaseFlag = activity.releaseFlag;
						// In key layout 1, a release marks the same key when it is below 13 and
						// otherwise key - 14; for example, 16 marks 2.
						if(layout == 1) {
							pianoCanvas.markKey(key, 0);
							if(releaseFlag == 1) {
								if (key < 13) {
									pianoCanvas.markKey(key, 1);
								}
								else {
									pianoCanvas.markKey(key - 14, 1);
								}
							}
						}
						else {
							// Outside layout 1 the release mark goes to the key 14 away; for
							// example, 3 marks 17 and 16 marks 2.
							pianoCanvas.markKey(key, 0);
							if(releaseFlag == 1) {
								pianoCanvas.markKey(key < 13 ? key + 14 : key - 14, 1);
							}
						}

						pianoCanvas.redraw(pianoCanvas.getHolder());
						pianoCanvas.activity.showNote(key);

						// Releases the pressed key after 400 ms, just before the next step runs at
						// 410 ms.
						PianoCanvasTask releaseTask = new PianoCanvasTask(pianoCanvas, key, 0);
						new Handler().postDelayed(releaseTask, 400);
					}
					else{
						activity.showNote(5);
					}

					Runnable nextRun = new DelayedTask(pianoCanvas, 2);
					// new Handler() binds to the current thread's looper, so the chain keeps
					// running on the thread that runs this task.
					new Handler().postDelayed(nextRun, 410);
					pianoCanvas.step++;
				}
				else{
					// The sequence is exhausted; if activity is null, nothing more happens.
					activity = pianoCanvas.activity;
					if(activity != null){
						activity.autoPlaying = 0;
						activity.releaseFlag = 0;
						System.gc();
						System.runFinalization();

						Context context = activity.getApplicationContext();
						Toast toast = Toast.makeText(context, "Okay Let's Play Pianika ♫", Toast.LENGTH_SHORT);
						toast.show();

						// While recording, the stop is delayed 1000 ms through kind 0, which does
						// the same reset and also shows the saved dialog.
						if(activity.recordingState == 1) {
							Runnable stopRecording = new DelayedTask(activity, 0);
							new Handler().postDelayed(stopRecording, 1000);
						}
						else {
							// Without a recording, this resets the same state as kind 0 but
							// touches no recorder and shows no dialog.
							activity.recordImage.setImageResource(2131165355);
							activity.playImage.setImageResource(2131165358);
							activity.stepImage.setImageResource(2131165367);
							activity.notes = activity.songInput.getText().toString().split(" ");
							activity.songText = activity.songInput.getText().toString();
							activity.position = 0;
							activity.typedNotes = "";
							activity.noteView.setText(activity.notes[0].trim());
							activity.hitCount = 0;
							activity.lineNumber = 1;
							activity.releaseFlag = 0;
							activity.noteView.setTextColor(activity.getColor(2131034167));
							nextKey = activity.nextHighlightedKey();
							activity.highlightedKey = nextKey;

							PianoCanvas doCanvas = activity.canvas;
							doCanvas.keyboard.highlighted = nextKey;
							doCanvas.redraw(doCanvas.getHolder());
							activity.refreshViews();

						}
					}
				}
				break;
			default:
				// Portrait copy of case 2; unlike it, the end of the sequence shows no toast.
				portraitCanvas = (PianoCanvasPortrait)this.target;
				step = portraitCanvas.step;
				sequence = portraitCanvas.sequence;
				if(step < sequence.length) {
					portrait = portraitCanvas.activity;
					portrait.releaseFlag = 0;
					key = sequence[step];
					if(key != 5) {
						int nextStep = step + 1;
						// the key is released when the next step is a pause or the end
						if(nextStep >= sequence.length || sequence[nextStep] == 5) {
							portrait.releaseFlag = 1;
						}

						portraitCanvas.keyboard.press(key);

						int layout = MainActivityPortrait.keyLayout;
						int releaseFlag = portrait.releaseFlag;
						if(layout == 1) {
							portraitCanvas.markKey(key, 0);
							if (releaseFlag == 1) {
								if (key < 13) {
									portraitCanvas.markKey(key, 1);
								}
								else {
									portraitCanvas.markKey(key - 14, 1);
								}
							}
						}
						else {
							portraitCanvas.markKey(key, 0);
							if (releaseFlag == 1) {
								portraitCanvas.markKey(key < 13 ? key + 14 : key - 14, 1);
							}
						}

						portraitCanvas.redraw(portraitCanvas.getHolder());
						portraitCanvas.activity.showNote(key);

						PianoPortraitTask releaseTask = new PianoPortraitTask(portraitCanvas, key, 0);
						new Handler().postDelayed(releaseTask, 400);
					}
					else{
						portrait.showNote(5);
					}
					// Kind 3 falls to default, so the portrait chain keeps reposting itself.
					Runnable nextRun = new DelayedTask(portraitCanvas, 3);
					new Handler().postDelayed(nextRun, 410);
					portraitCanvas.step++;
				}
				else{
					portrait = portraitCanvas.activity;
					if(portrait != null){
						portrait.autoPlaying = 0;
						portrait.releaseFlag = 0;
						System.gc();
						System.runFinalization();

						if(portrait.recordingState == 1) {
							// Kind 1 stops the portrait recording and shows its saved dialog.
							Runnable stopRecording = new DelayedTask(portrait, 1);
							new Handler().postDelayed(stopRecording, 1000);
						}
						else{
							portrait.recordImage.setImageResource(2131165355);
							portrait.playImage.setImageResource(2131165358);
							portrait.stepImage.setImageResource(2131165367);
							portrait.notes = portrait.songInput.getText().toString().split(" ");
							portrait.songText = portrait.songInput.getText().toString();
							portrait.position = 0;
							portrait.typedNotes = "";
							portrait.noteView.setText(portrait.notes[0].trim());
							portrait.hitCount = 0;
							portrait.lineNumber = 1;
							portrait.releaseFlag = 0;
							portrait.noteView.setTextColor(portrait.getColor(2131034167));
							portraitNextKey = portrait.nextHighlightedKey();
							portrait.highlightedKey = portraitNextKey;

							PianoCanvasPortrait docanvas_p = portrait.canvas;
							docanvas_p.keyboard.highlighted = portraitNextKey;
							docanvas_p.redraw(docanvas_p.getHolder());
							portrait.refreshViews();

						}
					}
				}
				break;
		}
	}
}
