/*
 * Runnable that starts or stops microphone recording for one of the two screens, chosen by kind.
 * The start cases make a fresh file path under the public Music folder and store it in that
 * screen's static recordPath. They set recordingState to 1 only when a recorder was returned. The
 * stop cases stop and release the recorder, then clear the field, because a released MediaRecorder
 * cannot be used again.
 */
package compat;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import julie.pianika.lite.bus.bansuri.MainActivity;
import julie.pianika.lite.bus.bansuri.MainActivityPortrait;
import julie.pianika.lite.bus.bansuri.MainDialogListener;

/**
 * Starts and stops the microphone recording: 8 stops MainActivity's, 9 starts it, 10 stops
 * MainActivityPortrait's and 11 starts it (target is then the MainDialogListener).
 */
public final class ActivityTask implements Runnable {
	public final Object target;
	public final int kind;

	public ActivityTask(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		// Any kind other than 8, 9 and 10 falls to the default branch, which expects a
		// MainDialogListener target.
		switch (kind) {
			case 8:
				MainActivity activity = (MainActivity) target;
				stop(activity.recorder);
				activity.recorder = null;
				activity.recordingState = 0;
				break;
			case 9:
				activity = (MainActivity) target;
				MainActivity.recordPath = newPath();
				activity.recorder = start(MainActivity.recordPath);
				// start() returns null when prepare() fails, so the state drops back to 0 in that
				// case.
				activity.recordingState = activity.recorder != null ? 1 : 0;
				break;
			case 10:
				MainActivityPortrait portrait = (MainActivityPortrait) target;
				stop(portrait.recorder);
				portrait.recorder = null;
				portrait.recordingState = 0;
				break;
			default:
				portrait = ((MainDialogListener) target).portrait;
				MainActivityPortrait.recordPath = newPath();
				portrait.recorder = start(MainActivityPortrait.recordPath);
				portrait.recordingState = portrait.recorder != null ? 1 : 0;
				break;
		}
	}

	/**
	 * A new file in the public Music folder.
	 */
	public static String newPath() {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
		folder.mkdirs();
		return new File(folder, "Pianika_" + System.currentTimeMillis() + ".m4a").getPath();
	}

	public static MediaRecorder start(String path) {
		MediaRecorder recorder = new MediaRecorder();
		// MediaRecorder needs the audio source set before the output format, and the encoder after
		// the format, all before prepare().
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setOutputFile(path);
		try {
			recorder.prepare();
		} catch (IOException e) {
			Log.e("ActivityTask", "Recording can not start", e);
			recorder.release();
			return null;
		}
		recorder.start();
		return recorder;
	}

	public static void stop(MediaRecorder recorder) {
		// stop() must come before release(); after release the object is dead, which is why
		// callers set their field to null.
		recorder.stop();
		recorder.release();
	}
}
