/*
 * Application subclass carrying public static strings for the channel type, the privacy and terms
 * document titles, and the ICP filing line.
 */
package com.seldelix.new_reading_14.common;

import com.viterbi.common.base.VTBApplication;

public class App extends VTBApplication {
    public static String channelType = "official";
    public static String appPrivacy = "伴读合和本隐私政策";
    public static String appTerms = "伴读合和本用户协议";
    public static String icpNumber = "ICP备案号：京ICP备00000000号-1A";
}
