/*
 * Click handler that opens the X5 web view activity with orientation extra 1. The URL is the tag
 * of the view given at construction, not of the clicked view.
 */
package com.tormeren.android.activity;

import android.content.Intent;
import android.view.View;

import com.tormeren.floating.ActivityX5WebView;

class WebTagClickListener implements View.OnClickListener {
    final FragmentA fragment;
    private final View view;

    WebTagClickListener(FragmentA fragmentA, View view1) {
        fragment = fragmentA;
        view = view1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ActivityX5WebView.class);
        // The tag must be a String; any other type throws ClassCastException.
        intent.putExtra("path", (String) view.getTag());
        intent.putExtra("orientation", 1);
        fragment.startActivity(intent);
    }
}
