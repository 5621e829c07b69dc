/*
 * Keeps the send button's look in step with the comment box. After each edit it picks the blue
 * background when the trimmed text is non-empty and gray otherwise, so input of only spaces shows
 * as gray.
 */
package com.game.motionelf.cloudvideo;

import android.text.Editable;
import android.text.TextWatcher;

import com.game.motionelf.R;

class CommentWatcher implements TextWatcher {
	final Video_DouYu_Activity activity;

	CommentWatcher(Video_DouYu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity.commentInput.getText().toString().trim().length() > 0) {
			activity.sendButton.setBackgroundResource(R.drawable.cloudvideo_bg_blue_5);
		} else {
			activity.sendButton.setBackgroundResource(R.drawable.cloudvideo_bg_gray_5);
		}
	}
}
