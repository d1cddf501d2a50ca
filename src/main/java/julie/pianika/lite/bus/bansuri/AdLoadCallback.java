/*
 * Load callback for app open ads that stores a loaded ad and the time it was loaded in the owning
 * AppOpenManager. Failures are ignored, so the previous ad and load time stay unchanged.
 */
package julie.pianika.lite.bus.bansuri;

import java.util.Date;

import admodel.LoadError;
import ads.AppOpenAd;
import loading.LoadCallback;

public final class AdLoadCallback extends LoadCallback {

        public final AppOpenManager manager;

        public AdLoadCallback(AppOpenManager manager) {
            this.manager = manager;
        }


        @Override
        public void onLoaded(Object result) {
            AppOpenAd ad = (AppOpenAd) result;
            manager.appOpenAd = ad;
            // loadTime is the start of the four-hour freshness window that AppOpenManager checks.
            manager.loadTime = (new Date()).getTime();
        }

        @Override
        public void onLoadFailed(LoadError error) {
        }

    }
