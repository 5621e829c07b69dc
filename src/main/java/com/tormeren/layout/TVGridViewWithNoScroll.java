/*
 * A GridView measured against an effectively unbounded height, so it grows to fit every row
 * instead of scrolling itself.
 */
package com.tormeren.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TVGridViewWithNoScroll extends GridView {
	public TVGridViewWithNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TVGridViewWithNoScroll(Context context, AttributeSet attrs ,int defStyle) {
		super(context, attrs,defStyle);
	}
	
	/** 
	 * 设置不滚动 
	 */  
	@Override  
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  
	{  
	    // Shifting right by 2 keeps the size within the 30 bits MeasureSpec leaves for it, because
	    // the top two bits hold the mode.
	    int expandSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST);  
	    super.onMeasure(widthMeasureSpec, expandSpec );  
	}  
}
