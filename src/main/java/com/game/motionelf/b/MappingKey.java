/*
 * Holds one key mapping: a type code and an x, y position, all public and zero by default.
 */
package com.game.motionelf.b;

public class MappingKey {

	public int type=0;
	public float x=0.0f;
	public float y=0.0f;
	
	public MappingKey(){
	}
}
