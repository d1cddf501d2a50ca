/*
 * Portrait screen with the same learn-mode flow as MainActivity. The song is split into notes and
 * key places, correct touches from PianoCanvasPortrait move position on, and showPosition moves
 * the keyboard highlight. It also counts launches in shared preferences and then runs
 * MainClickListener2 code 4 itself. stopSong records in autoPlay whether autoplay was running
 * before ending it, and playSong can start the song again.
 */
package julie.pianika.lite.bus.bansuri;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ads.FullScreenAd;
import admodel.LoadRequest;
import listeners.NegativeButtonClickListener;
import registry.Registry;

/**
 * The portrait screen: the twin of MainActivity, with an info dialog in place of the song list and
 * a promo dialog from the fourth launch on.
 */
public class MainActivityPortrait extends Activity {
	public static String recordPath = "";
	/**
	 * 0 for the default key layout; DelayedTask marks keys by it.
	 */
	public static int keyLayout;

	public PianoCanvasPortrait canvas;
	public ImageView playImage;
	public ImageView recordImage;
	public ImageView stepImage;
	public TextView noteView;
	public TextView typedView;
	public TextView scoreView;
	public EditText songInput;
	public MediaRecorder recorder;
	public FullScreenAd interstitialAd;

	public String[] songTexts;
	public String songText;
	public String[] notes;
	public int[] songKeys;
	public String typedNotes = "";
	public int position;
	public int highlightedKey = -1;
	public int hitCount;
	public int lineNumber = 1;
	public int autoPlaying;
	public int recordingState;
	public int releaseFlag;
	/**
	 * Launches so far, including this one; read from and written back to the "pianika" preferences
	 * in onCreate.
	 */
	public int launchCount;
	/**
	 * 1 when stopSong() ended a running autoplay, so the info dialog's Ok plays the song again.
	 */
	public int autoPlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_portrait);
		canvas = findViewById(R.id.canvas);
		playImage = findViewById(R.id.play);
		recordImage = findViewById(R.id.record);
		stepImage = findViewById(R.id.step);
		noteView = findViewById(R.id.note);
		typedView = findViewById(R.id.typed);
		scoreView = findViewById(R.id.score);
		songInput = findViewById(R.id.song);
		playImage.setOnClickListener(new MainClickListener2(this, 0));
		findViewById(R.id.store).setOnClickListener(new MainClickListener2(this, 1));
		findViewById(R.id.turn).setOnClickListener(new MainClickListener2(this, 2));
		recordImage.setOnClickListener(new MainClickListener2(this, 3));
		stepImage.setOnClickListener(new MainClickListener2(this, 5));
		// Only the note texts are loaded, and selectSong(0) needs them filled first.
		songTexts = getResources().getStringArray(R.array.song_notes);
		selectSong(0);
		FullScreenAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new LoadRequest(new Registry(10)), new ResultCallback(this, 1));
		SharedPreferences preferences = getSharedPreferences("pianika", MODE_PRIVATE);
		// A first launch reads the default 0 and stores 1; apply() writes in the background, but
		// the field already holds the new count.
		launchCount = preferences.getInt("launchCount", 0) + 1;
		preferences.edit().putInt("launchCount", launchCount).apply();
		// Called directly with a null view after launchCount is set, so code 4 sees this launch's
		// count.
		new MainClickListener2(this, 4).onClick(null);
	}

	/**
	 * Puts song i in the song view and starts learning it from its first note.
	 */
	public void selectSong(int i) {
		songInput.setText(songTexts[i]);
		songText = songTexts[i];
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
		// A touch that is not the lit key only turns the note red; nothing else changes.
		if (k != highlightedKey) {
			noteView.setTextColor(Color.RED);
			return;
		}
		typedNotes = typedNotes + notes[position].trim() + " ";
		hitCount++;
		position++;
		// Past the last note a new line starts and typedNotes is cleared; from a fresh start on a
		// three-note song, the third correct hit leaves hitCount 3 and lineNumber 2.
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
		// redraw skips drawing while the surface has no canvas, and surfaceCreated repaints later.
		canvas.redraw(canvas.getHolder());
		refreshViews();
	}

	public int nextHighlightedKey() {
		return PianoKeyboard.keyOf(notes[position].trim());
	}

	public void refreshViews() {
		typedView.setText(typedNotes);
		scoreView.setText("Hits: " + hitCount + "  Line: " + lineNumber);
	}

	public void showNote(int k) {
		// Places with no key have empty names, which clears the view.
		noteView.setText(PianoKeyboard.NAMES[k]);
	}

	public void onAutoPlayStarted() {
		playImage.setImageResource(R.drawable.playing);
	}

	public void showPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Permissions");
		builder.setMessage("Recording needs the microphone and the storage.");
		// Allow goes to MainDialogListener code 14, while Cancel only dismisses.
		builder.setPositiveButton("Allow", new MainDialogListener(this, 14));
		builder.setNegativeButton("Cancel", new NegativeButtonClickListener(1));
		builder.show();
	}

	public void playSong() {
		// Stands in for a tap on the play button by running the code-0 listener with playImage as
		// the view.
		new MainClickListener2(this, 0).onClick(playImage);
	}

	/**
	 * Ends a running autoplay at its next step and silences the player.
	 */
	public void stopSong() {
		// Stored first so the caller can later tell whether a song was interrupted; it is 0 when
		// no autoplay ran.
		autoPlay = autoPlaying;
		if (autoPlaying == 1) {
			canvas.step = canvas.sequence.length;
		}
		// Releases only the player now sounding; it does nothing when none is.
		canvas.player.reset();
	}

	public void onDialogDone() {
		// Nothing is shown until an interstitial has been stored in interstitialAd.
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
	}
}
