/*
 * Help screen that inflates its layout and wires the back button to a listener built with this
 * activity. The system back key and closeActivity both just finish the activity.
 */
package com.mobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class mobile_activity_help_x9_pair extends ActivityBase{
	Button backButton = null;
	
	
	public View.OnClickListener backClickListener = new HelpPairClickListener(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews(){
    	setContentView(R.layout.mobile_layout_activity_help_x9_pair);
    	
    	// This lookup must follow setContentView, or findViewById returns null.
    	backButton = (Button)findViewById(R.id.btn_back);
    	backButton.setOnClickListener(backClickListener);
    }
    
    
    @Override
    public void onBackPressed() {
    	closeActivity();
    }
    
    final void closeActivity(){
    	finish();
    }
}
