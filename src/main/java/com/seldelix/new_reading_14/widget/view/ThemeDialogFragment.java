/*
 * Shows a titled list dialog of two skins. Tapping one sets the host activity's result to OK, with
 * that skin's key under "skin", and then closes the dialog.
 */
package com.seldelix.new_reading_14.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Theme picker. The chosen skin name becomes the host's OK result under "skin", which
 * HomeActivity reads when settings closes.
 */
public class ThemeDialogFragment extends DialogFragment {
    /**
     * Parallel arrays: the label at position i pairs with SKINS[i], so both must keep the same
     * length and order.
     */
    private static final String[] NAMES = {"默认", "黑色"};
    private static final String[] SKINS = {"default", "black"};

    public static ThemeDialogFragment newInstance() {
        return new ThemeDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("选择主题")
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This only sets the result, and the host must still finish for its caller
                        // to receive it; for example, tapping index 1 sends "black".
                        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("skin", SKINS[which]));
                        dismiss();
                    }
                })
                .create();
    }
}
