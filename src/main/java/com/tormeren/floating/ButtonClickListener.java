/*
 * Dispatches clicks from the panel's views to GamepadPanel: a view tagged with an ItemConfig
 * triggers that item's id, the confirm button sends the typed text, a click on the input layout
 * hides it, and input-field clicks do nothing.
 */
package com.tormeren.floating;

import android.util.Log;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	final GamepadPanel owner;

	ButtonClickListener(GamepadPanel fb) {
		owner = fb;
	}

	@Override
	public void onClick(View view) {
		Log.e("", "padhub click button");
		Object tag = view.getTag();
		if (tag != null && tag instanceof ItemConfig) {
			ItemConfig config = (ItemConfig) tag;
			owner.triggerButton(config.itemId);
		} else if (view == owner.inputField) {
			// clicks on the input field itself are ignored
		} else if (view == owner.confirmButton) {
			owner.sendUserInput(owner.inputField.getText().toString());
		} else if (view == owner.inputLayout){
			owner.hideInputView();
		}
	}
}
