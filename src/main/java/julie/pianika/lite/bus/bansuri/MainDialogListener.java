/*
 * Carries out dialog button presses for the portrait piano screen. The action code given at
 * construction picks the branch, and each branch works on fields and methods of the shared
 * MainActivityPortrait. MainClickListener2 builds its dialogs with codes 0 to 5 here. The branches
 * start recording, close a dialog through onDialogDone, play or stop the song, rewind to the first
 * line of notes, open store listings with a web fallback, share a store link, or request the
 * recording permissions again.
 */
package julie.pianika.lite.bus.bansuri;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import compat.ActivityTask;

public final class MainDialogListener implements DialogInterface.OnClickListener {
    public final MainActivityPortrait portrait;
    public final int action;

    public MainDialogListener(MainActivityPortrait portrait, int action) {
        this.action = action;
        this.portrait = portrait;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivityPortrait p = portrait;
        switch (action) {
            case 0:
                // onClick runs on the UI thread, so ActivityTask mode 11 executes at once, before
                // the toast and the record button's image swap.
                p.runOnUiThread(new ActivityTask(this, 11));
                Toast.makeText(p.getApplicationContext(), "Start Recording...", Toast.LENGTH_LONG).show();
                p.recordImage.setImageDrawable(p.getResources().getDrawable(2131165311));
                break;

            case 1:
                p.onDialogDone();
                break;

            case 2:
                try {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=ss.kalimba.with.numbers.songs")));
                } catch (ActivityNotFoundException e) {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=ss.kalimba.with.numbers.songs")));
                }
                break;

            case 3:
                try {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=ss.kalimba.with.numbers.songs")));
                } catch (ActivityNotFoundException e) {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=ss.kalimba.with.numbers.songs")));
                }
                break;

            case 4:
                p.onDialogDone();
                // autoPlay is a separate field from autoPlaying. Here it decides whether closing
                // the info dialog restarts the song that MainClickListener2 action 5 stopped.
                if (p.autoPlay == 1) p.playSong();
                break;

            case 5:
                Toast.makeText(p.getApplicationContext(), "♥ Thank you ♥", Toast.LENGTH_LONG).show();
                // The listing is for the running app's own package, taken from getPackageName().
                // The market: URI is tried first and the web page is the fallback.
                final String pn5 = p.getPackageName();
                try {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + pn5)));
                } catch (ActivityNotFoundException e) {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pn5)));
                }
                break;

            case 6:
                Toast.makeText(p.getApplicationContext(), "♥ Thank you ♥", Toast.LENGTH_LONG).show();
                final String pn6 = p.getPackageName();
                try {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + pn6)));
                } catch (ActivityNotFoundException e) {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pn6)));
                }
                break;

            case 7:
                p.playSong();
                break;

            case 8:
                // Rewinds to the first song line. notes must hold at least one entry, or index
                // 0 throws.
                p.position = 0;
                // trim() drops surrounding blanks from the first line, so "  C D E  " shows as "C
                // D E".
                p.noteView.setText(p.notes[0].trim());
                p.onDialogDone();
                break;

            case 9:
                try {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=vk.color.block.puzzle")));
                } catch (ActivityNotFoundException e) {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=vk.color.block.puzzle")));
                }
                break;

            case 10:
                // Same rewind as action 8: position returns to 0 and the first trimmed line of
                // notes is shown, so notes needs at least one entry.
                p.position = 0;
                p.noteView.setText(p.notes[0].trim());
                p.onDialogDone();
                break;

            case 11:
                p.playSong();
                break;

            case 12:
                p.stopSong();
                // The song is stopped before the dialog is dismissed.
                dialog.dismiss();
                break;

            case 13:
                p.stopSong();
                final String pn13 = p.getPackageName();
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The shared text ends with the web store URL for this app's own package name.
                share.putExtra(Intent.EXTRA_TEXT, "Check out the Learn Piano letter notes songs app at: "
                        + "https://play.google.com/store/apps/details?id=" + pn13);
                share.setType("text/plain");
                // The intent goes straight to startActivity without a chooser. If no app accepts
                // text/plain, ActivityNotFoundException is thrown, and no catch here handles it.
                p.startActivity(share);
                break;

            case 14:
                // Request code 1 is returned in the permission result callback, which lets the
                // activity tell this request apart from others.
                p.requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                break;

            case 15:
                p.requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                break;

            case 16:
                p.onDialogDone();
                break;

            // Any action code without its own case opens a different store listing, again trying
            // market: first and then the web URL.
            default:
                try {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=vk.skibidi.puzzle.game")));
                } catch (ActivityNotFoundException e) {
                    p.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=vk.skibidi.puzzle.game")));
                }
                break;
        }
    }
}
