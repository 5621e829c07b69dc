/*
 * Mutable record of one gift tier: a level, a name, an image URL, a summary and a list of items.
 * The list is created once and getItems returns that same untyped instance, so callers add to it
 * in place and cast what they read back.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

public class GiftDetail {
	
	private int level = 0;
	private String name = "";
	private String imageUrl = "";
	private String summary = "";
	
	private ArrayList items = new ArrayList();
	
	public String getName(){
		return this.name;
	}
	
	public void setLevel(int level){
		this.level = level;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public int getLevel(){
		return this.level;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public ArrayList getItems() {
		return items;
	}
	
}
