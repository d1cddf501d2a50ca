/*
 * Landscape screen holding the learn-mode state. The chosen song is split into note names and key
 * places, and position walks through them. Each correct key touch reported by PianoCanvas moves
 * position on, counting hits and finished passes. showPosition hands the current key to the
 * keyboard as its highlight and redraws. Buttons are wired to MainClickListener codes, recording
 * goes through ActivityTask, and afterRecordSaved shows the interstitial when one is held.
 */
package julie.pianika.lite.bus.bansuri;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ads.FullScreenAd;
import admodel.LoadRequest;
import registry.Registry;

/**
 * The landscape screen: the keyboard, the learn mode (the next note of the song shown and its key
 * lit), autoplay, recording and the song list.
 */
public class MainActivity extends Activity {
	/**
	 * Static, so it is shared by every instance; ActivityTask kind 9 writes the new recording's
	 * path here.
	 */
	public static String recordPath = "";
	/**
	 * 0 for the default key layout; DelayedTask marks keys by it.
	 */
	public static int keyLayout;

	public PianoCanvas canvas;
	public ImageView playImage;
	public ImageView recordImage;
	public ImageView stepImage;
	public TextView noteView;
	public TextView typedView;
	public TextView scoreView;
	public EditText songInput;
	public MediaRecorder recorder;
	public FullScreenAd interstitialAd;

	/**
	 * songTitles and songTexts are parallel arrays; prepareSongList must fill them before
	 * selectSong or showSongList runs.
	 */
	public String[] songTitles;
	public String[] songTexts;
	public String songText;
	public String[] notes;
	public int[] songKeys;
	public String typedNotes = "";
	/**
	 * Index into notes of the note to play next; onKeyTouched wraps it back to 0 at the end of the
	 * song.
	 */
	public int position;
	public int highlightedKey = -1;
	public int hitCount;
	/**
	 * Counts passes through the song starting at 1; each wrap in onKeyTouched adds one.
	 */
	public int lineNumber = 1;
	public int autoPlaying;
	public int recordingState;
	public int releaseFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		canvas = findViewById(R.id.canvas);
		playImage = findViewById(R.id.play);
		recordImage = findViewById(R.id.record);
		stepImage = findViewById(R.id.step);
		noteView = findViewById(R.id.note);
		typedView = findViewById(R.id.typed);
		scoreView = findViewById(R.id.score);
		songInput = findViewById(R.id.song);
		playImage.setOnClickListener(new MainClickListener(this, 0));
		findViewById(R.id.store).setOnClickListener(new MainClickListener(this, 1));
		findViewById(R.id.turn).setOnClickListener(new MainClickListener(this, 2));
		recordImage.setOnClickListener(new MainClickListener(this, 3));
		stepImage.setOnClickListener(new MainClickListener(this, 5));
		findViewById(R.id.back).setOnClickListener(new MainClickListener(this, 6));
		// The song list must be loaded before selectSong(0) reads songTexts[0].
		prepareSongList();
		selectSong(0);
		FullScreenAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new LoadRequest(new Registry(10)), new ResultCallback(this, 0));
	}

	public void prepareSongList() {
		songTitles = getResources().getStringArray(R.array.song_titles);
		songTexts = getResources().getStringArray(R.array.song_notes);
	}

	public void showSongList() {
		// The picked index is also used in songTexts, so the two resource arrays must line up.
		new AlertDialog.Builder(this).setTitle("Songs").setItems(songTitles, (dialog, which) -> selectSong(which)).show();
	}

	/**
	 * Puts song i in the song view and starts learning it from its first note.
	 */
	public void selectSong(int i) {
		songInput.setText(songTexts[i]);
		songText = songTexts[i];
		// Splits on single spaces: "D E  F" gives ["D", "E", "", "F"], and the empty note maps to
		// place 5, the pause, so songKeys is [14, 15, 5, 16].
		notes = songText.split(" ");
		songKeys = new int[notes.length];
		for (int k = 0; k < notes.length; k++) {
			songKeys[k] = PianoKeyboard.keyOf(notes[k].trim());
		}
		position = 0;
		typedNotes = "";
		hitCount = 0;
		lineNumber = 1;
		showPosition();
	}

	/**
	 * Learn mode: the lit key moves the song on, any other key turns the note red.
	 */
	public void onKeyTouched(int k) {
		if (k != highlightedKey) {
			noteView.setTextColor(Color.RED);
			return;
		}
		typedNotes = typedNotes + notes[position].trim() + " ";
		hitCount++;
		position++;
		// Example with notes ["D", "E"]: hitting 15 at position 1 makes position 2, so lineNumber
		// goes to 2 and the song starts over with an empty typed line.
		if (position >= notes.length) {
			lineNumber++;
			position = 0;
			typedNotes = "";
		}
		noteView.setTextColor(getColor(2131034167));
		showPosition();
	}

	public void showPosition() {
		noteView.setText(notes[position].trim());
		highlightedKey = nextHighlightedKey();
		canvas.keyboard.highlighted = highlightedKey;
		// Before the surface exists lockCanvas returns null and redraw draws nothing;
		// surfaceCreated later draws the highlight.
		canvas.redraw(canvas.getHolder());
		refreshViews();
	}

	/**
	 * Gives the same value as songKeys[position], recomputed from the note text.
	 */
	public int nextHighlightedKey() {
		return PianoKeyboard.keyOf(notes[position].trim());
	}

	public void refreshViews() {
		typedView.setText(typedNotes);
		scoreView.setText("Hits: " + hitCount + "  Line: " + lineNumber);
	}

	public void showNote(int k) {
		// A gap place such as 1 has an empty name, so the view is cleared.
		noteView.setText(PianoKeyboard.NAMES[k]);
	}

	public void onAutoPlayStarted() {
		playImage.setImageResource(R.drawable.playing);
	}

	public void askPermissions() {
		// Request code 1 marks this request in the permission result callback.
		requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
	}

	public void afterRecordSaved() {
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
	}
}
