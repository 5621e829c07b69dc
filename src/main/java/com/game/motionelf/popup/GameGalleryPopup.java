/*
 * Drives the category gallery, whose items come from GameDataManager: the category list for type
 * 0, the TV category list for type 1. update() loads the list once per type and selects an item by
 * id. Selection changes reach GalleryItemSelectedListener, which maps raw positions to list
 * indexes, reports them as what=1 and calls pause(). D-pad down is then ignored until
 * EnableRunnable runs 600 ms later. hideAndSend() greys the selector and posts what=0 "hide".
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
import com.game.motionelf.adapter.CategoryPopupAdapter;
import com.game.motionelf.b.NamedItem;
import com.game.motionelf.data.GameDataManager;

import java.util.ArrayList;

public class GameGalleryPopup {
	TVGallery gallery = null;
	private Context context;
	private View parentView = null;
	private Handler callback;
	private CategoryPopupAdapter adapter = null;
	private ImageView selectorImage = null;

	boolean enabled = true;

	/**
	 * Raw gallery position of the last handled selection. update() sets it before selecting, so
	 * the listener sees no change.
	 */
	public int selectedIndex = 0;
	private boolean loaded = false;
	
	/**
	 * Raw positions start at count * offset, a multiple of count, so position % count yields the
	 * list index.
	 */
	public int offset = 100000;
	public int count = 0;
	public int type = 0;

	public GameGalleryPopup(Context context, View view, Handler callback) {
		this.context = context;
		this.parentView = view;
		this.callback = callback;
		init();
	}

	private Handler delayHandler = new Handler();
	public Runnable enableRunnable = new EnableRunnable(this);

	private Handler messageHandler = new HideMessageHandler2(this);
	
    void updateSelectorImage(boolean selected) {
		if (selected) {
			selectorImage.setBackgroundResource(R.drawable.gm_popup_selector1);
		} else {
			selectorImage.setBackgroundResource(R.drawable.gm_popup_selector_gray1);
		}
	}
	
	void sendIndex(int index) {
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
		
		adapter = new CategoryPopupAdapter(this.context);
		
		gallery.setAdapter(adapter);

		gallery.setOnKeyListener(new GalleryKeyListener(this));
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));

	}
	
	/**
	 * Linear search by item id in the current type's list. It returns -1 when the id is absent or
	 * the type matches neither list.
	 */
	public int indexOf(int id) {

		ArrayList<NamedItem> items = null;
		if (this.type == 0) {
			items = GameDataManager.getInstance().getCategoryList();
		} else if (this.type == 1) {
			items = GameDataManager.getInstance().getTvCategoryList();
		}

		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getId() == id) {
					return i;
				}
			}
		}

		
		return -1;
	}

	public void cancelPending(Runnable r) {
		delayHandler.removeCallbacksAndMessages(null);
	}

	public void pause() {
		enabled = false;
		cancelPending(enableRunnable);
		postPending(enableRunnable);
	}
	
	public void update(int index, int type) {
		

		// Switching type forces the list, adapter and count to be reloaded.
		if (type != this.type)
		{
			this.loaded = false;
			this.type = type;
		}
		
		if (!this.loaded)
		{
			ArrayList<NamedItem> items = null;
			
			if (this.type  == 0) {
				items = GameDataManager.getInstance().getCategoryList();
			} else if (this.type  == 1) {
				items = GameDataManager.getInstance().getTvCategoryList();
			}
			
			// If no list is available, loaded stays false and the next call tries again.
			if (items != null)
			{
				this.count = items.size();
				adapter.setItems(items);
				int position = indexOf(index);
				
				// With count 8 and the id found at index 3, the selection is 3 + 800000 = 800003.
				// A negative id picks the first item, and an id that is not found leaves the
				// selection unchanged. This branch does not call sendIndex itself.
				if (position >= 0) {
					gallery.setSelection(position + (this.count * this.offset));
				} else if (index < 0) {
					gallery.setSelection(this.count * this.offset);
				}
				this.loaded = true;
			}
		} else {
			int position = indexOf(index);
			if (position >= 0) {
				// Setting selectedIndex first makes the listener treat the move as no change. That
				// leaves this sendIndex as the only report, and pause() is not triggered.
				selectedIndex = position +  (this.count * this.offset);
				gallery.setSelection(position + (this.count * this.offset));
				sendIndex(position);
				
			} else if (index < 0) {
				selectedIndex = this.count * this.offset;
				gallery.setSelection(this.count * this.offset);
				sendIndex(0);
			}
		}

		
	}
	
	public void postPending(Runnable r) {
		delayHandler.postDelayed(r, 600);
	}

	public void onViewAttached(View root) {

	}

	public void show() {
		updateSelectorImage(true);
		new Handler().postDelayed(new SelectedViewRunnable(this), 50);
	}

	public void hide() {
		updateSelectorImage(false);
	}

	public void sendHide() {
		Message message = new Message();
		message.what = 0;
		message.obj = "hide";
		callback.sendMessage(message);
	}

	public void hideAndSend() {
		hide();
		sendHide();

	}
}
