/*
 * Splash screen shown before ActivityMotionelf. onCreate reads the game id, package name, action,
 * start image URL and link URL from the intent, shows the app logo, then loads the remote start
 * image with Universal Image Loader and a loading listener. scheduleFinish posts finishRunnable on
 * handler, and finish always launches ActivityMotionelf with the three forwarded values. openLink
 * opens the link, when one is given, in ActivityX5WebView.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.common.helper.AppUtils;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.activity.ActivityMotionelf;

public class ActivityLoadImageRemote extends ActivityBase {
	private int retryCount = 0;
	private View placeholderView = null;
	private ImageView startImageView = null;
	TextView hintText = null;
	private ImageView bgImageView = null;
	private String imageUrl = "";
	private String linkUrl = "";

	/**
	 * Starts at 5; it is package-visible, so other classes in the package can read or change it.
	 */
	int skipSeconds = 5;

	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;
	Button skipButton = null;

	/**
	 * -1 matches the default used when the intent lacks "gameid".
	 */
	private int gameId = -1;
	private String packageName = null;
	private String action = null;

	public Handler handler = new Handler();
	/**
	 * Built with this activity and posted by scheduleFinish.
	 */
	public Runnable finishRunnable = new LoadImageRemoteCountdownTask(this);

	/**
	 * Does nothing when the link is null or empty; otherwise it opens the web view with
	 * orientation 1.
	 */
	final void openLink() {
		if(this.linkUrl != null && !this.linkUrl.equals("")) {
			Intent intent = new Intent(this, ActivityX5WebView.class);
			intent.putExtra("path", this.linkUrl);
			intent.putExtra("orientation", 1);
			this.startActivity(intent);
		}
	}

	private void initImageLoader() {
		this.imageLoader = ImageLoader.getInstance();
		// Disk cache only, RGB_565 to halve per-pixel memory against ARGB_8888, and
		// EXACTLY_STRETCHED to scale the image to fill the view.
		this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
				.considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(
						ImageScaleType.EXACTLY_STRETCHED).build();
	}

	private void loadLogo() {
		this.bgImageView.setImageBitmap(AppUtils.loadRawBitmap(
				this, R.drawable.app_logo));
		// Forcing focus onto the logo view makes a D-pad confirm reach its click listener.
		AppUtils.requestFocusForce(this.bgImageView);
		this.bgImageView
				.setOnClickListener(new LoadImageRemoteConfirmClickListener(
						this));
		// The remote image is requested only after the logo is in place, so the logo stays visible
		// while it loads.
		this.loadStartImage();
	}

	private void loadStartImage() {
		LoadImageRemoteLoadingListener loadingListener = new LoadImageRemoteLoadingListener(
				this);
		this.imageLoader.displayImage(this.imageUrl,
				this.startImageView, this.displayOptions, loadingListener);
	}

	public void scheduleFinish() {
		// The delay is in milliseconds; 0x3e8 is one second.
		this.handler.postDelayed(this.finishRunnable, 0x3e8);
	}

	@Override
	public void finish() {
		// Whatever path calls finish, the next screen is started with the values read in onCreate,
		// and the scale animation applies to that switch.
		super.finish();
		Intent intent = new Intent(this, ActivityMotionelf.class);
		intent.putExtra("gameid", this.gameId);
		intent.putExtra("pkgname", this.packageName);
		intent.putExtra("action", this.action);
		this.startActivity(intent);
		this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_image_remote);

		Intent intent = this.getIntent();
		this.gameId = intent.getIntExtra("gameid", -1);
		this.packageName = intent.getStringExtra("pkgname");
		this.action = intent.getStringExtra("action");

		this.startImageView = (ImageView) this
				.findViewById(R.id.iv_start_img);
		this.bgImageView = (ImageView) this
				.findViewById(R.id.iv_bg_img);
		this.hintText = (TextView) this.findViewById(R.id.txt_hint);
		this.skipButton = (Button) this.findViewById(R.id.btn_skip);

		this.imageUrl = this.getIntent().getStringExtra("image");
		// May be null when the extra is absent; openLink checks for that.
		this.linkUrl = this.getIntent().getStringExtra("link");

		this.skipButton.setOnClickListener(new LoadImageRemoteSkipClickListener(
				this));
		// Must come before loadLogo, because loadLogo calls loadStartImage, which uses imageLoader
		// and displayOptions.
		this.initImageLoader();
		this.loadLogo();
	}
}
