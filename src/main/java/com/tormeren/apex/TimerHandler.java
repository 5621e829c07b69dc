/*
 * On each tick message, copies the adapter's elapsed time into the last step and rebinds only that
 * row, so it needs at least one item.
 */
package com.tormeren.apex;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler
{
    final ActionListAdapter adapter;

    TimerHandler(final ActionListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void handleMessage(final Message message)
    {
        ((MacroStep) this.adapter.items.get(this.adapter.items.size() - 1)).setDuration(this.adapter.elapsed);
        this.adapter.refreshItem(this.adapter.items.size() - 1);
    }
}
