package com.dorvivia.developer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorvivia.developer.bomb.R;

/**
 * A dialog that shows its builder's custom view; the view holds its own buttons.
 */
public class GuideDialog extends Dialog {
    public final GuideDialogBuilder builder;

    public GuideDialog(GuideDialogBuilder builder) {
        super(builder.context, R.style.dialog);
        this.builder = builder;
        setContentView(builder.customView);
        setCancelable(builder.cancelable);
    }

    public interface ButtonCallback {
        void onClick(GuideDialog dialog);
    }

    public static class GuideDialogBuilder {
        public final Context context;
        public View customView;
        public boolean cancelable = true;
        public ButtonCallback positiveCallback;
        public ButtonCallback negativeCallback;

        public GuideDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Sets the dialog's content; the views given here are never wrapped in a scroll view.
         */
        public GuideDialogBuilder setView(View view, boolean wrapInScrollView) {
            customView = view;
            return this;
        }
    }
}
