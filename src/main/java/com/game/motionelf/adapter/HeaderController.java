/*
 * Binds EntryItem titles and icons onto a list of header container views by index. setContainers
 * stores the views and setItems binds item i to container i, hiding containers that have no item.
 * Each container caches a HeaderHolder in its tag, and the icon view carries the same holder so
 * image callbacks that receive the icon can reach it.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.b.EntryItem;

import java.util.ArrayList;

public class HeaderController {
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
    /**
     * Public and never assigned in this class; displayImage gets whatever a caller has stored
     * here.
     */
    public ImageLoadingListener imageListener;
    /**
     * Replaced in full by setItems; entries past the container count are never shown.
     */
    ArrayList items = new ArrayList();
    private ArrayList containers = new ArrayList();

	public HeaderController(Context context) {
		imageLoader = ImageLoader.getInstance();
		options = (new DisplayImageOptions.Builder()).showImageOnLoading(R.color.transparent)
				.showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * Replaces the containers; nothing is bound until setItems.
	 */
	public void setContainers(ArrayList arraylist) {
		containers.clear();
		containers.addAll(arraylist);
	}
    
    private HeaderHolder obtainHolder(int i, View view) {
		Object obj = view.getTag();
		HeaderHolder headerholder;
		if (obj == null || !(obj instanceof HeaderHolder)) {
			headerholder = new HeaderHolder(this);
			headerholder.titleView = (TextView) view.findViewById(R.id.tv_top_title);
			headerholder.iconView = (ImageView) view.findViewById(R.id.iv_top_icon);
			headerholder.iconBgView = (ImageView) view.findViewById(R.id.iv_top_bg);
			headerholder.frameView = (ImageView) view.findViewById(R.id.iv_top_frame);
			// The icon view also carries the holder, because image-loading callbacks receive the
			// icon view rather than the container.
			headerholder.iconView.setTag(headerholder);
			view.setTag(headerholder);
		} else {
			headerholder = (HeaderHolder) view.getTag();
		}
		return headerholder;
	}
    
    private void bindItem(int i, View view) {
    	EntryItem groupitem = null;
		if (i < items.size()) {
			groupitem = (EntryItem) items.get(i);
		}
		// A missing item hides the container without touching its holder, so the previous title
		// stays behind the hidden view.
		if (groupitem == null) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
			HeaderHolder holder = obtainHolder(i, view);
			holder.setItem(groupitem);
			
			holder.titleView.setText(groupitem.getTitle());
			imageLoader.displayImage(groupitem.getUrl(), holder.iconView, options, imageListener);
		}
	}
    
    public void focusFirst() {
		// Needs at least one container, or get(0) throws IndexOutOfBoundsException.
		AppUtils.focusView((TVItemContainer) containers.get(0), true);
	}

	public void setItems(ArrayList arraylist) {
		items.clear();
		items.addAll(arraylist);
		for (int i = 0; i < containers.size(); i++) {
			bindItem(i, (TVItemContainer) containers.get(i));
		}
	}
}
