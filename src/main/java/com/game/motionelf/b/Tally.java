package com.game.motionelf.b;

/**
 * Success, failure and skip counters.
 */
public class Tally {

	/**
	 * Public counters, all starting at 0; nothing here bounds or resets them.
	 */
	public int successCount;

	public int failCount;

	public int skipCount;

	public Tally() {
		this.successCount = 0;
		this.failCount = 0;
		this.skipCount = 0;
	}

}
