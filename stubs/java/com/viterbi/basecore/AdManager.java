// Stand-in for the ad SDK (not served): no ads are loaded or shown; callbacks fire at once.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdManager {

    public interface InitCallback {
        void onInitialized();
    }

    public interface SplashCallback {
        void onSplashFinished();
    }

    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private AdManager() {
    }

    public void init(Context context, String channel, InitCallback callback) {
        if (callback != null) {
            callback.onInitialized();
        }
    }

    public void showSplash(Activity activity, ViewGroup container, SplashCallback callback) {
        if (callback != null) {
            callback.onSplashFinished();
        }
    }

    /** No ad is ever on screen. */
    public boolean isShowing() {
        return false;
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void showInterstitial(Activity activity) {
    }
}
