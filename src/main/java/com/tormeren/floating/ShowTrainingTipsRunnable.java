/*
 * Fills the tips window from a JSON object with a "words" string and a "button" array. Both
 * buttons are hidden and their options cleared first; array entry 0 becomes the left option, entry
 * 1 the right, further entries are ignored, and each option's text and tag go onto its button for
 * ButtonClickListener. Any exception is swallowed, leaving buttons hidden, and the text is
 * unchanged if "button" is missing.
 */
package com.tormeren.floating;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

class ShowTrainingTipsRunnable implements Runnable {
	final GamepadPanel owner;
	private final String json;

	ShowTrainingTipsRunnable(GamepadPanel fb, String jsonData) {
		owner = fb;
		json = jsonData;
	}

	@Override
	public void run() {
		try {
			owner.leftOption = null;
			owner.rightOption = null;
			owner.leftButton.setVisibility(View.GONE);
			owner.rightButton.setVisibility(View.GONE);
			
			JSONObject jsonObject = new JSONObject(json);
			String msg = jsonObject.getString("words");
			JSONArray btnArray = jsonObject.getJSONArray("button");
			owner.tipsText.setText(msg);
			for (int i = 0; i < btnArray.length(); ++i) {
				JSONObject jsonBtn = btnArray.getJSONObject(i);
				if (i == 0) {
					owner.leftOption = new ItemConfig(owner, jsonBtn);
				} else if (i == 1) {
					owner.rightOption = new ItemConfig(owner, jsonBtn);
				}
			}
			if (owner.leftOption != null) {
				owner.leftButton.setVisibility(View.VISIBLE);
				owner.leftButton.setText(owner.leftOption.itemWords);
				owner.leftButton.setTag(owner.leftOption);
			}
			if (owner.rightOption != null) {
				owner.rightButton.setVisibility(View.VISIBLE);
				owner.rightButton.setText(owner.rightOption.itemWords);
				owner.rightButton.setTag(owner.rightOption);
			}
		} catch (Exception e) {
		}
	}
}
