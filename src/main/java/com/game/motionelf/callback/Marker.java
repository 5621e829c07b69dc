package com.game.motionelf.callback;

/** Marks a component that reports to a MessageCallback. */
public interface Marker {
}
