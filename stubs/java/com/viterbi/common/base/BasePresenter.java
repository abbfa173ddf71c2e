// Stand-in for the maker's base library (not served): presenter interface.
package com.viterbi.common.base;

public interface BasePresenter {
    void unsubscribe();
}
