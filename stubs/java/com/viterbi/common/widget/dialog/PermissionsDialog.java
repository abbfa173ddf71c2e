// Stand-in for the maker's base library (not served): the privacy/terms consent dialog, built in code.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viterbi.common.baseUi.StandInViews;

public class PermissionsDialog extends Dialog {

    public interface Callback {
        void onNo();

        void onXieyi();

        void onYes();

        void onYinsi();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The user has to choose; back and outside touches do not close it.
        setCancelable(false);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = StandInViews.column(context, pad);
        TextView title = StandInViews.text(context, "用户协议与隐私政策", 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView message = StandInViews.text(context, "欢迎使用本应用！在使用前，请您仔细阅读并充分理解《用户协议》与《隐私政策》的全部内容。"
                + "点击“同意”即表示您已阅读并同意上述协议；如不同意，将无法继续使用本应用。", 14);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);
        LinearLayout links = row(context, root);
        choice(links, "《用户协议》", 0xFF1565C0, false, callback::onXieyi);
        choice(links, "《隐私政策》", 0xFF1565C0, false, callback::onYinsi);
        LinearLayout buttons = row(context, root);
        choice(buttons, "不同意", 0xFF757575, true, callback::onNo);
        choice(buttons, "同意", 0xFFD32F2F, true, callback::onYes);
        setContentView(root);
    }

    private static LinearLayout row(Context context, LinearLayout root) {
        LinearLayout row = new LinearLayout(context);
        root.addView(row);
        return row;
    }

    /** A text in the row that runs the action; agree and disagree also close the dialog. */
    private void choice(LinearLayout row, String text, int color, boolean closes, Runnable action) {
        TextView view = StandInViews.text(row.getContext(), text, 16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setOnClickListener(v -> {
            if (closes) {
                dismiss();
            }
            action.run();
        });
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
}
