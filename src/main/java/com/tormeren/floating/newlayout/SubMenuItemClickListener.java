/*
 * Item click handler for the second list. If an AppUtils check on FloatingConfig.currentMode
 * passes, category 0 is current and item 1 is clicked, it only shows the question panel with a
 * fixed message and leaves the selection unchanged. In every other case it records and highlights
 * the item, hides or shows rows 0 and 2, and has the owner show the layout numbered after the
 * category and the item.
 */
package com.tormeren.floating.newlayout;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.FloatingConfig;
import com.game.motionelf.StringResourceIds;

class SubMenuItemClickListener implements AdapterView.OnItemClickListener {

	final KeySettingPanel owner;
	
	SubMenuItemClickListener(KeySettingPanel ownerIn) {
		this.owner = ownerIn;
	}
	
public void onItemClick(AdapterView<?> parent, View v, int position, long id){

		// In the question case, currentItem and the highlight keep their earlier values.
		if ( AppUtils.isPubgPackage( FloatingConfig.currentMode ) && owner.currentCategory == 0 && position == 1 )
 		{
 			 owner.questionDescView.setText( owner.context.getString( StringResourceIds.str_lib_text_238 ) );
     		 owner.questionLayout.setVisibility( View.VISIBLE );
         } else {
        	owner.currentItem = position;
 	        owner.secondAdapter.highlightItem( position );
 	       
 	        // Logs the zero-based code category * 10 + item, so category 1 with item 2 logs 12.
 	        Log.e("mydatatest", new StringBuilder().append( owner.currentCategory*10+position ).toString() );
 	        
 	        // With peripheral type 1 in category 1, rows 0 and 2 are hidden, which matches
 	        // ReselectItemRunnable clicking row 1 in that same case.
 	        if ( DeviceExtras.peripheralType == 1 && owner.currentCategory == 1){
 	        	owner.secondAdapter.hideItem( 0 );
 	        	owner.secondAdapter.hideItem( 2 );
 	        }else{
 	        	owner.secondAdapter.showItem( 0 );
 	        	owner.secondAdapter.showItem( 2 );
 	        }
 	        
 	        // Show the layout numbered by category and item
 	        if ( owner.currentCategory == 4 ){
 		        // Category 4 always maps to layout 51 whatever the item is, and the state display
 		        // is hidden.
 		        owner.showLayout( 51 );
 		        owner.displayStateLayout.setVisibility( View.GONE );
 	        }else{
 	        	// Both parts are made one-based, so category 1 with item 2 gives (1 + 1) * 10 + (2
 	        	// + 1) = 23.
 	        	owner.showLayout( (owner.currentCategory + 1 ) * 10 + (position + 1 ) );
 		        owner.displayStateLayout.setVisibility( View.VISIBLE );
 	        }
         }
}
}
