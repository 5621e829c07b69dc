/*
 * Holds an index, label and value attached to the GameProfile given at construction. GameProfile
 * parcels the three in that order and rebuilds the option with the new profile as its owner.
 */
package com.game.motionelf.b;

/**
 * Option item
 * 
 */
public class ProfileOption {

	private int index;

	private String label;

	private String value;

	final GameProfile owner;

	public ProfileOption(GameProfile gameProfile) {
		this.owner = gameProfile;
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int i) {
		this.index = i;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	public String getLabel() {
		return this.label;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

}
