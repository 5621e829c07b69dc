/*
 * Wraps one int total that has no setter here, so getTotal reads its default of 0.
 */
package com.game.motionelf.b;

/**
 * Count wrapper
 * 
 */
public class CountHolder {

	private int total;

	
	public int getTotal() {
		return this.total;
	}

}
