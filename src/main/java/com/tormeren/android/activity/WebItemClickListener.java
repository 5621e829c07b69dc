package com.tormeren.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tormeren.floating.ActivityX5WebView;

class WebItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentA fragment;

    WebItemClickListener(FragmentA fragmentA) {
        fragment = fragmentA;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), ActivityX5WebView.class);
        // position indexes urls directly, so the list must show items in the same order as
        // that array.
        intent.putExtra("path", fragment.urls[position]);
        intent.putExtra("orientation", 1);
        fragment.startActivity(intent);
    }
}
