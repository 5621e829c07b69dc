/*
 * User home page with avatar, name, uid, a message count badge, and buttons for short messages and
 * the forum. initViews wires both buttons to one shared click listener and prepares the avatar
 * image options. The public loadingListener is built with this activity for image loading
 * callbacks. refreshMsgCount reads the count from BackgroundTable.progress. Any result from a page
 * started here also closes this page.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.background.BackgroundTable;

/**
 * 用户主页
 */
public class ActivityUser extends ActivityBase {

	private View userLayout = null;
	private ImageView avatarView = null;
	private TextView nameView = null;
	private TextView msgCountView = null;
	private TextView uidView = null;

	private void initViews() {
		this.userLayout = findViewById(R.id.layout_user);
		this.avatarView = (ImageView) findViewById(R.id.iv_avatar);
		this.nameView = (TextView) findViewById(R.id.tv_username);
		this.uidView = (TextView) findViewById(R.id.tv_uid);
		this.msgCountView = (TextView) findViewById(R.id.tv_msg_count);
		this.shortMsgButton = (Button) findViewById(R.id.btn_short_msg);
		this.forumButton = (Button) findViewById(R.id.btn_go_forum);
		this.shortMsgButton.setOnClickListener(this.clickListener);
		this.forumButton.setOnClickListener(this.clickListener);
		
		// 头像加载配置
		this.imageLoader = ImageLoader.getInstance();
		// Transparent placeholders keep the avatar area blank while loading, for an empty URI and
		// on failure. Caching on disk only, RGB_565 decoding and integer subsampling keep memory
		// use low.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent).showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(false).cacheOnDisk(true)
			.considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		
		AppUtils.requestFocusForce(this.avatarView);
	}

	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;
	public ImageLoadingListener loadingListener = new UserImageListener(this);

	public void refreshMsgCount() {
		// The badge shows only for a positive count; for example, 3 shows "3". Zero or a negative
		// value hides it with GONE, so it takes no space.
		if (BackgroundTable.progress > 0) {
			this.msgCountView.setVisibility(View.VISIBLE);
			this.msgCountView.setText(String.valueOf(BackgroundTable.progress));
		} else {
			this.msgCountView.setVisibility(View.GONE);
		}
	}

	Button shortMsgButton = null;
	Button forumButton = null;

	private View.OnClickListener clickListener = new UserClickListener(this);

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (resultCode == RESULT_OK) {
			data.getIntExtra("result", 1);
		}
		// finish() runs whatever the result code is, so returning from a child page always closes
		// this page.
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		initViews();
	}
}
