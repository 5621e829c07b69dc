/*
 * Base for the app's fragments: empty onShow, onHide, onData and onRefresh hooks for subclasses to
 * override, plus a parent handler set by the host and a secondary handler set separately.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
	protected Handler parentHandler = null;
    protected Handler childHandler = null;
	protected boolean loaded = false;
	protected boolean paused = false;
    public int visibleState = 0;

	public void onShow(){
		
	}
	
	public void setMessageHandler(Handler handler){
		parentHandler = handler;
	}
	
	public void onData(Object object){
		
	}
	
	public void onHide(){
		
	}

    public void setSecondaryHandler(Handler handler){
        childHandler = handler;
    }

    public void onRefresh(){

    }
}
