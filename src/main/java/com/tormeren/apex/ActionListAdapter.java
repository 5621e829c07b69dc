/*
 * Shows recorded macro steps as list rows and times the newest one. setItems copies each new
 * snapshot in, and a count of exactly one starts an ElapsedTimeTask worker that raises elapsed in
 * 10 ms ticks and posts to a TimerHandler. The handler writes elapsed into the last step's
 * duration and calls refreshItem to rebind just that row. The recording flag, elapsed and items
 * are shared by the adapter, the worker thread and the handler. Each row names the keys that
 * changed since the previous step, and the ActionCallback hears about a full list and about taps
 * on a row's time.
 */
package com.tormeren.apex;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.game.motionelf.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActionListAdapter extends BaseAdapter
{
    ArrayList items;
    /**
     * Milliseconds since the list last changed size, counted in 10 ms steps up to 3000 and written
     * by the worker thread.
     */
    int elapsed;
    /**
     * TimerHandler calls Handler's no-argument constructor, so it binds to the Looper of the
     * thread that builds this adapter; build the adapter on the UI thread.
     */
    Handler timerHandler;
    public ActionCallback listener;
    private Context context;
    /**
     * Item count seen by the last setItems, so a repeat with the same count lets the timer run on
     * rather than restarting it.
     */
    private int lastSize;
    private ListView listView;
    /**
     * Keeps the ElapsedTimeTask loop alive; clearing it ends the loop after its current tick.
     */
    protected boolean recording;
    Thread timerThread;

    public ActionListAdapter(final Context context, final ListView view)
    {
        this.items = new ArrayList();
        this.lastSize = 0;
        this.recording = false;
        this.elapsed = 0;
        this.timerThread = new Thread(new ElapsedTimeTask(this));
        this.timerHandler = new TimerHandler(this);
        this.listener = null;
        this.context = context;
        this.listView = view;
    }

    // Keys contained in exactly one of the two lists
    private List diffLists(final List list, final List list2)
    {
        final ArrayList<Object> list3 = new ArrayList<Object>();
        for (final Integer n : (List<Integer>) list)
        {
            if (!list2.contains(n))
            {
                list3.add(n);
            }
        }
        for (final Integer n2 : (List<Integer>) list2)
        {
            if (!list.contains(n2))
            {
                list3.add(n2);
            }
        }
        return list3;
    }

    /**
     * Rebinds one row by handing getView that row's existing child view. The child index is the
     * position minus the first visible one: first visible 5 and n 7 gives child 2. Rows off screen
     * are skipped.
     */
    public void refreshItem(final int n)
    {
        final int firstVisiblePosition = this.listView.getFirstVisiblePosition();
        final int lastVisiblePosition = this.listView.getLastVisiblePosition();
        if (n >= firstVisiblePosition && n <= lastVisiblePosition)
        {
            this.getView(n, this.listView.getChildAt(n - firstVisiblePosition), this.listView);
        }
    }

    public void setListener(final ActionCallback listener)
    {
        this.listener = listener;
    }

    /**
     * Copies the list, so later changes to the caller's list show only after the next call. A
     * count of 21 stops the timer and calls onFull, so the listener must be set by then. Any other
     * new count zeroes elapsed so timing restarts for the new last step, and a count of exactly 1
     * also starts the worker. Example: 0 to 1 starts timing, 1 to 2 restarts it at 0, and 2 to 2
     * lets it run on.
     */
    public void setItems(final ArrayList list)
    {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
        if (this.items.size() == 21)
        {
            this.lastSize = 0;
            this.elapsed = 0;
            this.recording = false;
            this.listener.onFull();
        }
        else if (this.items.size() != this.lastSize)
        {
            this.lastSize = this.items.size();
            this.elapsed = 0;
            if (this.items.size() == 1)
            {
                this.recording = true;
                new Thread(this.timerThread).start();
            }
        }
    }

    /**
     * Stops the worker loop and sets the count that setItems compares against; -1 keeps elapsed,
     * any other value zeroes it.
     */
    public void resetCount(final int lastSize)
    {
        this.recording = false;
        this.lastSize = lastSize;
        if (lastSize != -1)
        {
            this.elapsed = 0;
        }
    }

    public int getCount()
    {
        return this.items.size();
    }

    public Object getItem(final int n)
    {
        return this.items.get(n);
    }

    public long getItemId(final int n)
    {
        return n;
    }

    /**
     * A recycled view brings its holder back through the tag, and every field is then rebound
     * because the row may still show an older position.
     */
    public View getView(final int n, View inflate, final ViewGroup viewGroup)
    {
        ActionViewHolder tag;
        if (inflate == null)
        {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.apex_item_action, (ViewGroup)null);
            tag = new ActionViewHolder();
            tag.numberView = (TextView)inflate.findViewById(R.id.number);
            tag.contentView = (TextView)inflate.findViewById(R.id.content);
            tag.timeView = (TextView)inflate.findViewById(R.id.time);
            tag.timeAnimationView = inflate.findViewById(R.id.time_animation);
            tag.contentLayout = inflate.findViewById(R.id.layout_content);
            tag.endLayout = inflate.findViewById(R.id.layout_end);
            inflate.setTag(tag);
        }
        else
        {
            tag = (ActionViewHolder)inflate.getTag();
        }
        // Rows are numbered from 1.
        tag.numberView.setText(new StringBuilder(String.valueOf(n + 1)).toString());
        tag.timeView.setText(new StringBuilder(String.valueOf(((MacroStep) this.items.get(n)).getDuration())).append("毫秒").toString());
        // A tap on the time label reports this position through ItemClickListener.
        tag.timeView.setOnClickListener(new ItemClickListener(this, n));
        // The 21st row, index 20, hides its content layout.
        if (n == 20)
        {
            tag.contentLayout.setVisibility(View.GONE);
        }
        else
        {
            tag.contentLayout.setVisibility(View.VISIBLE);
        }
        // The timing animation shows only on the newest row, while recording and below 3000 ms.
        if (n == this.items.size() - 1 && ((MacroStep) this.items.get(n)).getDuration() < 3000 && this.recording)
        {
            tag.timeAnimationView.setVisibility(View.VISIBLE);
        }
        else
        {
            tag.timeAnimationView.setVisibility(View.GONE);
        }
        final ArrayList<Integer> list = new ArrayList<Integer>();
        // Row 0 compares against an empty key set, so every key it holds gets a press label.
        if (n == 0)
        {
            list.clear();
        }
        else
        {
            list.clear();
            list.addAll((Collection<? extends Integer>)((MacroStep) this.items.get(n - 1)).getKeys());
        }
        final List keys = ((MacroStep) this.items.get(n)).getKeys();
        final ArrayList<Object> list2 = new ArrayList<Object>();
        // diffLists returns previous-only keys first, then current-only ones, so release labels
        // come before press labels. Example: previous [4] and current [4, 7] give [7], which only
        // keys holds, so only a press label with key 7's name is added.
        final List diffLists = this.diffLists(list, keys);
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < diffLists.size(); ++i)
        {
            if (list.contains(diffLists.get(i)))
            {
                sb.append(String.valueOf(ApexConfig.getKeyName((int)diffLists.get(i))) + "键松开  ");
            }
            if (keys.contains(diffLists.get(i)))
            {
                sb.append(String.valueOf(ApexConfig.getKeyName((int)diffLists.get(i))) + "键按下  ");
            }
        }
        tag.contentView.setText((CharSequence)sb);
        return inflate;
    }
}
