package com.dorvivia.developer;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups of the generated bindings; butterknife's Utils does the work.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
