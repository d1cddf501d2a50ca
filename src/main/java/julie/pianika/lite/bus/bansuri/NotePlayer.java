/*
 * Turns a key place into the raw resource named key plus the place, and plays it with a fresh
 * MediaPlayer each time.
 */
package julie.pianika.lite.bus.bansuri;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the tone of a key from res/raw/key{place}.wav.
 */
public final class NotePlayer {
	public final Context context;
	public MediaPlayer sounding;

	public NotePlayer(Context context) {
		this.context = context;
	}

	public void play(int k) {
		int id = context.getResources().getIdentifier("key" + k, "raw", context.getPackageName());
		// Each call replaces sounding with a new player, so reset() reaches only the latest one.
		sounding = MediaPlayer.create(context, id);
		sounding.setOnCompletionListener(new ReleaseOnCompletionListener(0));
		sounding.start();
	}

	public void reset() {
		// The null check makes a second reset a no-op.
		if (sounding != null) {
			sounding.release();
			sounding = null;
		}
	}
}
