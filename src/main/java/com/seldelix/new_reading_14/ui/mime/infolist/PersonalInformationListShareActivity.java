package com.seldelix.new_reading_14.ui.mime.infolist;

import com.bdhhbq.xsfl.R;

/**
 * Shows the third-party sharing list in the same screen.
 */
public class PersonalInformationListShareActivity extends PersonalInformationListActivity {

    @Override
    protected int getListArray() {
        return R.array.personal_information_share_list;
    }

    @Override
    protected String getListTitle() {
        return "第三方信息共享清单";
    }
}
