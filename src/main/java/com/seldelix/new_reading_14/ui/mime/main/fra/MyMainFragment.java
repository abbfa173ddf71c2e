/*
 * Provides the "mine" page as a fragment of the main screen, showing the same About, feedback,
 * privacy, terms and permission items as MineActivity. It has no collect, back or theme entries.
 * Clicks arrive through the binding in bindEvent and are dispatched by view id in onClickCallback.
 * Intents are built from the fragment's context, so they need the fragment to be attached.
 */
package com.seldelix.new_reading_14.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.bdhhbq.xsfl.R;
import com.seldelix.new_reading_14.common.App;
import com.seldelix.new_reading_14.databinding.FraMainMyBinding;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.JumpPermissionManagement;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void initView() {
        // The listener body is empty, so toggling changes only the switch's own checked state.
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        // Hiding this row makes the ll_yinsi_setting case unreachable by tapping while it stays
        // GONE.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

    }

    @Override
    public void onClickCallback(View view) {
        // The switch has no default branch, so ids not listed are simply ignored.
        switch (view.getId()){
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_yinsi:
                // getContext() is non-null only while the fragment is attached to its host.
                Intent intentP = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intentP.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intentP.putExtra("replayCompanyName", "Example Software Co.");
                intentP.putExtra("replayAppName", "\u4f34\u8bfb\u5408\u548c\u672c");
                // Only the privacy intent carries channelType. The terms intent below sends
                // app_terms instead.
                intentP.putExtra("channelType", App.channelType);
                intentP.putExtra("app_privacy", App.appPrivacy);
                startActivity(intentP);
                break;
            case R.id.ll_mine_tiaokuan:
                Intent intentC = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intentC.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intentC.putExtra("replayCompanyName", "Example Software Co.");
                intentC.putExtra("replayAppName", "\u4f34\u8bfb\u5408\u548c\u672c");
                intentC.putExtra("app_terms", App.appTerms);
                startActivity(intentC);
                break;
            case R.id.ll_yinsi_setting:
                // The permission page is opened from the host activity rather than the fragment's
                // context.
                new JumpPermissionManagement(getActivity()).jumpPermissionPage();
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }
}
