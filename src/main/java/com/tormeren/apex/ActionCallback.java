/*
 * Callbacks the step list adapter raises when its list fills up and when a row's time label is
 * tapped.
 */
package com.tormeren.apex;

public interface ActionCallback
{
    void onFull();

    void onItemClick(int position);
}
