/*
 * Inflates the fragment_b layout and returns it as the view, with no view binding, listeners or
 * state of its own.
 */
package com.tormeren.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.motionelf.R;

public class FragmentB extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_b, container, false);

        return rootView;
    }

}
