// Stand-in for the maker's base library (not served): view interface with no-op defaults.
package com.viterbi.common.base;

public interface BaseView {
    default void hideLoading() {
    }

    default void networkstateChange(boolean isConnected) {
    }
}
