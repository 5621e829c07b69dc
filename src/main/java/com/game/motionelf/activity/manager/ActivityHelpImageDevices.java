/*
 * Shows a ViewPager of help images picked by the "howtostart" extra. initPages builds one
 * ImageView per resource id, using the decoded raw bitmap as its background, and gives the array
 * to ImageDevicesPagerAdapter. The three page-change callbacks do nothing.
 */
package com.game.motionelf.activity.manager;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

import java.util.ArrayList;

public class ActivityHelpImageDevices extends ActivityBase implements
		OnPageChangeListener {

	private ViewPager viewPager;
	private ArrayList pageViews;
	private ImageView[] dotViews;
	private int[] imageResIds;
	Bundle savedState;

	/**
	 * Reads from the intent's extras, not from the bundle argument, so the intent must carry
	 * extras.
	 */
	public String readHowToStart(Bundle bundle) {
		return this.getIntent().getExtras().getString("howtostart");
	}

	public void initPages() {
		ViewGroup viewGroup = (ViewGroup) this.findViewById(R.id.viewGroup);
		this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		// startType must be non-null, since endsWith is called on it directly.
		String startType = this.readHowToStart(this.savedState);
		if(startType.endsWith("")) {
			this.imageResIds = new int[] {};
		} else if(startType.endsWith("")) {
			this.imageResIds = new int[] {};
		}
		this.pageViews = new ArrayList();
		// One view per resource id; pageViews holds the same views, but the adapter receives the
		// array.
		this.dotViews = new ImageView[this.imageResIds.length];
		for(int index = 0; index < this.dotViews.length; index++) {
			ImageView dotView = new ImageView(this);
			dotView
					.setBackgroundDrawable(new BitmapDrawable(AppUtils
							.loadRawBitmap(this, this.imageResIds[index])));
			this.dotViews[index] = dotView;
			this.pageViews.add(this.dotViews[index]);
		}
		this.viewPager.setAdapter(new ImageDevicesPagerAdapter(this,
				this.dotViews));
		// The pager always opens on the first page.
		this.viewPager.setCurrentItem(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_viewpager);
		this.initPages();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}
}
