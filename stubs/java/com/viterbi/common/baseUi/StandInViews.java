// Stand-in for the maker's base library (not served): the plain views of its stand-in screens and dialog.
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StandInViews {

    private StandInViews() {
    }

    /** A white vertical column with pad pixels of padding. */
    public static LinearLayout column(Context context, int pad) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        return root;
    }

    /** A screen's column whose first row, "返回", closes it. */
    static LinearLayout page(Activity activity) {
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = column(activity, pad);
        TextView back = text(activity, "返回", 16);
        back.setPadding(0, 0, 0, pad);
        back.setOnClickListener(v -> activity.finish());
        root.addView(back);
        return root;
    }

    /** Dark text of the given size in sp. */
    public static TextView text(Context context, String text, float sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF222222);
        view.setTextSize(sizeSp);
        return view;
    }
}
