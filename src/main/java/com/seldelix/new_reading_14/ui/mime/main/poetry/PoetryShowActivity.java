/*
 * Displays one poem passed in under the "data" extra, marks it as seen and lets the user toggle
 * its collected state. initView reads the entity, sets issee to 1, writes it back through the DAO
 * and fills the text views. Each tap on the collect button flips iscollect, saves again and
 * refreshes the button text, so the list screens see the change when they resume. Status bar flags
 * are set once in onCreate, while applySkin on each resume only switches the skin.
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

import com.bdhhbq.xsfl.R;
import com.seldelix.new_reading_14.dao.DatabaseManager;
import com.seldelix.new_reading_14.databinding.ActivityPoetryShowBinding;
import com.seldelix.new_reading_14.entitys.PoetryEntity;
import com.seldelix.new_reading_14.utils.SPutils;
import com.viterbi.basecore.ILil_2;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

public class PoetryShowActivity extends BaseActivity<ActivityPoetryShowBinding, BasePresenter> implements SkinCompatSupportable {

    /**
     * The poem being shown. Every change to it is written straight back with update, and
     * collectText reads its current state.
     */
    private PoetryEntity entity;

    @Override
    public void applySkin() {
        if ("black".equals(SPutils.getString("skin", ""))) {
            SkinCompatManager.getInstance().loadSkin("black",null,1);
        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void initView() {
        // Expects the PoetryEntity the list screens put under "data". The update below runs
        // directly on the calling thread, unlike the list screens' queries, which run on an IO
        // scheduler.
        entity = (PoetryEntity) getIntent().getSerializableExtra("data");
        entity.setIssee(1);
        DatabaseManager.getInstance(mContext).getPoetryDao().update(entity);
        binding.tvName.setText(entity.getName());
        binding.tvPeople.setText(entity.getBelong());
        binding.tvContext.setText(entity.getContent());
        binding.tvContext2.setText(entity.getTranslation());
        binding.tvContext3.setText(entity.getThought());
        binding.tvCollect.setText(collectText());

        ILil_2.I丨L().ILL(this);
        ILil_2.I丨L().Ll丨1(this,binding.container5);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_collect) {
            // Flips between 0 and 1: a stored 1 becomes 0, and 0 or any other value becomes 1.
            // Saving right after keeps the database and the label in step.
            entity.setIscollect(entity.getIscollect() == 1 ? 0 : 1);
            DatabaseManager.getInstance(mContext).getPoetryDao().update(entity);
            binding.tvCollect.setText(collectText());
        }
    }

    private String collectText() {
        // Gives "已收藏" ("collected") when iscollect is 1, otherwise "收藏" ("collect"); both initView
        // and the collect click use it, so the label always follows the entity.
        return entity.getIscollect() == 1 ? "已收藏" : "收藏";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_poetry_show);

        // Runs once at creation; applySkin on resume only switches the skin and leaves these
        // window flags alone.
        if (SPutils.getString("skin", "").equals("black")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applySkin();
    }
}
