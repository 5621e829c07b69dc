/*
 * Turns a tap on a settings row into an action by reading the FileRecord from the row's
 * FunctionViewHolder tag and branching on its index. Some indexes open dialogs or screens on
 * ActivityFunction. Switch-style rows first flip the holder's count and then store or apply the
 * new value, so toggle must run before getCount is read.
 */
package com.game.motionelf.activity.manager;

import android.view.View;
import android.widget.AdapterView;

import com.common.helper.AppUtils;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.b.FileRecord;

class FunctionItemClickListener implements AdapterView.OnItemClickListener {
	
	final ActivityFunction activity;
	FunctionItemClickListener(ActivityFunction activity) {
        this.activity = activity;
    }
	
    // dispatches the clicked setting by its index
    public void onItemClick(AdapterView parent, View view, int position, long id) { 
    	// FunctionAdapter.getView sets this tag, so the cast relies on the rows coming from that
    	// adapter.
    	FunctionViewHolder holder = (FunctionViewHolder)view.getTag();
    	FileRecord f = holder.getItem();
    	if (f != null) {
    		if (f.getIndex() == 1) {
    			activity.showResetHallDialog();
    		}
    		else if (f.getIndex() == 4) {
    			activity.clearData();
    		}
    		else if (f.getIndex() == 5) {
    			activity.openUpdateCheck();
    		}
    		else if (f.getIndex() == 6) {
    			holder.toggle();
    			// After toggle, a count of 1 means the switch is now on; for example, count 0
    			// becomes 1 and true is passed.
    			AppUtils.setFunctionOtg(activity, (f.getCount() == 1));
    			activity.setOtgMode(f.getCount());
    		}
    		else if (f.getIndex() == 13) {
    			holder.toggle();
    			AppUtils.setFunctionMacro(activity, (f.getCount() == 1));
    			activity.setMacroMode(f.getCount());
    		}
    		else if (f.getIndex() == 7) {
    			holder.toggle();
    			AppUtils.setFunctionRota(activity, (f.getCount() == 1));
    		}
    		else if (f.getIndex() == 8) {
    			activity.resetIdcDriver();
    		}
    		else if (f.getIndex() == 9) {
    			activity.showExitKeymappingDialog();
            }
    		else if (f.getIndex() == 10) {
    			// Index 10 only flips the row's shown state and count, and nothing is saved or
    			// applied here.
    			holder.toggle();
            }
    		else if (f.getIndex() == 11) {
    			activity.clearCache();
    		}
            else if (f.getIndex() == 12) {
                activity.openSimulatorSettings();
            }
    		else {
    			// Any index without its own branch is treated as a plain switch, and the new count
    			// is handed to AppManager.
    			holder.toggle();
    			AppManager.getInstance().applySetting(f.getIndex(), f.getCount());
    		}
    	}
    }
}
