/*
 * Lets the presenter tell the launcher to begin the ad and home-screen hand-off.
 */
package com.seldelix.new_reading_14.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {
    void toMain();
}
