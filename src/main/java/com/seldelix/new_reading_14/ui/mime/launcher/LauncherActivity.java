/*
 * Runs the app's startup sequence: onCreate prepares the SPutils store and a default skin, then
 * either shows the privacy dialog or asks the presenter to schedule navigation right away. On
 * first run the presenter also starts the poetry data download. The presenter later calls toMain,
 * which initializes AdManager and shows the splash ad in the container view. Once the splash
 * finishes, it opens HomeActivity and finishes this screen. While an ad is showing, a masker view
 * swallows touches.
 */
package com.seldelix.new_reading_14.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.bdhhbq.xsfl.R;
import com.seldelix.new_reading_14.common.App;
import com.seldelix.new_reading_14.databinding.ActivityLauncherBinding;
import com.seldelix.new_reading_14.ui.mime.main.HomeActivity;
import com.seldelix.new_reading_14.utils.SPutils;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenterContract> implements LauncherView {


    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start and bindEvent read binding.container and binding.masker, which come from this
        // layout.
        setDataBindingLayout(R.layout.activity_launcher);
        //创建P层对象
        createPresenter(new LauncherPresenter(this));
        // SPutils must be initialized before the skin lookup below; HomeActivity reads the same
        // "skin" key.
        SPutils.init(mContext, "sp");
        // An empty value means no skin has been stored yet, so the first launch writes "default",
        // the same value changeSkin treats as the built-in theme.
        if (SPutils.getString("skin", "").isEmpty()) {
            SPutils.putString("skin", "default"); //设置皮肤
        }
        permissionsCheck();
    }


    private void start() {
        // The splash callback is the only path out of the launcher: it starts HomeActivity and
        // finishes this activity so Back from the home screen does not come back here.
        AdManager.getInstance().showSplash(LauncherActivity.this, binding.container, new AdManager.SplashCallback() {
            @Override
            public void onSplashFinished() {
                Intent intent = new Intent(mContext, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    //对用户隐私协议判断
    private void permissionsCheck() {
        // With no stored agreement the dialog decides what happens next, and the poetry download
        // through loadOssUrl starts only on this branch. Once the user has agreed, launch goes
        // straight to the delayed navigation.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            //显示对话框
            showPermissionsDialog();
            //去获取配置接口
            presenter.loadOssUrl();
        } else {
            presenter.scheduleMainNavigation();
        }
    }
    //权限通知弹窗
    private void showPermissionsDialog() {
        Dialog permissionsDialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onNo() {
                // Declining closes the whole app instead of continuing without consent.
                VTBApplication.getInstance().exit();
            }

            @Override
            public void onXieyi() {
                // Opens the agreement page with the app terms text; the privacy handler below
                // sends the channel type and privacy text instead.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例软件工作室");
                intent.putExtra("replayAppName", "伴读合和本");
                intent.putExtra("app_terms", App.appTerms);
                startActivity(intent);
            }

            @Override
            public void onYes() {
                //初始化第三方工具
                VTBApplication.getInstance().initThirdSdk();
                // Navigation is scheduled only after consent, and the flag written next makes
                // later launches take the else branch of permissionsCheck and skip this dialog.
                presenter.scheduleMainNavigation();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);

            }

            @Override
            public void onYinsi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例软件工作室");
                intent.putExtra("replayAppName", "伴读合和本");
                intent.putExtra("channelType", App.channelType);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }
        });
        // The dialog is shown only while the activity is not finishing, so no window is attached
        // to an activity that is going away.
        if (!mContext.isFinishing())
            permissionsDialog.show();
    }


    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void bindEvent() {

        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch while an ad is showing, so taps do not reach
                // views under the masker; otherwise the event passes through.
                if (AdManager.getInstance().isShowing()) {//false 未显示 true 显示中
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void toMain() {
        // Called by the presenter after its delay. AdManager is initialized with the channel type
        // first, and start runs only from the init callback, so the splash never shows before
        // initialization.
        AdManager.getInstance().init(this, App.channelType, new AdManager.InitCallback() {
            @Override
            public void onInitialized() {
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
