package julie.pianika.lite.bus.bansuri;

import com.google.android.gms.internal.ads.u6;

import java.util.Date;

import admodel.LoadError;
import loading.LoadCallback;

public final class AdLoadCallback extends LoadCallback {

        public final AppOpenManager manager;

        public AdLoadCallback(AppOpenManager manager) {
            this.manager = manager;
        }


        @Override
        public void onLoaded(Object result) {
            u6 ad = (u6) result;
            manager.appOpenAd = ad;
            // This timestamp drives the four-hour freshness check in AppOpenManager.
            manager.loadTime = (new Date()).getTime();
        }

        @Override
        public void onLoadFailed(LoadError error) {
        }

    }
