/*
 * Hosts a SettingsDialog for the attached activity, so the FragmentManager shows it and recreates
 * it after configuration changes.
 */
package com.dorvivia.developer.ui.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class SettingsDialogFragment extends DialogFragment {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SettingsDialog(getActivity());
    }

}
