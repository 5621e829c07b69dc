/*
 * Callback for three per-row actions, each given the row position; the three action click
 * listeners forward to it.
 */
package com.game.motionelf.adapter;

public interface ItemActionListener
{
    public void onPrimaryAction(int position);

    public void onSecondaryAction(int position);

    public void onTertiaryAction(int position);
}
