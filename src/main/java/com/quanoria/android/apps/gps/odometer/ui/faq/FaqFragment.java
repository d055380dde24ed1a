package com.quanoria.android.apps.gps.odometer.ui.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.odometer.ui.binding.QuestionsBinding;

/**
 * Shows the frequently asked questions, reached from the FAQ entry of the settings.
 */
public final class FaqFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return QuestionsBinding.inflate(inflater, container, false).getRoot();
    }
}
