/*
 * Shows the poems marked as collected in a vertical list and opens PoetryShowActivity when one is
 * tapped. initView builds poetryList and the adapter around it. Every onResume reloads the
 * collected poems from the database on an IO thread, refills that list on the main thread, then
 * reapplies the skin and status bar style stored under the "skin" preference. PoetryShowActivity
 * writes collect changes straight to the database, so coming back from it picks up poems that were
 * collected or uncollected there.
 */
package com.seldelix.new_reading_14.ui.mime.main.poetry;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bdhhbq.xsfl.R;
import com.seldelix.new_reading_14.dao.DatabaseManager;
import com.seldelix.new_reading_14.databinding.ActivityMyCollectBinding;
import com.seldelix.new_reading_14.entitys.PoetryEntity;
import com.seldelix.new_reading_14.ui.mime.adapter.PoetryAdapter;
import com.seldelix.new_reading_14.utils.SPutils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

public class MyCollectActivity extends BaseActivity<ActivityMyCollectBinding, BasePresenter> implements SkinCompatSupportable {
    /**
     * This single list instance is shared with the adapter. It is created in initView and must
     * exist before showPoetry delivers a result.
     */
    private List<PoetryEntity> poetryList;
    private PoetryAdapter adapter;

    /**
     * Runs the collected-poem query off the main thread and handles the result on the main thread,
     * where touching poetryList, the adapter and the views is allowed.
     */
    private void showPoetry() {
        Observable.create(new ObservableOnSubscribe<List<PoetryEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PoetryEntity>> emitter) throws Exception {
                // Emits the query result once; the consumer below does all the list and view work.
                emitter.onNext(DatabaseManager.getInstance(mContext).getPoetryDao().getCollected());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PoetryEntity>>() {
                    @Override
                    public void accept(List<PoetryEntity> entityList) throws Exception {
                        // poetryList is refilled in place because the adapter was built around this
                        // same list instance in initView. Clearing first makes each resume replace
                        // the rows instead of appending to them.
                        poetryList.clear();
                        poetryList.addAll(entityList);
                        adapter.addAllAndClear(poetryList);
                        // The empty-state view zwtit shows only when the query returned no rows,
                        // for example after the last collected poem was uncollected, and is hidden
                        // otherwise.
                        if (poetryList.size() == 0) {
                            binding.zwtit.setVisibility(View.VISIBLE);
                        } else {
                            binding.zwtit.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void applySkin() {
        // Any stored value other than "black" takes the default-theme branch, including the ""
        // default when nothing is stored.
        if ("black".equals(SPutils.getString("skin", ""))) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            SkinCompatManager.getInstance().loadSkin("black",null,1);
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // On API 23 and up the light-status-bar flag asks the system for dark status bar
                // icons; older versions keep their default status bar look.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position, Object item) {
                PoetryEntity entity = (PoetryEntity) item;
                Bundle bundle = new Bundle();
                // The key "data" is the one PoetryShowActivity reads back in its initView, so the
                // two must stay in step.
                bundle.putSerializable("data", entity);
                skipAct(PoetryShowActivity.class, bundle);
            }
        });
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Returns the skin-support library's delegate instead of the default AppCompat one, so
        // this activity takes part in SkinCompatManager skin switching.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void initView() {
        poetryList = new ArrayList<>();
        adapter = new PoetryAdapter(mContext, poetryList, R.layout.item_poetry);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void onClickCallback(View v) {
        // Only the title back button is handled; other clicks routed through the binding do
        // nothing here.
        if (v.getId() == R.id.iv_title_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_my_collect);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both steps run on every resume, not only at creation, so the list and the skin reflect
        // changes made while another screen was in front.
        showPoetry();
        applySkin();
    }
}
