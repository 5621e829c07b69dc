/*
 * Holds one text attached to the GameProfile given at construction. That text is all GameProfile
 * parcels for a note.
 */
package com.game.motionelf.b;

/**
 * Note item
 * 
 */
public class ProfileNote {

	private String text;

	final GameProfile owner;

	public ProfileNote(GameProfile gameProfile) {
		this.owner = gameProfile;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String value) {
		this.text = value;
	}

}
