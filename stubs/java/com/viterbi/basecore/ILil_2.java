// Stand-in for the ad SDK's (not served) ad helper: keeps the personalised-recommendation switch; shows no ads.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

public class ILil_2 {
    private static final String PREFS_NAME = "vtb_ad";
    private static final String KEY_PERSONAL = "personal_recommend";

    private static ILil_2 instance;

    /** The single instance. */
    public static synchronized ILil_2 I丨L() {
        if (instance == null) {
            instance = new ILil_2();
        }
        return instance;
    }

    private ILil_2() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Whether personalised recommendation is on (default on). */
    public boolean LlLI1(Context context) {
        return prefs(context).getBoolean(KEY_PERSONAL, true);
    }

    /** Stores the personalised-recommendation switch. */
    public void Lil(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_PERSONAL, enabled).apply();
    }

    /** Interstitial ad: shows nothing. */
    public void ILL(Activity activity) {
    }

    /** Banner ad in container: shows nothing. */
    public void Ll丨1(Activity activity, ViewGroup container) {
    }
}
