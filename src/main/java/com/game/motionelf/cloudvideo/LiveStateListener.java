/*
 * Receives an int state code, which the video activity stores as its network state.
 */
package com.game.motionelf.cloudvideo;

public interface LiveStateListener {
	void onLiveStateChanged(int stat);
}
