/*
 * A ListView that measures as tall as all its rows, so it never scrolls by itself and can sit
 * inside another scrolling container.
 */
package com.tormeren.apex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class Apex_MyListView extends ListView {

	public Apex_MyListView(Context context) {
		super(context);
	}

	public Apex_MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Apex_MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to fit
	 * the 30 size bits.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置不滚动
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
