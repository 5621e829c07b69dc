/*
 * Reports the row position captured at bind time to the adapter's listener. The listener is read
 * at click time, so a later setListener applies.
 */
package com.tormeren.apex;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final ActionListAdapter adapter;
    private final int position;

    ItemClickListener(final ActionListAdapter adapter, final int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(final View view)
    {
        this.adapter.listener.onItemClick(this.position);
    }
}
