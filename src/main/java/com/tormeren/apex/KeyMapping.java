/*
 * Plain holder for a key's delay, duration, index, label and type; label can be set but not read
 * back here.
 */
package com.tormeren.apex;

public class KeyMapping
{
    private int delay;
    private int duration;
    private int index;
    private String label;
    private int type;

    public int getType()
    {
        return this.type;
    }

    public void setLabel(final String label)
    {
        this.label = label;
    }

    public void setType(final int type)
    {
        this.type = type;
    }

    public int getDelay()
    {
        return this.delay;
    }

    public void setDelay(final int delay)
    {
        this.delay = delay;
    }

    public int getDuration()
    {
        return this.duration;
    }

    public void setDuration(final int duration)
    {
        this.duration = duration;
    }

    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(final int index)
    {
        this.index = index;
    }
}
