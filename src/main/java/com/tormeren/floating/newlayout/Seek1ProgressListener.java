/*
 * Change listener for the dialog's first slider. It shows the value, stores progress + 1 as
 * toolLayout's value_1, and when locked moves the second slider to the same progress and stores
 * value_2 as well.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

class Seek1ProgressListener implements SeekBar.OnSeekBarChangeListener{
	  private final TextView valueView;
	  private final SeekBar bar;
	  final FloatingSettingDialog owner;
	  
	  Seek1ProgressListener(FloatingSettingDialog ownerIn, TextView textView,
			  SeekBar seek){
		   this.owner = ownerIn;
		   valueView = textView;
		   bar = seek;
	  }
	  
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// A unit of 1.0 shows a whole number, so progress 9 shows 10. Any other unit shows two
		// decimals, so progress 9 with a unit of 0.1 gives 10 * 0.1 = 1.00.
		if ( owner.toolLayout.getUnit_1() == 1.0f ){
		   valueView.setText( String.valueOf( (progress + 1) * (int)owner.toolLayout.getUnit_1() ) );
		}else{
		   valueView.setText( new java.text.DecimalFormat("##0.00").format((progress + 1) * owner.toolLayout.getUnit_1() ) );
		}
		owner.toolLayout.setValue_1( progress + 1 );
		// Moving the second slider fires its own listener, which sets this slider back to the same
		// progress. The echo ends there because the progress is already equal.
		if ( owner.toolLayout.getLocking() ){
          bar.setProgress( progress );
          owner.toolLayout.setValue_2( progress + 1 );
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

}
