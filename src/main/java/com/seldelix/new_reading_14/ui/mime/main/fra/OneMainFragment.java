/*
 * Serves the fra_main_01 layout to the base fragment and connects the binding's click variable to
 * onClickCallback. The switch in onClickCallback matches no ids, so clicks from this layout lead
 * nowhere.
 */
package com.seldelix.new_reading_14.ui.mime.main.fra;

import android.view.View;

import com.bdhhbq.xsfl.R;
import com.seldelix.new_reading_14.databinding.FraMain01Binding;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

public class OneMainFragment extends BaseFragment<FraMain01Binding, BasePresenter> {


    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public int onSetLayoutId() {
        // The base fragment inflates this layout id into the FraMain01Binding.
        return R.layout.fra_main_01;
    }

}
