/*
 * Lists the poems returned by the DAO's getSeen query in reverse order and opens
 * PoetryShowActivity when one is tapped. initView creates poetryList, wraps it in the adapter and
 * sets up a reversed vertical layout. Each onResume reruns the query on an IO thread, refills that
 * same list on the main thread and reapplies the skin and status bar style chosen by the "skin"
 * preference. PoetryShowActivity sets issee to 1 and saves each poem it opens, and the requery on
 * resume lets this screen see those writes.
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
import com.seldelix.new_reading_14.databinding.ActivityMyFootprintBinding;
import com.seldelix.new_reading_14.entitys.PoetryEntity;
import com.seldelix.new_reading_14.ui.mime.adapter.PoetryAdapter;
import com.seldelix.new_reading_14.utils.SPutils;
import com.viterbi.basecore.ILil_2;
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

public class MyFootprintActivity extends BaseActivity<ActivityMyFootprintBinding, BasePresenter> implements SkinCompatSupportable {
    /**
     * The adapter holds this exact instance, so results are copied into it rather than replacing
     * the reference. It is created in initView and must exist before a query result arrives.
     */
    private List<PoetryEntity> poetryList;
    private PoetryAdapter adapter;

    /**
     * Queries off the main thread and handles the rows on the main thread, because the list,
     * adapter and views may only be touched there.
     */
    private void showPoetry() {
        Observable.create(new ObservableOnSubscribe<List<PoetryEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PoetryEntity>> emitter) throws Exception {
                emitter.onNext(DatabaseManager.getInstance(mContext).getPoetryDao().getSeen());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PoetryEntity>>() {
                    @Override
                    public void accept(List<PoetryEntity> entityList) throws Exception {
                        // poetryList is refilled in place because the adapter was built around this
                        // same list instance. Clearing first stops resumes from appending
                        // duplicates.
                        poetryList.clear();
                        poetryList.addAll(entityList);
                        adapter.addAllAndClear(poetryList);
                        // zwtit is the empty-state view: it is visible only when getSeen returned
                        // no rows and is hidden as soon as there is at least one.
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
        // Only the exact stored value "black" picks the dark branch; the "" default or any other
        // value restores the default theme.
        if ("black".equals(SPutils.getString("skin", ""))) {
            // From API 21 the layout flags let content draw under the status bar, and the bar is
            // made transparent so the dark skin shows through.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            SkinCompatManager.getInstance().loadSkin("black",null,1);
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // From API 23 the light-status-bar flag asks for dark status bar icons; below that
                // only the skin is restored.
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
                // PoetryShowActivity reads the poem back under this same "data" key, so renaming
                // one side breaks the other.
                bundle.putSerializable("data", entity);
                skipAct(PoetryShowActivity.class, bundle);
            }
        });
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Hands AppCompat the skin-support delegate so SkinCompatManager can restyle this
        // activity's views.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void initView() {
        poetryList = new ArrayList<>();
        adapter = new PoetryAdapter(mContext, poetryList, R.layout.item_poetry);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // With stackFromEnd and reverseLayout both set, the layout still fills from the top but
        // shows the last element first. If getSeen returns [A, B, C], the screen shows C, B, A
        // from top to bottom, and a short list stays at the top instead of sinking to the bottom.
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.setAdapter(adapter);

        ILil_2.I丨L().ILL(this);
    }

    @Override
    public void onClickCallback(View v) {
        // Only the title back button is handled here; any other view passed in is ignored.
        if (v.getId() == R.id.iv_title_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_my_footprint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requerying on every resume, not just at creation, is what makes poems opened in
        // PoetryShowActivity appear here on return.
        showPoetry();
        applySkin();
    }
}
