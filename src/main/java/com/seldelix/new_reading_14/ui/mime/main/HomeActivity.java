/*
 * Shows the home screen: seven poetry category tabs, each backed by a PoetryFragment, plus banner
 * and interstitial ads. Tab titles and fragments live in two parallel lists that setData feeds to
 * the ViewPager2 adapter and to a TabLayoutMediator, which builds custom tab views from the
 * titles. A skin chosen in MineActivity comes back as a result and goes through changeSkin, which
 * saves the name in SPutils under "skin". onResume reads that key to style the status bar. Back
 * must be pressed twice within two seconds to finish.
 */
package com.seldelix.new_reading_14.ui.mime.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.fragment.app.Fragment;

import com.bdhhbq.xsfl.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seldelix.new_reading_14.databinding.ActivityHomeBinding;
import com.seldelix.new_reading_14.ui.mime.main.fra.PoetryFragment;
import com.seldelix.new_reading_14.ui.mime.main.poetry.MyFootprintActivity;
import com.seldelix.new_reading_14.utils.SPutils;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.viterbi.common.utils.AppConfigInfo;
import com.viterbi.common.utils.ToastUtils;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public class HomeActivity extends BaseActivity<ActivityHomeBinding, BasePresenter> {
    /**
     * Time of the last Back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long firstTime = 0;
    private ViewPager2Adapter v2Adapter;
    /**
     * Index i holds the title for the fragment at index i of mFragmentList; the mediator reads
     * titles by page position.
     */
    List<String> mTitle;
    List<Fragment> mFragmentList;

    /**
     * Checked in onActivityResult so only results from MineActivity are treated as skin choices.
     */
    private static final int REQUEST_CODE_SKIN = 1001; // 换肤请求码
    /**
     * Kept so a rebuild can detach the old mediator before attaching a new one.
     */
    private TabLayoutMediator mMediator;

    @Override
    public void initView() {

        binding.text1.setText(AppConfigInfo.APP_NAME);
        initTabs();
        //banner
        AdManager.getInstance().showBanner(this, binding.container5);

        AdManager.getInstance().showInterstitial(this);
    }
    private void initTabs() {
        // The adapter, page settings and tab listener are set up only on the first call, so
        // calling initTabs again reloads the content without stacking duplicate listeners.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            // Keeps up to four pages on each side of the current one alive. Disabling user input
            // means pages change only through tab taps.
            binding.viewPager.setOffscreenPageLimit(4);
            binding.viewPager.setUserInputEnabled(false);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Every tab gets its custom view from onConfigureTab in setData, so the
                    // R.id.tv label is found here.
                    View customView = tab.getCustomView();
                    TextView textView = customView.findViewById(R.id.tv);
                    // Colors are read through SkinCompatResources so both label colors follow the
                    // active skin; selected labels are also 16 sp against 14 sp for unselected
                    // ones.
                    textView.setTextColor(SkinCompatResources.getColor(HomeActivity.this, R.color.write_color));
                    textView.setTextSize(16);

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    TextView textView = customView.findViewById(R.id.tv);
                    textView.setTextColor(SkinCompatResources.getColor(HomeActivity.this, R.color.write_small_color));
                    textView.setTextSize(14);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            });
            binding.viewPager.setAdapter(v2Adapter);
        }
        // Old fragments are removed before the fresh lists are added, so repeated calls do not
        // append a second set of seven.
        v2Adapter.clearAllFragment();

        mTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Titles and fragments must be added in the same order, and each fragment gets the same
        // category string as its tab title.
        mTitle.add("诗经");
        mTitle.add("乐府");
        mTitle.add("楚辞");
        mTitle.add("送别");
        mTitle.add("劝学");
        mTitle.add("边塞");
        mTitle.add("文言文");
        mFragmentList.add(PoetryFragment.newInstance("诗经"));
        mFragmentList.add(PoetryFragment.newInstance("乐府"));
        mFragmentList.add(PoetryFragment.newInstance("楚辞"));
        mFragmentList.add(PoetryFragment.newInstance("送别"));
        mFragmentList.add(PoetryFragment.newInstance("劝学"));
        mFragmentList.add(PoetryFragment.newInstance("边塞"));
        mFragmentList.add(PoetryFragment.newInstance("文言文"));
        setData();
    }
    private void setData() {
        for (Fragment fragment : mFragmentList) {
            v2Adapter.addFragment(fragment);
        }

        // Only one mediator should drive the TabLayout and ViewPager2 pair, so the previous one is
        // detached first.
        if (mMediator != null) {
            mMediator.detach();
        }

        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // position is the page index and must stay within mTitle; both lists hold seven
                // entries.
                String title = mTitle.get(position);
                // Inflated with no parent; it becomes the tab's custom view on the next lines.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_list, null, false);
                TextView textView = view.findViewById(R.id.tv);
                textView.setText(title);
                tab.setCustomView(view);
            }
        });
        //将TabLayout和ViewPager2关联起来
        mMediator.attach();
        //重新更新一下视图
        v2Adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // The user page is opened for a result because it can return a chosen skin name under
        // REQUEST_CODE_SKIN.
        if (id == R.id.ic_user) {
            Intent intent = new Intent(this, MineActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SKIN);
        } else if (id == R.id.ic_zj) {
            skipAct(MyFootprintActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_home);
    }
    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from another screen reapplies the status bar style
        // for the skin stored at that moment.
        super.onResume();
        //判断当前皮肤是否为黑色，再按系统版本设置状态栏
        if (SPutils.getString("skin", "").equals("black")) {
            //黑色主题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //布局延伸到状态栏
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                //设置背景
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置文字颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }



    @Override
    public void bindEvent() {
        // The data-binding click handler routes taps on ic_user and ic_zj to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * 切换皮肤
     */
    public void changeSkin(final String skinName) {
        // An unset value counts as "default" here, so asking for the current skin, or for default
        // on a fresh store, does nothing.
        if (SPutils.getString("skin", "default").equals(skinName)) {
            return;
        }
        // The default theme is restored and saved at once. Other names are saved only in
        // onSuccess, so a failed load keeps the previous value.
        if (skinName.equals("default")) {
            SkinCompatManager.getInstance()
                    .restoreDefaultTheme(); //恢复默认皮肤
            SPutils.putString("skin", "default");
        } else {
            SkinCompatManager.getInstance()
                    .loadSkin(skinName, new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {
                            SPutils.putString("skin", skinName);
                            ToastUtils.showShort("换肤成功");
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            ToastUtils.showShort("换肤失败");
                        }
                    }, 1);
        }
    }



    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Routes this activity's AppCompat view creation through the skin library's delegate, so
        // its views take part in skin changes.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for the skin request that carries data; a missing "skin" extra
        // is ignored.
        if (requestCode == REQUEST_CODE_SKIN && resultCode == Activity.RESULT_OK && data != null) {
            String skinName = data.getStringExtra("skin");
            if (skinName != null) {
                changeSkin(skinName);
            }
        }

    }

    @Override
    public void onBackPressed() {
        long currentTime =  System.currentTimeMillis();
        // Example: a first press at 10,000 ms shows the hint and records 10,000. A second press at
        // 11,500 ms (1,500 apart) finishes, while one at 12,500 ms (2,500 apart) shows the hint
        // again and restarts the window. A gap of exactly 2,000 ms finishes.
        if(currentTime-firstTime>2000){
            ToastUtils.showShort("再按一次退出程序");
            firstTime =currentTime;
        }else{
            finish();
        }
    }
}
