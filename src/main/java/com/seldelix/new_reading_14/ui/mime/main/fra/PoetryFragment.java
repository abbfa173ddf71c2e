/*
 * Lists the poems of one type in a vertical RecyclerView. The type is fixed at construction and
 * stored in the arguments, and initView reads it back from there. Every onResume queries the DAO
 * on an io thread, delivers the rows on the main thread, refills the list and reapplies the stored
 * skin. onPause disposes that query. Tapping a row opens PoetryShowActivity with the tapped
 * entity.
 */
package com.seldelix.new_reading_14.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdhhbq.xsfl.R;
import com.seldelix.new_reading_14.dao.DatabaseManager;
import com.seldelix.new_reading_14.databinding.FraPoetryBinding;
import com.seldelix.new_reading_14.entitys.PoetryEntity;
import com.seldelix.new_reading_14.ui.mime.adapter.PoetryAdapter;
import com.seldelix.new_reading_14.ui.mime.main.poetry.PoetryShowActivity;
import com.seldelix.new_reading_14.utils.SPutils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

public class PoetryFragment extends BaseFragment<FraPoetryBinding, BasePresenter> implements SkinCompatSupportable{

    /**
     * The category key handed to getByType. It is reread from the arguments in initView, so it
     * survives recreation.
     */
    private String type;
    /**
     * Owned by this fragment and refilled in place on each load. The adapter is built over this
     * same list.
     */
    private List<PoetryEntity> poetryList;
    private PoetryAdapter adapter;
    /**
     * Holds the latest load only. Each onResume overwrites it, and onPause disposes it.
     */
    private Disposable disposable;

    public PoetryFragment() {
    }

    /**
     * Goes through the typed constructor, so the type lands in both the field and the arguments.
     */
    public static PoetryFragment newInstance(String type) {
        return new PoetryFragment(type);
    }

    public PoetryFragment(String type) {
        this.type = type;
        // Kept in the arguments as well: a recreated fragment comes back through the
        // no-argument constructor, with its arguments restored.
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void initView() {
        // requireArguments throws IllegalStateException if no arguments were set, for example when
        // the no-argument constructor was used without setArguments.
        type = requireArguments().getString("type");
        poetryList = new ArrayList<>();
        adapter = new PoetryAdapter(mContext, poetryList, R.layout.item_poetry);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // Rows hold PoetryEntity, so the item object is cast back to it. The entity
                // travels in the bundle under the key "data".
                PoetryEntity data = (PoetryEntity) o;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                skipAct(PoetryShowActivity.class, bundle);
            }
        });
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_poetry;
    }

    @Override
    public void onClickCallback(View view) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded on every resume, so rows changed while the fragment was away show
        // up again.
        showPoetry();
        applySkin();
    }

    @Override
    public void onPause() {
        // The next resume loads again, so a query still running is dropped with the page.
        disposable.dispose();
        super.onPause();
    }

    // Loads the poems of this type on a background thread and shows them
    private void showPoetry() {
        disposable = Observable.create(new ObservableOnSubscribe<List<PoetryEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PoetryEntity>> emitter) throws Exception {
                // The whole query runs on the io scheduler. One list is emitted and onComplete is
                // never called, so the stream stays open until it is disposed in onPause.
                emitter.onNext(DatabaseManager.getInstance(mContext).getPoetryDao().getByType(type));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PoetryEntity>>() {
                    @Override
                    public void accept(List<PoetryEntity> entityList) throws Exception {
                        // Clearing before addAll keeps repeated resumes from stacking the same
                        // poems in poetryList.
                        poetryList.clear();
                        poetryList.addAll(entityList);
                        adapter.addAllAndClear(poetryList);
                    }
                });
    }


    @Override
    public void applySkin() {
        // Uses the same check as the settings screen: only the stored value "black" loads the dark
        // skin, and anything else restores the default theme.
        if ("black".equals(SPutils.getString("skin", ""))){
            SkinCompatManager.getInstance().loadSkin("black", null, 1);
        }else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
    }
}
