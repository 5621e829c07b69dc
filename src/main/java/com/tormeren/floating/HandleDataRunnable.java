package com.tormeren.floating;

class HandleDataRunnable implements Runnable {
	final GamepadPanel owner;
	private final byte[] data;

	HandleDataRunnable(GamepadPanel fb, byte[] bytes) {
		owner = fb;
		data = bytes;
	}

	@Override
	public void run() {
		// Reports of 8 bytes or fewer are dropped without parsing.
		if (data.length > 8) {
			owner.parseGamepadBytes(data);
		}
	}
}
