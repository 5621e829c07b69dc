/*
 * Shows a full-screen promotion image before a game starts and lets the user open the promoted
 * page or close the screen. onCreate reads the game's packageName from the intent and asks
 * GameApi.checkGameConfig to report to the handler, which is built with this activity.
 * loadBackground, packageName and promotionUrl are package-visible for that path. Back and the
 * close button both return result 0 in the "result" extra.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.network.GameApi;

/**
 * 游戏启动推广界面
 */
public class ActivityStartGamePromotion extends ActivityBase {

	private ImageView bgImage = null;
	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;
	String packageName = "";
	String promotionUrl = "";

	private void initImageLoader() {
		this.imageLoader = ImageLoader.getInstance();
		// A translucent placeholder shows while loading, for an empty URI and on failure. Images
		// are cached on disk only and stretched to fill the view. They are decoded as RGB_565,
		// which takes 2 bytes per pixel instead of 4 for ARGB_8888.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.translucent_background).showImageForEmptyUri(R.drawable.translucent_background)
			.showImageOnFail(R.drawable.translucent_background).cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public Handler handler = new StartGamePromotionHandler(this);

	final void loadBackground(String bgUrl) {
		// bgUrl must not be null; an empty string falls back to a fixed default image address.
		if (bgUrl.equals("")) {
			bgUrl = "http://pic61.nipic.com/file/20150211/12033066_101338081000_2.jpg";
		}
		this.imageLoader.displayImage(bgUrl, this.bgImage, this.displayOptions, new StartGamePromotionImageListener(this));
	}

	private void findViews() {
		this.bgImage = (ImageView) findViewById(R.id.iv_bg_img);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	public void onBackPressed() {
		final Intent intent = new Intent();
		intent.putExtra("result", 0);
		ActivityStartGamePromotion.this.setResult(RESULT_OK, intent);
		// super.onBackPressed() finishes the activity, so the overridden finish() still plays the
		// scale transition after the result is set.
		super.onBackPressed();
	}

	public void onClickClose(final View view) {
		final Intent intent = new Intent();
		intent.putExtra("result", 0);
		ActivityStartGamePromotion.this.setResult(RESULT_OK, intent);
		finish();
	}

	public void onClickPromotion(final View view) {
		// With no configured link, falls back to a fixed vendor home page and stores it in the
		// field for later clicks.
		if (promotionUrl.equals("")) {
			this.promotionUrl = "http://www.vendor.example/";
		}
		final Intent intent = new Intent(ActivityStartGamePromotion.this, ActivityX5WebView.class);
		intent.putExtra("path", promotionUrl);
		// Asks the web view activity to stay in portrait through the "orientation" extra.
		intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_game_promotion);
		initImageLoader();
		findViews();
		this.packageName = getIntent().getStringExtra("packageName");
		GameApi.getInstance().checkGameConfig(this.handler, this.packageName);
	}
}
