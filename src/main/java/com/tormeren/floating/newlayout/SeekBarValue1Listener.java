/*
 * Change listener for the first slider of one key-setting entry. It shows the value using the
 * layout's unit and writes progress + 1 to value_1 of the entry at index in layoutMap. When the
 * layout is locked, it also moves the paired slider and writes value_2.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarValue1Listener implements SeekBar.OnSeekBarChangeListener {
 
	private final TextView valueView;
	private final ExpandRelativeLayout layout;
	private final int index;
	private final SeekBar bar;
	final KeySettingPanel owner;
	
	SeekBarValue1Listener(KeySettingPanel ownerIn,
			ExpandRelativeLayout layoutIn, TextView view, int position, SeekBar seek) {
		this.owner = ownerIn;
		layout = layoutIn;
		valueView = view;
		index = position;
		bar = seek;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// A unit of 1.0 shows a whole number, so progress 4 shows 5. Any other unit shows two
		// decimals, so progress 4 with a unit of 0.2 gives 5 * 0.2 = 1.00.
		if ( layout.getUnit_1() == 1.0f ){
		   valueView.setText( String.valueOf( (progress + 1) * (int)layout.getUnit_1() ) );
		}else{
		   valueView.setText( new java.text.DecimalFormat("##0.00").format((progress + 1) * layout.getUnit_1() ) );
		}
		// layoutMap must hold an entry for index, or this lookup has nothing to update.
		owner.layoutMap.get( index ).setValue_1( progress + 1 );
		// Moving the paired slider fires its listener, which sets this slider back to the same
		// progress. That echo stops because the value is already equal.
		if ( layout.getLocking() ){
          bar.setProgress( progress );
          owner.layoutMap.get( index ).setValue_2( progress + 1 );
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
}
