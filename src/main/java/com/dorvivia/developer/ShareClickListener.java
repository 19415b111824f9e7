/*
 * Builds a plain-text ACTION_SEND intent and opens the system chooser, so the user picks which app
 * receives the text.
 */
package com.dorvivia.developer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvivia.developer.bomb.R;

/**
 * Shares the cleared game as text through the system chooser.
 */
public class ShareClickListener extends DebouncingOnClickListener {
    public final Activity activity;

    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The app name is formatted into the share_text string resource as its argument.
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.getString(R.string.app_name)));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }
}
