/*
 * Shows the minesweeper help as a titleless dialog. onCreateView inflates one TextView page per
 * string in the guide_pages array, hands the list to GuidePagerAdapter inside vp_guide and makes
 * the close button dismiss. onDismiss does the framework's handling and then forwards the event to
 * dismissListener when one is set.
 */
package com.dorvivia.developer.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvivia.developer.adapter.GuidePagerAdapter;
import com.dorvivia.developer.bomb.R;

import java.util.ArrayList;

/**
 * The minesweeper guide: a few pages in a ViewPager and a close button. dismissListener is told
 * when the guide closes.
 */
public class GuideFragment extends DialogFragment {
    /**
     * Set by the caller before the dialog closes; when it is null, dismissal reaches no one.
     */
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here, before the dialog is created, for the style to apply to it.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guide, container, false);
        ViewPager pager = root.findViewById(R.id.vp_guide);
        ArrayList<View> pages = new ArrayList<>();
        // One page per array entry, in array order; an empty array gives an empty pager.
        for (String text : getResources().getStringArray(R.array.guide_pages)) {
            // Inflated with the pager as parent only for layout params; the adapter adds pages
            // itself, and the cast needs item_guide's root to be a TextView.
            TextView page = (TextView) inflater.inflate(R.layout.item_guide, pager, false);
            page.setText(text);
            pages.add(page);
        }
        pager.setAdapter(new GuidePagerAdapter(pages));
        root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The framework's dismissal runs first, so a listener such as one resuming a timer acts
        // after the dialog is gone.
        super.onDismiss(dialog);
        // Reached however the dialog closes, by the close button or otherwise, not only from the
        // button above.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
