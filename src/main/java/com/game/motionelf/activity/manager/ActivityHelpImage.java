/*
 * Full-screen viewer for a list of raw image resources passed as "reslist". A "period" above 0
 * posts HelpImageFinishTask after that many milliseconds, and onKeyDown then consumes every key
 * without acting. With no period, a single image closes on any key, while several are paged with
 * D-pad left and right. A "background" of false hides the image view.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityHelpImage extends ActivityBase {
	/**
	 * Position in resIds of the image being shown; it starts at 0.
	 */
	int index = 0;
	int[] resIds;

	View rootView = null;
	ImageView imageView = null;

	int period = 0;

	private boolean showBackground = true;

	private View.OnClickListener clickListener = new HelpImageClickListener(this);

	private void setupViews() {
		this.rootView = this.findViewById(R.id.layout_root);
		this.rootView.setOnClickListener(this.clickListener);
		// Forcing focus onto the root gives it the key focus.
		AppUtils.requestFocusForce(this.rootView);
		this.imageView = (ImageView) this.findViewById(R.id.iv_bg);
		// Showing the background requires resIds to be non-null and non-empty, since element 0 is
		// loaded here.
		if(this.showBackground) {
			this.imageView.setImageBitmap(AppUtils
					.loadRawBitmap(this, this.resIds[index]));
		} else {
			this.imageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.m_help_image);
		this.resIds = this.getIntent().getIntArrayExtra("reslist");
		this.period = this.getIntent().getIntExtra("period", 0);
		this.showBackground = this.getIntent().getBooleanExtra("background",
				true);
		this.setupViews();
		if(this.period > 0) {
			Handler dismissHandler = new Handler();
			HelpImageFinishTask dismissTask = new HelpImageFinishTask(this);
			dismissHandler.postDelayed(dismissTask, this.period);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = true;
		// With a period set, value stays true and every key is consumed with no action.
		if(this.period <= 0) {
			if(this.resIds.length == 1) {
				this.finish();
				value = super.onKeyDown(keyCode, event);
			} else if(keyCode != 4 && keyCode != 82) {
				if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					this.index--;
					if(this.index >= this.resIds.length) {
						this.finish();
					} else if(this.index < 0) {
						// Left at the first image clamps the index back to 0 and keeps the current
						// picture.
						this.index = 0;
					} else {
						this.imageView.setImageBitmap(AppUtils.loadRawBitmap(
								this, this.resIds[this.index]));
					}
				} else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					this.index++;
					// Example: with three images at index 2, right moves to 3, which equals the
					// length, so the screen closes.
					if(this.index >= this.resIds.length) {
						this.finish();
					} else {
						this.imageView.setImageBitmap(AppUtils.loadRawBitmap(
								this, this.resIds[this.index]));
					}
				} else {
					value = super.onKeyDown(keyCode, event);
				}
			}
		}
		return value;
	}
}
