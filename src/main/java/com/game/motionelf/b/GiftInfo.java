/*
 * Mutable pair of a title and a count, starting as an empty string and zero.
 */
package com.game.motionelf.b;

public class GiftInfo {

	private String title = "";
	private int count = 0;
	
	public String getTitle(){
		return this.title;
	}
	
	public void setCount(int count){
		this.count = count;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	
	public int getCount(){
		return this.count;
	}
}
