/*
 * Binds PageItem entries onto a fixed set of TVItemContainer tiles supplied by the caller.
 * setContainers stores the tiles, blanks them and creates a GameItemHolder2 in each tag. setItems
 * binds item i to tile i and makes tiles without an item INVISIBLE, so they keep their place.
 * focusIndex is shared by the focus methods.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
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
import com.game.motionelf.b.PageItem;

import java.util.ArrayList;

public class GameListAdapter2 {
	private ArrayList containers = new ArrayList();
	private ArrayList items = new ArrayList();
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = null;
	@SuppressWarnings("unused")
	private Context context = null;
	
	public int focusIndex = 0;
	public GameListAdapter2(Context ctx){
		context = ctx;
		imageLoader = ImageLoader.getInstance();
		// Unlike DownloadAdapter, this caches icons only on disk.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.transparent)
		.showImageForEmptyUri(R.color.transparent)
		.showImageOnFail(R.color.transparent)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	/**
	 * Reuses the holder in the tag, or builds one on first use that records the position and hides
	 * the selection overlay.
	 */
	private GameItemHolder2 holderFor(int position, View convertView) {
		GameItemHolder2 holder = null;
		if(convertView.getTag() != null && convertView.getTag() instanceof GameItemHolder2){
			holder = (GameItemHolder2 )convertView.getTag();
		}
		else{
			holder = new GameItemHolder2(this);
			//解析View
			holder.layoutTop = convertView.findViewById(R.id.layout_top);
			holder.layoutSelected = convertView.findViewById(R.id.layout_info_selected);
			holder.iconBg = (ImageView) convertView.findViewById(R.id.iv_icon_bg);
			holder.icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.label1 = (TextView) convertView.findViewById(R.id.tv_label_1);
			holder.label2 = (TextView) convertView.findViewById(R.id.tv_label_2);
			holder.position = position;
			holder.reset();
			convertView.setTag(holder);
		}
		return holder;
	}
	
	private void resetView(int position, View convertView){
		GameItemHolder2 viewHolder = holderFor(position, convertView);
		viewHolder.nameView.setText("");
		viewHolder.label1.setText("");
		viewHolder.label2.setText("");
		viewHolder.iconBg.setVisibility(View.VISIBLE);
	}
	/**
	 * The holder is fetched only once an item exists for this position.
	 */
	private void bindView(int position, View convertView){
		PageItem item = null;
		if((position) < items.size()){
			item = (PageItem) this.items.get(position);
		}
		if(item == null){
			convertView.setVisibility(View.INVISIBLE);
			return;
		}
		convertView.setVisibility(View.VISIBLE);
		//绑定数据到item
		GameItemHolder2 viewHolder = holderFor(position, convertView);
		// A negative id marks a blank tile: the texts are cleared and the icon is transparent.
		if(item.getId() < 0){
			viewHolder.nameView.setText("");
			viewHolder.label1.setText("");
			viewHolder.label2.setText("");
			viewHolder.icon.setImageResource(R.drawable.transparent);
			viewHolder.iconBg.setVisibility(View.VISIBLE);
		}
		else{
			//绑定数据
			viewHolder.nameView.setText(item.getName());
			// For example, a badge of 35 shows as "35M".
			viewHolder.label1.setText(item.getBadge() + "M");
			// An order of 45 gives 45 * 1.0f / 10 = 4.5, formatted as "4.5"; the span then draws
			// only the first character, "4", at 1.5 times the size.
			String str= String.format("%.01f", item.getOrder() * 1.0f / 10);
			SpannableString ss = new SpannableString(str);
			ss.setSpan(new RelativeSizeSpan(1.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.label2.setText(ss);
			// The item's title is used as the image URL.
			imageLoader.displayImage(item.getTitle(), viewHolder.icon, options, imageListener);
		}
		viewHolder.setInfo(item);
	}

	/**
	 * Only VISIBLE tiles count, so INVISIBLE tiles for missing items are skipped; if none is
	 * visible, the index stays as it was.
	 */
	public void findFocusIndex(){
		for(int i = containers.size() - 1; i >= 0; --i){
			TVItemContainer view = (TVItemContainer) containers.get(i);
			if(view.getVisibility() == View.VISIBLE){
				focusIndex = i;
				break;
			}
		}
	}
	public void setFocusIndex(int index){
		this.focusIndex = index;
	}
	/**
	 * Tiles must be set first; extra items are kept but not shown.
	 */
	public void setItems(ArrayList data){
		items.clear();
		items.addAll(data);
		for(int i = 0; i < containers.size(); i++){
			TVItemContainer view = (TVItemContainer) containers.get(i);
			bindView(i, view);
		}
	}
	public void resetFocusIndex(){
		focusIndex = 0;
	}
	/**
	 * Blanks the tiles without rebinding items, so setItems should follow.
	 */
	public void setContainers(ArrayList data){
		containers.clear();
		containers.addAll(data);
		for(int i = 0; i < containers.size(); i++){
			TVItemContainer view = (TVItemContainer) containers.get(i);
			resetView(i, view);
		}
	}
	/**
	 * Throws if focusIndex is outside the tile list; clearFocus2 has the same rule.
	 */
	public void requestFocus(){
		TVItemContainer view = (TVItemContainer) containers.get(focusIndex);
		AppUtils.focusView(view, true);
	}
	public void clearFocus2(){
		TVItemContainer view = (TVItemContainer) containers.get(focusIndex);
		view.clearFocus();
	}
	public void disableFocus(){
		for(int i = containers.size() - 1; i >= 0; --i ){
			TVItemContainer v = (TVItemContainer) containers.get(i);
			v.setFocusable(false);
			v.setFocusableInTouchMode(false);
		}
	}
	public void enableFocus(){
		for(int i = containers.size() - 1; i >= 0; --i ){
			TVItemContainer v = (TVItemContainer) containers.get(i);
			v.setFocusable(true);
			v.setFocusableInTouchMode(true);
		}
	}

	/**
	 * Initialized before the constructor body runs, so it is ready for every bind.
	 */
	public ImageLoadingListener imageListener = new GameImageListener(this);
}
