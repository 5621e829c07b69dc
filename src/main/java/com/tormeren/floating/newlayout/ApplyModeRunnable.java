/*
 * Runnable that hides item 1 in the owning window's adapter1 when the peripheral type is 1, and
 * otherwise does nothing.
 */
package com.tormeren.floating.newlayout;

import com.tormeren.broadcast.DeviceExtras;

class ApplyModeRunnable implements  Runnable{
	final MacroSettingWindow parent;
	ApplyModeRunnable( MacroSettingWindow ownerIn ){
		this.parent = ownerIn;
	}
	@Override
	public void run() {
		 if ( DeviceExtras.peripheralType == 1 ){
		     parent.adapter1.hideItem( 1 );
		}
	}
}
