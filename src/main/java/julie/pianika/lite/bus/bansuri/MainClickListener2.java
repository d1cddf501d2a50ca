/*
 * Handles taps on the portrait piano screen. Each listener is bound to one action code, and the
 * code picks a branch in onClick. The branches read and write fields of the MainActivityPortrait
 * they hold, mainly highlightedKey, position, autoPlaying and recordingState, so what a tap does
 * depends on what was set there before. Several branches only open an AlertDialog. The work then
 * goes on in the MainDialogListener attached to its buttons (actions 0 to 5 here), which starts
 * recording, closes the dialog, opens a store page or rates. Store links try the market: scheme
 * first and fall back to the web URL.
 */
package julie.pianika.lite.bus.bansuri;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

import compat.ActivityTask;
import listeners.NegativeButtonClickListener;

/**
 * Both fields are final, so a listener's screen and action code are fixed when it is constructed.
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
        // Action codes: 0 starts auto-play of songKeys, 1 opens a store listing, 3 handles
        // recording, 4 shows a promotion dialog, and 5 shows the info and rate dialog. Code 2 and
        // any other value return to MainActivity.
        switch (action) {
            case 0:
                // -1 means no key is lit. A lit key is cleared and drawn before the song starts,
                // and position goes back to the start.
                int highlightedKey = p.highlightedKey;
                if (highlightedKey != -1) {
                    PianoCanvasPortrait canvas = p.canvas;
                    canvas.keyboard.clear(highlightedKey);
                    // The player is reset before the redraw, so the cleared key is drawn released
                    // rather than still sounding.
                    canvas.player.reset();
                    canvas.redraw(canvas.getHolder());
                    p.position = 0;
                    p.highlightedKey = -1;
                }

                // Only autoPlaying 0 starts the song. Setting it to 1 makes further clicks skip this
                // block.
                if (p.autoPlaying == 0) {
                    p.canvas.startAutoPlay(p.songKeys);
                    p.autoPlaying = 1;
                    p.onAutoPlayStarted();
                }
                break;

            case 1:
                try {
                    // When no installed app handles market: URIs, startActivity throws
                    // ActivityNotFoundException, and the catch opens the same listing as a web
                    // page instead.
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=vk.color.block.puzzle")));
                } catch (ActivityNotFoundException e) {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=vk.color.block.puzzle")));
                }
                break;

            case 2:
                // Calling finish() after starting MainActivity removes this portrait screen from
                // the back stack, so Back does not return here.
                p.startActivity(new Intent(p, MainActivity.class));
                p.finish();
                break;

            case 3:
                // Recording clicks are ignored while autoPlaying is 1.
                if (p.autoPlaying != 1) {
                    // Both storage write and audio record permissions must be granted. If either
                    // is missing, showPermissionDialog is called and no recording dialog appears.
                    int permissionCheck1 = p.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permissionCheck2 = p.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
                    if (permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
                        // recordingState 0 offers to start recording. Any other value treats the
                        // click as a stop and reports the saved file.
                        if (p.recordingState == 0) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(p);
                            alertDialogBuilder.setTitle("RECORDING");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setMessage("Note: Click-me again to STOP Recording!");
                            alertDialogBuilder.setIcon(p.getResources().getDrawable(2131165312));
                            // This branch only shows the dialog. Recording begins when the
                            // positive button runs MainDialogListener action 0, and CANCEL does
                            // nothing on this screen.
                            alertDialogBuilder.setPositiveButton("START REC \u25b7", new MainDialogListener(p, 0));
                            alertDialogBuilder.setNegativeButton("CANCEL", new NegativeButtonClickListener(2));
                            alertDialogBuilder.show();
                        } else {
                            // onClick already runs on the UI thread, so runOnUiThread executes
                            // ActivityTask mode 10 at once, before the icon swap and the
                            // saved-file dialog below.
                            p.runOnUiThread(new ActivityTask(p, 10));
                            p.recordImage.setImageDrawable(p.getResources().getDrawable(2131165312));
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(p);
                            alertDialogBuilder.setTitle("Congratulations!");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setIcon(p.getResources().getDrawable(2131165312));
                            // Every "/storage/emulated/0" in recordPath is replaced. For example,
                            // "/storage/emulated/0/Music/a.mp3" shows as "File
                            // Explorer/Music/a.mp3", and a path without that prefix shows
                            // unchanged.
                            alertDialogBuilder.setMessage("REC saved\n\n\u25b7 " + MainActivityPortrait.recordPath.replace("/storage/emulated/0", "File Explorer"));
                            alertDialogBuilder.setPositiveButton("Done", new MainDialogListener(p, 1));
                            alertDialogBuilder.show();
                        }
                    } else {
                        p.showPermissionDialog();
                    }
                }
                break;

            case 4:
                // A launchCount of 3 or less makes this tap do nothing. Only the fourth count
                // above zero onward can show the dialog.
                if (p.launchCount > 3) {
                    String textLang = Locale.getDefault().getDisplayLanguage();
                    final String packageName = "ss.kalimba.with.numbers.songs";
                    PackageManager pm = p.getPackageManager();
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is
                        // absent. The catch block is therefore the not-installed path, and an
                        // installed package falls through to break with no dialog.
                        pm.getApplicationInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException ex) {
                        // Advertise the Kalimba app only when it is not installed
                        if (textLang.equals("Tiếng Việt")) {
                            ImageView dialogImage = new ImageView(p);
                            dialogImage.setImageResource(2131165371);
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(p, 2131820546));
                            alertDialogBuilder.setTitle("Kalimba Numbers. Học đàn Kalimba theo số \u2714");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setPositiveButton("Ok, Download", new MainDialogListener(p, 2));
                            alertDialogBuilder.setNegativeButton("Cancel", new NegativeButtonClickListener(3));
                            alertDialogBuilder.setView(dialogImage);
                            alertDialogBuilder.create();
                            alertDialogBuilder.show();
                        } else {
                            ImageView dialogImage = new ImageView(p);
                            dialogImage.setImageResource(2131165369);
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(p, 2131820546));
                            alertDialogBuilder.setTitle("Kalimba Numbers. Best Free App \u2714");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setPositiveButton("Ok, Download", new MainDialogListener(p, 3));
                            alertDialogBuilder.setNegativeButton("Cancel", new NegativeButtonClickListener(4));
                            alertDialogBuilder.setView(dialogImage);
                            alertDialogBuilder.create();
                            alertDialogBuilder.show();
                        }
                    }
                }
                break;

            case 5:
                // Same guard as recording: nothing happens while autoPlaying is 1.
                if (p.autoPlaying != 1) {
                    // The song is stopped before the dialog appears. The Ok button (action 4)
                    // plays it again only when autoPlay is 1.
                    p.stopSong();
                    ImageView dialogImage = new ImageView(p);
                    dialogImage.setImageResource(2131165370);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(p, 2131820546));
                    alertDialogBuilder.setTitle("Melodica Pianika \u2714");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new MainDialogListener(p, 4));
                    alertDialogBuilder.setNegativeButton("Rate 5\u2606\u2606\u2606\u2606\u2606", new MainDialogListener(p, 5));
                    alertDialogBuilder.setView(dialogImage);
                    alertDialogBuilder.create();
                    alertDialogBuilder.show();
                }
                break;

            default:
                // Any unlisted action code behaves like code 2: it opens MainActivity and finishes
                // this screen.
                p.startActivity(new Intent(p, MainActivity.class));
                p.finish();
                break;
        }
    }
}
