/*
 * Runnable that TimerManager posts; each run calls tick, which reposts it.
 */
package com.game.motionelf.config;

class TimerTick implements Runnable {

	final TimerManager manager;

	TimerTick(TimerManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.tick();
	}
}
