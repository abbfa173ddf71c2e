/*
 * Binds each PoetryEntity to one list row, writing its name into tv_title and its belong value
 * into tv_author. The base adapter holds the list and inflates the given row layout.
 */
package com.seldelix.new_reading_14.ui.mime.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bdhhbq.xsfl.R;
import com.seldelix.new_reading_14.entitys.PoetryEntity;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * One row per poem: title and author.
 */
public class PoetryAdapter extends BaseRecylerAdapter<PoetryEntity> {

    /**
     * layoutId must name a row layout that contains both tv_title and tv_author, because convert
     * looks each one up by id.
     */
    public PoetryAdapter(Context context, List<PoetryEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, PoetryEntity item, int position) {
        TextView title = holder.getView(R.id.tv_title);
        TextView author = holder.getView(R.id.tv_author);
        title.setText(item.getName());
        author.setText(item.getBelong());
    }
}
