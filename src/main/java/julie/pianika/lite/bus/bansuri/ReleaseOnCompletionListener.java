/*
 * Releases a MediaPlayer once its playback completes and does nothing for a null player. Every
 * mode value takes the same path, so mode has no effect on the outcome.
 */
package julie.pianika.lite.bus.bansuri;

import android.media.MediaPlayer;

public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public ReleaseOnCompletionListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (mode) {
            case 0:
                if (mp != null) {
                    mp.release();
                }
                break;

            default:
                if (mp != null) {
                    mp.release();
                }
                break;
        }
    }
}
