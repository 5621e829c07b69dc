package com.tormeren.floating.newlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that only holds a locking flag, four ints and two floats for callers to set and
 * read. Nothing in this class uses them for layout or drawing.
 */
public class ExpandRelativeLayout extends RelativeLayout {
	/**
	 * Starts unlocked and changes only through setLocking.
	 */
	private boolean locking=false;//锁定状态
	private int value_1,value_2,value_3,value_4;
	private float unit_1,unit_2;

	public ExpandRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public ExpandRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public ExpandRelativeLayout(Context context) {
		super(context);
	}

	public boolean getLocking() {
		return locking;
	}

	public float getUnit_1() {
		return unit_1;
	}

	public float getUnit_2() {
		return unit_2;
	}

	public int getValue_1() {
		return value_1;
	}

	public int getValue_2() {
		return value_2;
	}

	public int getValue_3() {
		return value_3;
	}

	public int getValue_4() {
		return value_4;
	}

	public void setLocking(boolean flag) {
		this.locking = flag;
	}

	public void setUnit_1(float f) {
		this.unit_1 = f;
	}

	public void setUnit_2(float f) {
		this.unit_2 = f;
	}

	public void setValue_1(int value) {
		this.value_1 = value;
	}

	public void setValue_2(int value) {
		this.value_2 = value;
	}

	public void setValue_3(int value) {
		this.value_3 = value;
	}

	public void setValue_4(int value) {
		this.value_4 = value;
	}
}
