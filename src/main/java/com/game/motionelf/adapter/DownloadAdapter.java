/*
 * Binds download tasks onto a fixed set of TVItemContainer views supplied by the caller, rather
 * than creating rows. setContainers stores the containers, blanks them and creates a
 * DownloadItemHolder in each tag. setItems then binds task i to container i and hides containers
 * that have no task. focusIndex is shared by the focus methods, which also turn focusability on or
 * off for every container.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.cache.AppManager;

import java.util.ArrayList;

public class DownloadAdapter {
	private ArrayList containers = new ArrayList();
	private ArrayList items = new ArrayList();
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = null;
	@SuppressWarnings("unused")
	private Context context = null;
	
	public int focusIndex = 0;
	public DownloadAdapter(Context ctx){
		context = ctx;
		imageLoader = ImageLoader.getInstance();
		// Placeholders are transparent for loading, empty and failed URIs; RGB_565 uses 2 bytes
		// per pixel instead of 4 and has no alpha.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.transparent)
		.showImageForEmptyUri(R.color.transparent)
		.showImageOnFail(R.color.transparent)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	/**
	 * Reuses the holder in the view's tag, or builds one that wires the click listeners and starts
	 * deactivated. The position is recorded only when the holder is created.
	 */
	private DownloadItemHolder holderFor(int position, View convertView) {
		DownloadItemHolder holder = null;
		if(convertView.getTag() != null && convertView.getTag() instanceof DownloadItemHolder){
			holder = (DownloadItemHolder )convertView.getTag();
		}
		else{
			holder = new DownloadItemHolder(this);
			//解析View
			holder.layoutTop = convertView.findViewById(R.id.layout_top);
			holder.icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.progressDownloading = (ProgressBar) convertView.findViewById(R.id.pb_progress_dding);
			holder.progressPaused = (ProgressBar) convertView.findViewById(R.id.pb_progress_pause);
			holder.label1 = (TextView) convertView.findViewById(R.id.tv_label_1);
			holder.label2 = (TextView) convertView.findViewById(R.id.tv_label_2);
			holder.action1 = (TextView) convertView.findViewById(R.id.tv_title1);
			holder.action2 = (TextView) convertView.findViewById(R.id.tv_title2);
			
			// action2 gets the cancel-download handler (clickListener1), and action1 gets
			// clickListener2.
			holder.action2.setOnClickListener(holder.clickListener1);
			holder.action1.setOnClickListener(holder.clickListener2);
			
			holder.position = position;
			holder.reset();
			holder.icon.setTag(holder);
			convertView.setTag(holder);
		}
		return holder;
	}
	
	private void resetView(int position, View convertView){
		DownloadItemHolder viewHolder = holderFor(position, convertView);
		viewHolder.nameView.setText("");
		viewHolder.progressDownloading.setProgress(0);
		viewHolder.progressPaused.setProgress(0);
		viewHolder.progressDownloading.setVisibility(View.INVISIBLE);
		viewHolder.progressPaused.setVisibility(View.INVISIBLE);
		viewHolder.label1.setText("");
		viewHolder.label2.setText("");
		viewHolder.action2.setVisibility(View.GONE);
	}
	/**
	 * A position without a task hides the container and its top layout. The holder is built before
	 * that check, so hidden containers carry one too.
	 */
	private void bindView(int position, View convertView){
		DownloadTask item = null;
		if((position) < items.size()){
			item = (DownloadTask) items.get(position);
		}
		//绑定数据到item
		DownloadItemHolder viewHolder = holderFor(position, convertView);
		if(item == null){
			convertView.setVisibility(View.GONE);
			viewHolder.layoutTop.setVisibility(View.GONE);
			return;
		}
		convertView.setVisibility(View.VISIBLE);
		viewHolder.layoutTop.setVisibility(View.VISIBLE);
		// Debug logging only, switched on by the AppState flag.
		if(AppState.mappingEnabled){
			if(item.canStart()){
				Log.e(item.name, "下载中: "+String.valueOf(item.completeSize));
			}
			else if(item.isPaused()){
				Log.e(item.name, "暂停: "+String.valueOf(item.completeSize));
			}
		}
		
		viewHolder.setTask(item);
		
		//读图
		imageLoader.displayImage(item.thumbUrl, viewHolder.icon, options, imageListener);
		//绑定数据
		viewHolder.nameView.setText(item.name);
		// Guards the division below against a zero divisor.
		if(item.fileSize <= 0){
			viewHolder.progressDownloading.setProgress(0);
			viewHolder.progressPaused.setProgress(0);
		}else{
			// 100L keeps the product in long arithmetic, so 2500 of 10000 bytes gives 250000 /
			// 10000 = 25, shown on both bars.
			int progress = (int)(item.completeSize * 100L / item.fileSize);
			viewHolder.progressDownloading.setProgress(progress);
			viewHolder.progressPaused.setProgress(progress);
		}
		String label = String.format("%s / %s", AppUtils.formatFileSize(item.completeSize), AppUtils.formatFileSize(item.fileSize));
		viewHolder.label1.setText(label);
		String label2 = AppManager.getInstance().getStorageLabel(item.rootPath);
		viewHolder.label2.setText(label2);
		// Must come after setTask, because it reads the holder's task.
		viewHolder.updateProgressStyle();
		// Active rows refresh the pause or resume text; inactive rows pass -1, which leaves the
		// text unchanged.
		if(viewHolder.active){
			viewHolder.updateButton(0);
			if(viewHolder.state != 0){
				int currentState = viewHolder.state;
			}
		}
		else{
			viewHolder.updateButton(-1);
		}
	}

	/**
	 * Picks the last visible container by scanning from the end, so 6 containers and 3 tasks give
	 * 2; if none is visible, the index stays as it was.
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
	 * Containers must be set first; tasks past the container count are kept but not shown.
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
	 * Blanking also attaches holders, but tasks are not rebound, so setItems should follow.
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
	 * Throws if focusIndex is outside the container list.
	 */
	public void requestFocus(){
		TVItemContainer view = (TVItemContainer) containers.get(focusIndex);
		AppUtils.focusView(view, true);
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
	 * Field initializers run before the constructor body, so this listener exists before any bind.
	 */
	public ImageLoadingListener imageListener = new DownloadImageListener(this);
}
