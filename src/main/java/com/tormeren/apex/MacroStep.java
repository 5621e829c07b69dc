package com.tormeren.apex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One recorded macro step: the 5 bytes sent to the pad (time low/high, button mask low/high,
 * meta), the step's delay in ms and the list of pressed key ids.
 */
public class MacroStep implements Serializable
{
    private byte step0;
    private byte step1;
    private byte btnState0;
    private byte btnState1;
    private byte meta;
    // The delay in ms; the recording timer writes it live as the duration of the newest step.
    private int delayTime;
    /**
     * setButtons stores the caller's list itself, so later changes to that list show through
     * getKeys.
     */
    private List keys;

    /**
     * Starting with an empty list means getKeys returns null only after setButtons(null).
     */
    public MacroStep()
    {
        this.keys = new ArrayList();
    }

    public byte getStep0()
    {
        return this.step0;
    }

    public void setStep0(final byte step0)
    {
        this.step0 = step0;
    }

    public byte getStep1()
    {
        return this.step1;
    }

    public void setStep1(final byte step1)
    {
        this.step1 = step1;
    }

    public byte getBtnState0()
    {
        return this.btnState0;
    }

    public void setBtnState0(final byte btnState0)
    {
        this.btnState0 = btnState0;
    }

    public byte getBtnState1()
    {
        return this.btnState1;
    }

    public void setBtnState1(final byte btnState1)
    {
        this.btnState1 = btnState1;
    }

    public byte getMeta()
    {
        return this.meta;
    }

    public void setMeta(final byte meta)
    {
        this.meta = meta;
    }

    public int getDelayTime()
    {
        return this.delayTime;
    }

    public void setDelayTime(final int delayTime)
    {
        this.delayTime = delayTime;
    }

    /**
     * getDuration/setDuration and getDelayTime/setDelayTime read and write the same field,
     * delayTime.
     */
    public int getDuration()
    {
        return this.delayTime;
    }

    public void setDuration(final int duration)
    {
        this.delayTime = duration;
    }

    public void setButtons(final List<Integer> buttons)
    {
        this.keys = buttons;
    }

    public List getKeys()
    {
        return this.keys;
    }
}
