/*
 * Runs the settings screen. initView fills the ICP text and a switch whose state is read from and
 * written back through ILil_2.I丨L(). bindEvent sends every click to onClickCallback, which opens
 * another screen by view id or finishes. onResume reapplies the skin stored under the "skin"
 * preference and then sets the status bar to match it, so a skin chosen elsewhere shows up on the
 * next return to this screen.
 */
package com.seldelix.new_reading_14.ui.mime.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.bdhhbq.xsfl.R;
import com.seldelix.new_reading_14.common.App;
import com.seldelix.new_reading_14.databinding.ActivityMineBinding;
import com.seldelix.new_reading_14.ui.mime.infolist.PersonalInformationListActivity;
import com.seldelix.new_reading_14.ui.mime.infolist.PersonalInformationListShareActivity;
import com.seldelix.new_reading_14.ui.mime.main.poetry.MyCollectActivity;
import com.seldelix.new_reading_14.utils.SPutils;
import com.seldelix.new_reading_14.widget.view.ThemeDialogFragment;
import com.viterbi.basecore.ILil_2;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.JumpPermissionManagement;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

/**
 * Settings screen. It implements SkinCompatSupportable, and its applySkin override picks the skin from the
 * stored "skin" preference.
 */
public class MineActivity extends BaseActivity<ActivityMineBinding, BasePresenter> implements SkinCompatSupportable {

    @Override
    public void initView() {
        binding.txIcp.setText(App.icpNumber);
        // The switch starts from the value returned by LlLI1 for this activity. It is set before
        // the listener is attached, so this initial setChecked does not call Lil.
        binding.stGxh.setChecked(ILil_2.I丨L().LlLI1(this));
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle passes the new checked state straight to Lil. Nothing here stores
                // it, so the next initView reads it back through LlLI1.
                ILil_2.I丨L().Lil(MineActivity.this,isChecked);
            }
        });
        // A GONE view takes no clicks, so the ll_yinsi_setting branch of onClickCallback cannot be
        // reached from this screen while the row stays hidden.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_mine);
    }

    @Override
    public void bindEvent() {
        // The layout's click handlers call through this binding variable, so every clickable view
        // that reports through it ends up in onClickCallback with its own id.
        binding.setOnClickListener(this::onClickCallback);
    }


    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Hands AppCompat's delegate work to the skin library's delegate for this activity. This
        // lets the skin changes made in applySkin reach the activity's views.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_sc:
                skipAct(MyCollectActivity.class);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            // The privacy page is told its type by the enum name and gets the app and company
            // names, the channel type and the privacy text from App.
            case R.id.ll_mine_yinsi:
                Intent intentP = new Intent(mContext, UserPrivacyOrAgreementActivity.class);
                intentP.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intentP.putExtra("replayCompanyName", "Example Software Co.");
                intentP.putExtra("replayAppName", "\u4f34\u8bfb\u5408\u548c\u672c");
                intentP.putExtra("channelType", App.channelType);
                intentP.putExtra("app_privacy", App.appPrivacy);
                startActivity(intentP);
                break;
            // The terms page gets the same names but carries App.appTerms and no channelType
            // extra.
            case R.id.ll_mine_tiaokuan:
                Intent intentC = new Intent(mContext, UserPrivacyOrAgreementActivity.class);
                intentC.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intentC.putExtra("replayCompanyName", "Example Software Co.");
                intentC.putExtra("replayAppName", "\u4f34\u8bfb\u5408\u548c\u672c");
                intentC.putExtra("app_terms", App.appTerms);
                startActivity(intentC);
                break;
            case R.id.ll_yinsi_setting:

                //跳转到权限设置界面
                new JumpPermissionManagement(mContext).jumpPermissionPage();
                break;
            case R.id.ll_personal_information_list:
                skipAct(PersonalInformationListActivity.class);
                break;
            case R.id.ll_personal_information_list_share:
                skipAct(PersonalInformationListShareActivity.class);
                break;
            // The right title icon opens the theme picker. Any id not listed falls to default and
            // is ignored.
            case R.id.iv_title_right:
                showThemeDialog();
                break;
            default:
                break;

        }
    }

    private void showThemeDialog() {
        ThemeDialogFragment fragment = ThemeDialogFragment.newInstance();
        // The "ThemeDialog" tag names the dialog inside the activity's fragment manager.
        fragment.show(getSupportFragmentManager(), "ThemeDialog");
    }


    @Override
    public void onResume() {
        super.onResume();
        // The skin is applied first, and the status bar is adjusted after it.
        applySkin();
        // Dark skin draws behind a transparent status bar; otherwise use dark status bar icons
        if (SPutils.getString("skin", "").equals("black")) {
            // setStatusBarColor exists only from API 21. Below that, the dark skin leaves the
            // status bar untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR arrives in API 23, hence the higher gate. On API 21
            // and 22 the light skin sets no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    public void applySkin() {
        // The constant is on the left of equals, so a null from the preference cannot throw. Any
        // other value, including the empty default when nothing is stored, restores the default
        // theme.
        if ("black".equals(SPutils.getString("skin", ""))){
            SkinCompatManager.getInstance().loadSkin("black", null, 1);
        }else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
    }


}
