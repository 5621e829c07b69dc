/*
 * Holds one download row's views, its task and its button state. state is -1 with the buttons
 * hidden, 0 with action1 highlighted and 1 with action2 highlighted. activate and deactivate move
 * between -1 and 0, switchState moves between 0 and 1, and active records which of activate and
 * deactivate ran last.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.downloader.DownloadTask;

public class DownloadItemHolder {
	final DownloadAdapter adapter;
	TextView nameView;
	ImageView icon;
	TextView label1;
	TextView label2;
	ProgressBar progressDownloading;
	ProgressBar progressPaused;
	View layoutTop;
	TextView action1;
	TextView action2;
	int position;
	DownloadTask task;
	public int state;
	boolean active;
	public DownloadItemHolder(DownloadAdapter adt){
		adapter = adt;
		position = 0;
		task = null;
		state = -1;
		active = false;
		clickListener1 = new DownloadClickListener2(this);
		clickListener2 = new DownloadClickListener(this);
	}
	public int getPosition(){
		return position;
	}
	public DownloadTask getTask() {
		return task;
	}
	public void setTask(DownloadTask t) {
		task = t;
	}
	
	/**
	 * Returns true only for a change from 0 to 1 or from 1 to 0. From 0, switchState(1) highlights
	 * action2 and returns true; calling it again returns false.
	 */
	public boolean switchState(int newstate){
		switch(newstate){
		case 0:
			if(state == -1){
				return false;
			}
			else if(state == 0){
				//do nothing
			}
			else if(state == 1){
				applyState(0);
				return true;
			}
			return false;
		case 1:
			if(state == -1){
				return false;
			}
			else if(state == 0){
				applyState(newstate);
				return true;
			}
			else{
				return false;
			}
		default:
			return false;
		}
	}
	public void reset(){
		deactivate();
	}
	/**
	 * Values other than -1, 0 and 1 change no view but are still stored in state.
	 */
	public void applyState(int newstate){
		if(newstate == 0){
			action1.setVisibility(View.VISIBLE);
			action2.setVisibility(View.VISIBLE);
			action1.setBackgroundResource(R.color.card_red);
			action2.setBackgroundResource(R.color.transparent);
		}
		else if(newstate == 1){
			action1.setVisibility(View.VISIBLE);
			action2.setVisibility(View.VISIBLE);
			action2.setBackgroundResource(R.color.card_red);
			action1.setBackgroundResource(R.color.transparent);
		}
		else if(newstate == -1){
			action1.setVisibility(View.INVISIBLE);
			action2.setVisibility(View.GONE);
		}
		state = newstate;
	}

	public void activate(){
		applyState(0);
		updateButton(0);
		active = true;
	}
	/**
	 * Only 0 sets a text; any other value, or a null task, leaves action1 unchanged.
	 */
	public void updateButton(int state){
		if(state == 0){
			if(task != null){
				if(task.isPaused()){
					action1.setText("继续");
				}
				else if(task.canStart()){
					action1.setText("暂停");
				}
			}
		}
	}
	public void deactivate(){
		applyState(-1);
		updateButton(-1);
		active = false;
	}
	
	/**
	 * Requires a task. Paused wins when both checks hold, and a task matching neither keeps its
	 * current style.
	 */
	public void updateProgressStyle(){
		if(task.isPaused()){
			layoutTop.setBackgroundResource(R.color.card_dark_blue);
			progressDownloading.setVisibility(View.INVISIBLE);
			progressPaused.setVisibility(View.VISIBLE);
		}
		else if(task.canStart()){
			layoutTop.setBackgroundResource(R.color.card_bright_blue);
			progressDownloading.setVisibility(View.VISIBLE);
			progressPaused.setVisibility(View.INVISIBLE);
		}
	}


	public View.OnClickListener clickListener1;
	public View.OnClickListener clickListener2;
}
