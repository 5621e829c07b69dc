/*
 * Binds PagedItem entries onto a fixed list of TVItemContainer views by index and tracks which
 * container is current for focus. setContainers stores the views and blanks them; setItems then
 * binds item i to container i. Each container caches a GameItemHolder in its tag, so later binds
 * reuse the looked-up child views. Items with negative positions act as markers: they either
 * switch the slot to its "more" layout or blank it. Focus helpers move focus to currentIndex or
 * turn focusability on and off for every container.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.b.PagedItem;

import java.util.ArrayList;

public class GameListController {
	
	private Context context;
	/**
	 * Slot views in display order; the index into this list is also the index into items.
	 */
	private ArrayList containers = new ArrayList();
	private ArrayList items = new ArrayList();
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = null;
	/**
	 * Index into containers used by focusCurrent. findFocusedIndex, setCurrentIndex and resetIndex
	 * update it, and it is not checked against the container count.
	 */
	public int currentIndex = 0;
	public ImageLoadingListener imageListener = new GameListImageListener(this);

	public GameListController(Context context1) {
		super();
		context = context1; 
		imageLoader = ImageLoader.getInstance();
		// Loading, empty-URI and failure states all show a transparent color. Images are cached on
		// disk but not in memory and decoded as RGB_565.
		options = (new DisplayImageOptions.Builder()).showImageOnLoading(R.color.transparent)
				.showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * The holder lives in the view tag, so child lookups run once per view. Position i is recorded
	 * only when the holder is first built; later calls ignore i.
	 */
	private GameItemHolder obtainHolder(int i, View view) {
		Object obj = view.getTag();
		GameItemHolder gameitemholder;
		if (obj == null || !(obj instanceof GameItemHolder)) {
			gameitemholder = new GameItemHolder(this);
			gameitemholder.topLayout = view.findViewById(R.id.layout_top);
			gameitemholder.moreLayout = view.findViewById(R.id.layout_more);
			gameitemholder.infoLayout = view.findViewById(R.id.layout_info_selected);
			gameitemholder.iconBgView = (ImageView) view.findViewById(R.id.iv_icon_bg);
			gameitemholder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
			gameitemholder.nameView = (TextView) view.findViewById(R.id.tv_name);
			gameitemholder.label1View = (TextView) view.findViewById(R.id.tv_label_1);
			gameitemholder.label2View = (TextView) view.findViewById(R.id.tv_label_2);
			gameitemholder.position = i;
			
			gameitemholder.initState();
			
			view.setTag(gameitemholder);
		} else {
			gameitemholder = (GameItemHolder) view.getTag();
		}
		return gameitemholder;
	}
	
	/**
	 * Blanks the three texts and shows the icon background. The icon image itself is left as it
	 * was.
	 */
	private void clearItem(int i, View view) {
		GameItemHolder gameitemholder = obtainHolder(i, view);
    	gameitemholder.nameView.setText("");
    	gameitemholder.label1View.setText("");
    	gameitemholder.label2View.setText("");
		gameitemholder.iconBgView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Indexes past the end of items bind nothing and only hide the view, so old text on that
	 * holder stays in place while hidden.
	 */
	private void bindItem(int i, View view) {
        PagedItem pageditem = null;
        if(i < items.size()) {
            pageditem = (PagedItem)items.get(i);
        }
        
    	if (pageditem == null) {
    		view.setVisibility(View.INVISIBLE);
        } else {
        	// A position of -1 hides the slot but still runs the holder updates below. Any other
        	// item, including -100, is shown.
        	if(pageditem.getPosition() == -1) {
            	view.setVisibility(View.INVISIBLE);
            } else {
            	view.setVisibility(View.VISIBLE);
            	// The first slot takes focus whenever it is bound with a visible item.
            	if (i == 0) {
            		view.requestFocusFromTouch();
            		view.requestFocus();
            	}
            }
        	
	        GameItemHolder gameitemholder = obtainHolder(i, view);
	        // Negative positions are markers: -100 shows the more layout, and any other negative
	        // value blanks the slot. The setSelected state is left as it was.
	        if(pageditem.getPosition() < 0) {
	            if(pageditem.getPosition() == -100) {
	            	gameitemholder.setSelected(true);
	            } else {
	                gameitemholder.nameView.setText("");
	                gameitemholder.label1View.setText("");
	                gameitemholder.label2View.setText("");
	                gameitemholder.iconView.setImageResource(R.drawable.transparent);
	                gameitemholder.iconBgView.setVisibility(View.VISIBLE);
	            }
	        } else {
            	gameitemholder.setSelected(false);
                gameitemholder.nameView.setText(pageditem.getName());
                // The URL field is shown as a size with "M" added, so "35" is displayed as "35M".
                gameitemholder.label1View.setText((new StringBuilder(String.valueOf(pageditem.getUrl())).append("M")).toString());
                // The size is divided by 10 and formatted to one decimal in the default locale, so
                // 125 becomes "12.5". The span then draws the first character at 1.5 times its
                // size.
                String label2 = String.format("%.01f", Float.valueOf((1.0F * pageditem.getSize()) / 10F));
                SpannableString span = new SpannableString(label2);
                span.setSpan(new RelativeSizeSpan(1.5F), 0, 1, 33);
                gameitemholder.label2View.setText(span);

                imageLoader.displayImage(pageditem.getIconUrl(), gameitemholder.iconView, options, imageListener);
	        }
	        
            gameitemholder.setItem(pageditem);
        }
    }

	public void findFocusedIndex() {
		TVItemContainer tvItemContainer;
		// Scans from the end, so the last visible container wins; with three containers where only
		// 0 and 1 are visible, currentIndex becomes 1. If none is visible, currentIndex keeps its
		// old value.
		for (int i = containers.size() - 1; i >= 0; i--){
			tvItemContainer = (TVItemContainer)(containers.get(i));
			if(tvItemContainer.getVisibility() == View.VISIBLE) {
				currentIndex = i;
				break;
			}
		}
	}

	public void setCurrentIndex(int i) {
		currentIndex = i;
	}

	public void resetIndex() {
		currentIndex = 0;
	}

	/**
	 * Call this before setItems, because setItems binds only the containers already stored here.
	 */
	public void setContainers(ArrayList arraylist) {
		containers.clear();
		containers.addAll(arraylist);
		for (int i = 0; i < containers.size(); i++)
			clearItem(i, (TVItemContainer) containers.get(i));

	}

	/**
	 * Items beyond the number of containers are kept but never shown.
	 */
	public void setItems(ArrayList arraylist) {
		items.clear();
		items.addAll(arraylist);
		for (int i = 0; i < containers.size(); i++)
			bindItem(i, (TVItemContainer) containers.get(i));

	}

	public void focusCurrent() {
		// currentIndex must be inside containers, or get throws IndexOutOfBoundsException.
		AppUtils.focusView((TVItemContainer) containers.get(currentIndex), true);
	}
	
	public void disableFocus() {
        for(int i = containers.size() - 1; i >= 0; i--) {
            TVItemContainer view = (TVItemContainer)containers.get(i);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
        }
    }
	
	public void enableFocus() {
        for(int i = containers.size() - 1; i >= 0; i--) {
                TVItemContainer view = (TVItemContainer)containers.get(i);
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
        }
    }
}
