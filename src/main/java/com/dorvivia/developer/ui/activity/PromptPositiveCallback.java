/*
 * Button callback for GuideDialog that only dismisses the dialog it is handed; the activity passed
 * in is kept but not touched by onClick.
 */
package com.dorvivia.developer.ui.activity;

import com.dorvivia.developer.GuideDialog;

public class PromptPositiveCallback implements GuideDialog.ButtonCallback {
    public final MinesweeperActivity activity;

    public PromptPositiveCallback(MinesweeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(GuideDialog dialog) {
        dialog.dismiss();
    }
}
