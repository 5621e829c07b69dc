/*
 * Drives a four-entry mode selector built on a TVGallery inside the given parent view, and the
 * constructor wires its adapter, entries and listeners at once. Selection changes arrive through
 * GalleryItemSelectedListener2, which reports them to the callback and calls pause(). During the
 * 600 ms that follow, D-pad down is ignored until EnableRunnable2 sets enabled again. show()
 * focuses the selected item shortly after and lights the selector; hideAndSend() posts what=0
 * "hide" and greys it.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.tormeren.layout.TVGallery;
import com.game.motionelf.R;
import com.game.motionelf.adapter.GameModePopupAdapter;
import com.game.motionelf.b.SlotInfo;

import java.util.ArrayList;

public class GalleryPopup {
	TVGallery gallery = null;
	private Context context;
	private View parentView = null;
	Handler callback;

	private GameModePopupAdapter adapter = null;
	/**
	 * Raw gallery position of the last handled selection, not the entry index from 0 to 3. The
	 * selection listener compares against it to skip repeats.
	 */
	public int selectedIndex = 0;
	/**
	 * False during the lockout started by pause(); GalleryKeyListener2 reads it to decide whether
	 * D-pad down closes.
	 */
	boolean enabled = true;
	private ImageView selectorImage = null;

	public GalleryPopup(Context context, View view, Handler callback) {
		this.context = context;
		this.parentView = view;
		this.callback = callback;
		init();
	}
	
	void updateSelectorImage(boolean selected) {
		if (selected) {
			selectorImage.setBackgroundResource(R.drawable.gm_popup_selector1);
		} else {
			selectorImage.setBackgroundResource(R.drawable.gm_popup_selector_gray1);
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	private Handler delayHandler = new Handler();
	public Runnable enableRunnable = new EnableRunnable2(this);

	private Handler messageHandler = new HideMessageHandler22(this);
	
	final void sendIndex(int index) {
		Message message = new Message();
		message.what = 1;
		message.obj = index;
		callback.sendMessage(message);
	}

	
	private void init() {
		 selectorImage = (ImageView) parentView.findViewById(R.id.iv_popup_selector);

		onViewAttached(parentView);

		gallery = (TVGallery) parentView.findViewById(R.id.gallery_cycle);
		gallery.setSpacing(1);
		gallery.setGravity(Gravity.CENTER_VERTICAL);
		
		adapter = new GameModePopupAdapter(this.context);
		
		gallery.setAdapter(adapter);

		ArrayList<SlotInfo> items = new ArrayList<SlotInfo>();
		
		// The order here fixes entries 0 to 3, which position % 4 maps back to. Each SlotInfo gets
		// a title, its _n drawable through setCount and its _s drawable through setIndex.
		for (int i = 0; i < 4; i++) {
			SlotInfo info = new SlotInfo();
			if (i == 0) {
				info.setTitle(context.getString(R.string.new_label_gm_im));
				info.setCount(R.drawable.pop_install_n);
				info.setIndex(R.drawable.pop_install_s);
			} else if (i == 1) {
				info.setTitle(context.getString(R.string.new_label_gm_dding));
				info.setCount(R.drawable.pop_download_n);
				info.setIndex(R.drawable.pop_download_s);
			} else if (i == 2) {
				info.setTitle(context.getString(R.string.new_label_gm_um));
				info.setCount(R.drawable.pop_uninstall_n);
				info.setIndex(R.drawable.pop_uninstall_s);
			} else if (i == 3) {
				info.setTitle(context.getString(R.string.new_label_gm_dl));
				info.setCount(R.drawable.pop_location_n);
				info.setIndex(R.drawable.pop_location_s);
			}
			items.add(info);
		}

		adapter.setItems(items);
		gallery.setOnKeyListener(new GalleryKeyListener2(this));
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener2(this));

	}

	public void onViewAttached(View root) {

	}

	public void cancelPending(Runnable r) {
		// Removes every callback and message queued on delayHandler, whichever runnable is passed.
		delayHandler.removeCallbacksAndMessages(null);
	}

	public void pause() {
		enabled = false;
		// Cancelling before posting leaves a single pending re-enable, so rapid changes push the
		// unlock to 600 ms after the last one.
		cancelPending(enableRunnable);
		postPending(enableRunnable);
	}
	
	public void setSelection(int index) {
		// 100000 is a multiple of 4, so the raw position maps back to the entry: index 2 gives
		// 100002, and 100002 % 4 = 2.
		gallery.setSelection(100000+index);
	}

	public void postPending(Runnable r) {
		delayHandler.postDelayed(r, 600);
	}

	public boolean isReady() {

		return true;

	}

	public void sendHide() {
		Message message = new Message();
		message.what = 0;
		message.obj = "hide";
		callback.sendMessage(message);
	}

	public void show() {
		// The new Handler belongs to the calling thread, which must have a Looper; focus moves to
		// the selected view 50 ms later.
		new Handler().postDelayed(new SelectedViewRunnable2(this), 50);
		updateSelectorImage(true);
	}

	public void hideAndSend() {

		sendHide();
		updateSelectorImage(false);

	}

	public void hide() {

		updateSelectorImage(false);

	}
}
