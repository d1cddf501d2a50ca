/*
 * Geometry, drawing and press state for the keyboard. keyAt maps a touch point to a place, and
 * press marks the key down and plays it. draw paints white keys, black keys and autoplay marks,
 * using each key's color.
 */
package julie.pianika.lite.bus.bansuri;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The 28 key places in two rows. Places 14 to 27 are the white keys, left to right; a black key
 * at place k (0 to 12) sits between the white keys k + 14 and k + 15. Places 1, 5, 8, 12 and 13
 * hold no key, and 5 is the pause code of an autoplay sequence.
 */
public final class PianoKeyboard {
	public static final String[] NAMES = {
			"D#", "", "F#", "G#", "A#", "", "C#", "D#'", "", "F#'", "G#'", "A#'", "", "",
			"D", "E", "F", "G", "A", "B", "C", "D'", "E'", "F'", "G'", "A'", "B'", "C''"};

	public final NotePlayer player;
	public final boolean[] down = new boolean[28];
	public int highlighted = -1;
	public final Paint paint = new Paint();

	public PianoKeyboard(NotePlayer player) {
		this.player = player;
	}

	/**
	 * The place of the key with this name; any other text is a pause (5).
	 */
	public static int keyOf(String name) {
		// Empty names are skipped, so "" never matches; the first equal name wins, e.g. "E" gives
		// 15 and "D#'" gives 7.
		for (int k = 0; k < NAMES.length; k++) {
			if (NAMES[k].length() > 0 && NAMES[k].equals(name)) {
				return k;
			}
		}
		return 5;
	}

	public void press(int k) {
		down[k] = true;
		player.play(k);
	}

	public void clear(int k) {
		down[k] = false;
	}

	/**
	 * The key under a point of a keyboard of the given size, or -1 where no key is.
	 */
	public int keyAt(float x, float y, int width, int height) {
		float white = width / 14f;
		// Rounds x to the nearest white-key boundary: with width 1400 a white key is 100 wide, and
		// x = 150 gives k = 1, a gap, so the white-key test below gives place 15.
		int k = (int) ((x + white / 2) / white) - 1;
		if (y < height * 0.6f && k >= 0 && k < 13 && NAMES[k].length() > 0
				&& Math.abs(x - (k + 1) * white) < white * 0.3f) {
			return k;
		}
		int w = (int) (x / white);
		// An x at or past the right edge gives w = 14 and so -1.
		return w >= 0 && w < 14 ? w + 14 : -1;
	}

	public void draw(Canvas canvas, int[] marks) {
		float white = canvas.getWidth() / 14f;
		float height = canvas.getHeight();
		canvas.drawColor(Color.DKGRAY);
		// White keys go first, so the black keys drawn next cover them.
		for (int k = 14; k < 28; k++) {
			paint.setColor(color(k, Color.WHITE));
			canvas.drawRect((k - 14) * white + 1, 0, (k - 13) * white - 1, height, paint);
		}
		for (int k = 0; k < 13; k++) {
			if (NAMES[k].length() > 0) {
				paint.setColor(color(k, Color.BLACK));
				canvas.drawRect((k + 0.7f) * white, 0, (k + 1.3f) * white, height * 0.6f, paint);
			}
		}
		for (int k = 0; k < 28; k++) {
			if (marks[k] != 0) {
				// A played key is marked blue, the release of a phrase red.
				paint.setColor(marks[k] == 1 ? Color.BLUE : Color.RED);
				// Black-key marks sit on their white-key boundary at half height; white-key marks
				// sit at the key's center near the bottom.
				float x = k < 14 ? (k + 1) * white : (k - 13.5f) * white;
				canvas.drawCircle(x, k < 14 ? height * 0.5f : height * 0.9f, white * 0.15f, paint);
			}
		}
	}

	public int color(int k, int normal) {
		// Pressed orange wins over the green highlight, so a held highlighted key shows orange.
		return down[k] ? Color.rgb(255, 140, 0) : k == highlighted ? Color.rgb(60, 200, 90) : normal;
	}
}
