/*
 * Per-wave state for the blue wave view. reset zeroes the radius and copies the owner's current
 * waveWidth and waveColor, so changes to the owner reach a wave only when it is reset.
 */
package com.tormeren.apex;

class BlueWave
{
    public int color;
    public float radius;
    final Apex_MyWaterWaveView_Blue owner;
    public float width;

    public BlueWave(final Apex_MyWaterWaveView_Blue owner)
    {
        this.owner = owner;
        this.reset();
    }

    public void reset()
    {
        this.radius = 0.0f;
        this.width = this.owner.waveWidth;
        this.color = this.owner.waveColor;
    }

    public String toString()
    {
        return "Wave [radius=" + this.radius + ", width=" + this.width + ", color=" + this.color + "]";
    }
}
