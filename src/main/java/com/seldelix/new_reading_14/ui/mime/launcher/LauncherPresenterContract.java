/*
 * Launcher presenter calls: the first-run data download and the delayed move to the main screen.
 */
package com.seldelix.new_reading_14.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenterContract extends BasePresenter {

    /**
     * 请求诗词网络配置
     */
    void loadOssUrl();
    void scheduleMainNavigation();

}
