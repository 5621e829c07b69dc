/*
 * Item click handler for the first list. It refills secondItems with the names of the chosen
 * category, stores that category as currentCategory, refreshes the second list and highlights the
 * category. Unless ready was set, it also posts ReselectItemRunnable so that a default row of the
 * second list gets clicked.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final KeySettingPanel owner;
	
	MenuItemClickListener(KeySettingPanel ownerIn) {
		this.owner = ownerIn;
	}
	
public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
		owner.thirdAdapter.highlightItem(100);
		owner.secondItems.clear();
		
        // itemNames must have a row for every position in the first list, and that row's length
        // sets how many entries the second list shows.
        for (int i = 0; i < owner.itemNames[position].length; i++)
        {
        	owner.secondItems.add( owner.itemNames[position][i] );
        }
        
        owner.currentCategory = position;
        owner.secondAdapter.notifyDataSetChanged();
        
        // The ready flag is used only once: the first click that finds it true skips the automatic
        // selection and clears it.
        if ( owner.ready ){ 
        	owner.ready = false;
        }else{
            // Posting delays the click until this handler has returned, after the second list's
            // data has changed.
            owner.secondListView.post( new ReselectItemRunnable( this ));
        }
        
        owner.firstAdapter.highlightItem( position );
    }
}
