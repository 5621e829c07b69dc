/*
 * Callback that HomeBroadcastReceiver calls after an "all" broadcast has updated AppState.
 */
package com.tormeren.android.activity;

public interface OnRefreshListener {

    void refresh();

}
