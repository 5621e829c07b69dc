/*
 * Shows a fixed list of prepared views in a ViewPager. The page count can be set above the list
 * size so that positions wrap around onto the same views. instantiateItem attaches each view to
 * the pager the first time it is needed and marks it with a tag. destroyItem never detaches it, so
 * every view stays in the pager once added.
 */
package com.game.motionelf.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

	public ArrayList items;
	public ArrayList retainedItems;
	private int count;

	public BannerPagerAdapter(ArrayList arraylist) {
		super();
		items = new ArrayList();
		retainedItems = new ArrayList();
		count = 3;

		// The count written just above is replaced at once, so the starting page count always
		// equals the size of the given list.
		count = arraylist.size();
		items.clear();
		items.addAll(arraylist);
	}

	/**
	 * A count larger than the list makes pages repeat, because instantiateItem wraps positions
	 * with a modulo.
	 */
	public void setCount(int i) {
		count = i;
		notifyDataSetChanged();
	}

	public void destroyItem(View view, int i, Object obj) {
	}

	public void finishUpdate(View view) {
	}

	public int getCount() {
		return count;
	}

	public int getItemPosition(Object obj) {
		return super.getItemPosition(obj);
	}

	public Object instantiateItem(View view, int i) {
		// Position i maps to item i modulo the size; with 3 views and a count of 6, position 4
		// gets view 1. A non-empty list is needed whenever the count is above zero, or the modulo
		// divides by zero.
		View rootView = (View) items.get(i % items.size());
		// A null tag means the view was never added. The tag is set only after addView succeeds,
		// so a failed add is tried again on the next call.
		if (rootView.getTag() == null)
			try {
				((ViewPager) view).addView(rootView, 0);
				rootView.setTag(1);
			} catch (Exception exception) {
			}
		return rootView;
	}

	public boolean isViewFromObject(View view, Object obj) {
		// An identity test is enough because instantiateItem returns the page view itself as the
		// key object.
		return view == obj;
	}

	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View view) {
	}
}
