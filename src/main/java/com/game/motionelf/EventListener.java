/*
 * Callback the application holds to hear of broadcasts whose action is "all".
 */
package com.game.motionelf;

public interface EventListener {
    void onAllEvent();
}
