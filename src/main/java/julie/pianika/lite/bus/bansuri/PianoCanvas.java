/*
 * Surface view for MainActivity that draws a PianoKeyboard and turns touches into key presses. A
 * down touch finds the key, plays it, redraws and reports it to the activity's learn mode. The
 * matching up touch runs a PianoCanvasTask for that key. Autoplay state lives in sequence, step
 * and marks, which DelayedTask steps through.
 */
package julie.pianika.lite.bus.bansuri;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Arrays;

/**
 * The keyboard of MainActivity. Autoplay runs one DelayedTask (kind 2) per step of sequence.
 */
public class PianoCanvas extends SurfaceView implements SurfaceHolder.Callback {
	public final MainActivity activity;
	public final NotePlayer player;
	public final PianoKeyboard keyboard;
	/**
	 * One entry per key place: 0 means unmarked, markKey stores state + 1, and PianoKeyboard draws
	 * 1 in blue and anything higher in red.
	 */
	public final int[] marks = new int[28];
	public int[] sequence = new int[0];
	public int step;
	public int touchedKey = -1;

	public PianoCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view must sit in a MainActivity layout; any other context fails this cast.
		activity = (MainActivity) context;
		player = new NotePlayer(context);
		keyboard = new PianoKeyboard(player);
		getHolder().addCallback(this);
	}

	public void markKey(int k, int state) {
		marks[k] = state + 1;
	}

	public void redraw(SurfaceHolder holder) {
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			keyboard.draw(canvas, marks);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void startAutoPlay(int[] keys) {
		sequence = keys;
		step = 0;
		Arrays.fill(marks, 0);
		// new Handler() binds to the calling thread's looper, so the first step runs later on that
		// thread, not inside this call.
		new Handler().post(new DelayedTask(this, 2));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				touchedKey = keyboard.keyAt(event.getX(), event.getY(), getWidth(), getHeight());
				if (touchedKey != -1) {
					keyboard.press(touchedKey);
					redraw(getHolder());
					activity.onKeyTouched(touchedKey);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (touchedKey != -1) {
					new PianoCanvasTask(this, touchedKey, 0).run();
					// Cleared so a later up event with no key on record does nothing.
					touchedKey = -1;
				}
				break;
		}
		// Returning true for the down event keeps the rest of the gesture coming, including the up
		// that releases the key.
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		redraw(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		redraw(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
