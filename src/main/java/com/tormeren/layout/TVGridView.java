/*
 * A GridView that stores neighbour views and lists for each arrow direction. It reorders child
 * drawing so the child at currentPosition is painted last, on top of the others. Both constructors
 * turn on custom drawing order, which getChildDrawingOrder relies on.
 */
package com.tormeren.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

public class TVGridView extends GridView {
	
	public View upView = null;
	public View downView = null;
	public View leftView = null;
	public View rightView = null;

	public ArrayList upViewList = new ArrayList();
	public ArrayList downViewList = new ArrayList();

	public TVGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setChildrenDrawingOrderEnabled(true);
	}

	public TVGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setChildrenDrawingOrderEnabled(true);
	}

	public void setKeyDirectionUp(View v){
		this.upView = v;
	}

	public void setKeyDirectionDown(View v){
		this.downView = v;
	}
	
	public void setKeyDirectionLeft(View v){
		this.leftView = v;
	}

	public void setKeyDirectionRight(View v){
		this.rightView = v;
	}
	
	/**
	 * Replaces the list's contents rather than the reference, so later changes to the caller's
	 * list do not show up here. A null argument throws.
	 */
	public void setKeyDirectionUp(ArrayList v){
		upViewList.clear();
		upViewList.addAll(v);
	}

	public void setKeyDirectionDown(ArrayList v){
		downViewList.clear();
		downViewList.addAll(v);
	}
	
	/**
	 * A child index, not an adapter position. It is returned for the last drawing slot, so it must
	 * be below the current child count.
	 */
	private int currentPosition = 0;

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}
	
	// swaps the current item with the last one so it is drawn on top
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// With 5 children and currentPosition 2, the slots draw children 0,1,4,3,2: child 4 takes
		// slot 2 and the current child is drawn last.
		if(i == childCount-1){
			return  currentPosition;
		}
		if(i == currentPosition){
			i = childCount-1;
		}
		return i;
	}

	@SuppressLint("NewApi") @Override
	protected void setChildrenDrawingOrderEnabled(boolean enabled) {
		super.setChildrenDrawingOrderEnabled(enabled);
	}
}
