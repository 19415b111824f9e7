package com.dorvivia.developer;

import android.app.Dialog;
import android.view.View;

import com.dorvivia.developer.ui.activity.MinesweeperActivity;

public class CancelClickListener extends ClickAdapter {
    public final MinesweeperActivity activity;
    public final Dialog dialog;

    public CancelClickListener(MinesweeperActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.dismiss();
    }
}
