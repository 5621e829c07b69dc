/*
 * Worker loop that advances the adapter's elapsed time and asks its handler to redraw, until
 * recording is cleared.
 */
package com.tormeren.apex;

class ElapsedTimeTask implements Runnable
{
    final ActionListAdapter adapter;

    ElapsedTimeTask(final ActionListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void run()
    {
        while (this.adapter.recording)
        {
            try
            {
                Thread.sleep(10L);
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
            // Each tick adds 10 ms, up to 3000, which is 300 ticks. After that only a list of
            // exactly 20 items triggers onFull, and that call runs on this worker thread.
            if (this.adapter.elapsed < 3000)
            {
                final ActionListAdapter adapter = this.adapter;
                adapter.elapsed += 10;
                this.adapter.timerHandler.sendEmptyMessage(0);
            }
            else
            {
                if (this.adapter.items.size() != 20)
                {
                    continue;
                }
                this.adapter.listener.onFull();
            }
        }
    }
}
