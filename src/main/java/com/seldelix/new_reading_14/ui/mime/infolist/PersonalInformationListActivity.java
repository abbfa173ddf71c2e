/*
 * Fills a ListView with one string-array resource, one plain text row per item, under a title
 * text, and closes when the title back arrow is tapped. initView reads the two protected hooks, so
 * an override changes both the list and the title without touching the layout.
 */
package com.seldelix.new_reading_14.ui.mime.infolist;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bdhhbq.xsfl.R;
import com.seldelix.new_reading_14.databinding.ActivityInformationListBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

/**
 * Shows the personal-information collection list. Subclasses pick another array and title.
 */
public class PersonalInformationListActivity extends BaseActivity<ActivityInformationListBinding, BasePresenter> {

    protected int getListArray() {
        return R.array.personal_information_list;
    }

    protected String getListTitle() {
        return "个人信息收集清单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding layout is set here, and initView and bindEvent both read binding from
        // it.
        setDataBindingLayout(R.layout.activity_information_list);
    }

    @Override
    public void initView() {
        binding.tvTitle.setText(getListTitle());
        binding.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(getListArray())));
    }

    @Override
    public void bindEvent() {
        // One listener serves every clickable view the layout binds; onClickCallback sorts the
        // clicks by view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        // Only the back arrow reacts; a click from any other view is ignored.
        if (v.getId() == R.id.iv_title_back) {
            finish();
        }
    }
}
