// Stand-in for the maker's base library (not served): app-wide config values.
package com.viterbi.common.utils;

public class AppConfigInfo {
    /** The application's label; set by VTBApplication.onCreate. */
    public static String APP_NAME;
}
