// Stand-in for the maker's base library (not served): ViewPager2 adapter over a fixed fragment list.
package com.viterbi.common.baseUi.baseAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public class MainPager2Adapter extends ViewPager2Adapter {

    public MainPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        for (Fragment fragment : fragments) {
            addFragment(fragment);
        }
    }
}
