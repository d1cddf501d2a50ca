package julie.pianika.lite.bus.bansuri;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

/**
 * Click handler keyed by an action code, in the same way as MainDialogListener. Codes 0 to 5 are
 * handled here; any other code switches to MainActivity and finishes this one.
 */
public final class MainClickListener2 implements View.OnClickListener {
    public final MainActivityPortrait portrait;
    public final int action;

    public MainClickListener2(MainActivityPortrait portrait, int action) {
        this.action = action;
        this.portrait = portrait;
    }

    @Override
    public final void onClick(View view) {
        MainActivityPortrait p = portrait;
        switch (action) {
            case 0:
                // -1 means no key is pending. A pending key is pressed and drawn before the song
                // starts. It is then cleared so the next click does not press it again, and
                // lineIndex goes back to the start.
                int pendingKey = p.pendingKey;
                if (pendingKey != -1) {
                    PianoCanvasPortrait canvas = p.pianoCanvas;
                    canvas.keyboard.pressKey(pendingKey);
                    canvas.effects.update();
                    canvas.redraw(canvas.getHolder());
                    p.lineIndex = 0;
                    p.pendingKey = -1;
                }

                // Only playState 0 starts the song. Setting it to 1 makes further clicks skip this
                // block.
                if (p.playState == 0) {
                    p.pianoCanvas.startSong(p.selectedSong);
                    p.playState = 1;
                    p.onSongStarted();
                }
                break;

            case 1:
                try {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=vk.color.block.puzzle")));
                } catch (ActivityNotFoundException e) {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=vk.color.block.puzzle")));
                }
                break;

            case 2:
                p.startActivity(new Intent(p, MainActivity.class));
                // Finishing after the start removes this activity, so Back does not return to it.
                p.finish();
                break;

            case 3:
                // Recording clicks are ignored while playState is 1.
                if (p.playState != 1) {
                    int permissionCheck1 = A.h_2.a(p, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permissionCheck2 = A.h_2.a(p, Manifest.permission.RECORD_AUDIO);
                    // Both storage and microphone must be granted. If either is missing, the
                    // permission dialog is shown instead.
                    if (permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
                        // recordState 0 offers to start recording. Any other value treats the
                        // click as a stop and reports the saved file.
                        if (p.recordState == 0) {
                            H.h_2 alertDialogBuilder = new H.h_2(p);
                            e.e_2 AlertParams = (e.e_2) alertDialogBuilder.n;
                            AlertParams.d = "RECORDING";
                            AlertParams.m = false;
                            AlertParams.f = "Note: Click-me again to STOP Recording!";
                            AlertParams.c = p.getResources().getDrawable(2131165312);
                            alertDialogBuilder.h("START REC \u25b7", new MainDialogListener(p, 0));
                            alertDialogBuilder.j("CANCEL", new T0.e_2(2));
                            alertDialogBuilder.l();
                        } else {
                            p.runOnUiThread(new A.a_2(p, 10));
                            p.recordButton.setImageDrawable(p.getResources().getDrawable(2131165312));
                            H.h_2 alertDialogBuilder = new H.h_2(p);
                            e.e_2 AlertParams = (e.e_2) alertDialogBuilder.n;
                            AlertParams.d = "Congratulations!";
                            AlertParams.m = false;
                            AlertParams.c = p.getResources().getDrawable(2131165312);
                            // Only the primary-storage prefix is swapped for display. For example,
                            // "/storage/emulated/0/Music/r.mp3" is shown as "File
                            // Explorer/Music/r.mp3", and other paths are shown unchanged.
                            AlertParams.f = "REC saved\n\n\u25b7 " + MainActivityPortrait.recordingPath.replace("/storage/emulated/0", "File Explorer");
                            alertDialogBuilder.h("Done", new MainDialogListener(p, 1));
                            alertDialogBuilder.l();
                        }
                    } else {
                        p.showPermissionDialog();
                    }
                }
                break;

            case 4:
                // The promo dialog appears only when launchCount is above 3, that is from the
                // fourth launch on.
                if (p.launchCount > 3) {
                    String textLang = Locale.getDefault().getDisplayLanguage();
                    final String appName = "ss.kalimba.with.numbers.songs";
                    PackageManager pm = p.getPackageManager();
                    try {
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // absent, so the promo dialog is built only in the catch.
                        pm.getApplicationInfo(appName, 0);
                    } catch (PackageManager.NameNotFoundException ex) {
                        // Advertise the Kalimba app only when it is not installed
                        if (textLang.equals("Tiếng Việt")) {
                            ImageView dialogImage = new ImageView(p);
                            dialogImage.setImageResource(2131165371);
                            H.h_2 alertBuilder2 = new H.h_2(new j.d_2(p, 2131820546));
                            e.e_2 AlertParams = (e.e_2) alertBuilder2.n;
                            AlertParams.d = "Kalimba Numbers. Học đàn Kalimba theo số \u2714";
                            AlertParams.m = false;
                            alertBuilder2.k("Ok, Download", new MainDialogListener(p, 2));
                            alertBuilder2.j("Cancel", new T0.e_2(3));
                            AlertParams.q = dialogImage;
                            alertBuilder2.g();
                            alertBuilder2.l();
                        } else {
                            ImageView dialogImage = new ImageView(p);
                            dialogImage.setImageResource(2131165369);
                            H.h_2 alertBuilder2 = new H.h_2(new j.d_2(p, 2131820546));
                            e.e_2 AlertParams = (e.e_2) alertBuilder2.n;
                            AlertParams.d = "Kalimba Numbers. Best Free App \u2714";
                            AlertParams.m = false;
                            alertBuilder2.k("Ok, Download", new MainDialogListener(p, 3));
                            alertBuilder2.j("Cancel", new T0.e_2(4));
                            AlertParams.q = dialogImage;
                            alertBuilder2.g();
                            alertBuilder2.l();
                        }
                    }
                }
                break;

            case 5:
                // Same guard as recording: nothing happens while playState is 1.
                if (p.playState != 1) {
                    p.stopSong();
                    ImageView dialogImage = new ImageView(p);
                    dialogImage.setImageResource(2131165370);
                    H.h_2 alertDialogBuilder = new H.h_2(new j.d_2(p, 2131820546));
                    e.e_2 AlertParams = (e.e_2) alertDialogBuilder.n;
                    AlertParams.d = "Melodica Pianika \u2714";
                    AlertParams.m = false;
                    alertDialogBuilder.k("Ok", new MainDialogListener(p, 4));
                    alertDialogBuilder.j("Rate 5\u2606\u2606\u2606\u2606\u2606", new MainDialogListener(p, 5));
                    AlertParams.q = dialogImage;
                    alertDialogBuilder.g();
                    alertDialogBuilder.l();
                }
                break;

            default:
                p.startActivity(new Intent(p, MainActivity.class));
                p.finish();
                break;
        }
    }
}
