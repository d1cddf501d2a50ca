/*
 * Load callback that stores a loaded full-screen ad in the interstitialAd field of the activity it
 * was built for. Type 0 expects MainActivity, and any other value expects MainActivityPortrait.
 */
package julie.pianika.lite.bus.bansuri;

import ads.FullScreenAd;
import loading.LoadCallback;
import android.app.Activity;

public final class ResultCallback extends LoadCallback {

        public final int type;
        public final Activity activity;

        public ResultCallback(Activity activity, int type) {
            this.type = type;
            this.activity = activity;
        }

        @Override
        public void onLoaded(Object value) {
            // The cast fails if type does not match the activity's actual class.
            switch (type) {
                case 0:
                    ((MainActivity) activity).interstitialAd = (FullScreenAd) value;
                    break;
                default:
                    ((MainActivityPortrait) activity).interstitialAd = (FullScreenAd) value;
                    break;
            }
        }

    }
