/*
 * Holds a CountHolder readable through getTopData; nothing in this class assigns it.
 */
package com.game.motionelf.adapter;

import com.game.motionelf.b.CountHolder;

public class TopBarModel {
	private CountHolder topData;

	public CountHolder getTopData() {
		return topData;
	}
}
