/*
 * Floating overlay with two sensitivity sliders, one per axis, that can be locked together. The
 * constructor inflates the view tree and wires the plus, minus, slider and lock controls to
 * listener classes that share toolLayout. It then adds the overlay to the WindowManager and only
 * afterwards applies the incoming KeyBinding2. For each slider, a progress of p stands for the
 * value p + 1. OK posts a new binding to the caller's handler as message 104, cancel sends the
 * empty message 105, and dismiss removes the overlay.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.KeyBinding2;
import com.tormeren.floating.layout.TVRelativeLayout;
import com.game.motionelf.Drawable2;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.StringResourceIds;
import com.game.motionelf.ViewIds;

public class FloatingSettingDialog implements View.OnClickListener{
	private Context context;
	private Handler handler;

	private TextView cancelView;
	private TextView okView;
	
	private WindowManager windowManager;
	private TVRelativeLayout keyMouseLayout;
	private TVRelativeLayout containerLayout;
	/**
	 * Package-visible so that the slider and lock listeners can read and write its lock flag,
	 * units and stored values. It is the state shared between this dialog and those listeners.
	 */
	TVRelativeLayout toolLayout;
	
	public FloatingSettingDialog(Context context, Handler handler, 
			KeyBinding2 cfg_, boolean isL2R2){
		this.context = context;
		this.handler = handler;
		// initViews has to run first, because initData looks up views inside toolLayout and
		// initViews is what creates it.
		initViews();
		initData(cfg_,isL2R2);
	}

	/**
	 * When isL2R2 is true, the defaults set in initViews are kept. Otherwise the axes start locked
	 * only if sentyX equals sentyY, and each slider is set to its value minus one, so sentyX 10
	 * gives progress 9. While locked, setting seekbar_1 also moves seekbar_2 through
	 * Seek1ProgressListener before seekbar_2 receives its own value.
	 */
	private void initData(KeyBinding2 cfg_, boolean isL2R2) {
		if (!isL2R2) {
			LogUtil.logDebug( "CFGPropertyKey initData");
			if ( cfg_.sentyX == cfg_.sentyY ){
				toolLayout.setLocking( true);
				(( ImageView )(toolLayout.findViewById(ViewIds.iv_locking))).setBackgroundResource(Drawable2.floatingsetting_locking);
			}else{
				toolLayout.setLocking( false );
				(( ImageView )(toolLayout.findViewById(ViewIds.iv_locking))).setBackgroundResource(Drawable2.floatingsetting_notlocking);
			}
			(( SeekBar )(toolLayout.findViewById(ViewIds.seekbar_1))).setProgress( cfg_.sentyX - 1 );
			(( SeekBar )(toolLayout.findViewById(ViewIds.seekbar_2))).setProgress( cfg_.sentyY - 1 );
		}
	}

	/**
	 * Builds the key-mouse frame with its OK and cancel views, puts the tool panel inside it,
	 * wires the listeners, sets the slider ranges and then shows everything as a full-screen
	 * overlay window.
	 */
	private void initViews() {
		keyMouseLayout = (TVRelativeLayout)View.inflate(context, LayoutIds.service_floating_setting_key_mouse, null);
		
		cancelView = (TextView)keyMouseLayout.findViewById(ViewIds.tv_cancel);
		okView = (TextView)keyMouseLayout.findViewById(ViewIds.tv_ok);
		cancelView.setOnClickListener(this);
		okView.setOnClickListener(this);
		
		containerLayout = (TVRelativeLayout)keyMouseLayout.findViewById(ViewIds.layout_relativeLayout);
		toolLayout = (TVRelativeLayout)View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
		
		(( TextView )(toolLayout.findViewById(ViewIds.tv_1))).setText("左右方向灵敏度");
		(( TextView )(toolLayout.findViewById(ViewIds.tv_2))).setText("上下方向灵敏度");
		// The tool panel goes into the frame's container, so the later lookups through toolLayout
		// find the slider views.
		containerLayout.addView( toolLayout );
	     
		(( TextView )(toolLayout.findViewById( ViewIds.desc))).setText( context.getString( StringResourceIds.str_lib_text_205 ));
		
		SeekBar seek1 = (( SeekBar )(toolLayout.findViewById(ViewIds.seekbar_1)));
		TextView value1 = (( TextView )(toolLayout.findViewById(ViewIds.value_1)));
		Button mis1 = (( Button )(toolLayout.findViewById(ViewIds.btn_minus_1)));
		Button add1 = (( Button )(toolLayout.findViewById(ViewIds.btn_plus_1)));
		SeekBar seek2 = (( SeekBar )(toolLayout.findViewById(ViewIds.seekbar_2)));
		TextView value2 = (( TextView )(toolLayout.findViewById(ViewIds.value_2)));
		Button mis2 = (( Button )(toolLayout.findViewById(ViewIds.btn_minus_2)));
		Button add2 = (( Button )(toolLayout.findViewById(ViewIds.btn_plus_2)));
		ImageView lock1 = (( ImageView )(toolLayout.findViewById(ViewIds.iv_locking)));
		
		// Each axis gets plus, minus and progress listeners that also receive the other axis's
		// slider, so that a locked change can be mirrored. The lock listener is given seek2 as the
		// slider to move and seek1 as the source.
		add1.setOnClickListener( new Seek1IncreaseListener( this, seek1, seek2 ) );
		mis1.setOnClickListener( new Seek1DecreaseListener( this, seek1, seek2 ) );
		seek1.setOnSeekBarChangeListener( new Seek1ProgressListener( this, value1, seek2 ) );
		
		add2.setOnClickListener( new Seek2IncreaseListener( this, seek2, seek1 ) );
		mis2.setOnClickListener( new Seek2DecreaseListener( this, seek2, seek1 ) );
		seek2.setOnSeekBarChangeListener( new Seek2ProgressListener( this, value2, seek1 ) );
		lock1.setOnClickListener( new LockToggleDialogListener( this, lock1, seek2, seek1 ) );
		
		// A range of 0 to 126, shown as progress + 1, gives values from 1 to 127. The default
		// progress of 63 shows 64.
		seek1.setMax(126);
		seek1.setProgress( 63 );
		toolLayout.setUnit_1( 1.0f );
		seek2.setMax(126);
		seek2.setProgress( 63 );
		toolLayout.setUnit_2( 1.0f );
		toolLayout.setLocking( true );
		// The initial text is set from the current progress. A unit of 1.0 shows a whole number,
		// here (63 + 1) * 1 = 64. Any other unit shows two decimals, for example 64 * 0.5 = 32.00.
		if ( toolLayout.getUnit_1() == 1.0f ){
			   value1.setText( String.valueOf( (seek1.getProgress() + 1) * (int)toolLayout.getUnit_1() ) );
			}else{
			   value1.setText( new java.text.DecimalFormat("##0.00").format((seek1.getProgress() + 1) * toolLayout.getUnit_1() ) );
			}
		if ( toolLayout.getUnit_2() == 1.0f ){
			   value2.setText( String.valueOf( (seek2.getProgress() + 1) * (int)toolLayout.getUnit_2() ) );
			}else{
			   value2.setText( new java.text.DecimalFormat("##0.00").format((seek2.getProgress() + 1) * toolLayout.getUnit_2() ) );
			}
		
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		
		// The window type depends on the manufacturer string, the API level and a device-model
		// check from AppUtils. Below KITKAT, from N_MR1 up, or on a matching manufacturer, the
		// overlay uses TYPE_PHONE, or the numeric type 2010 with full-screen flags when the model
		// check passes. On the API levels in between, it uses TYPE_TOAST.
		if( Build.MANUFACTURER.toLowerCase().contains("xiaomi") ||
				Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || 
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 )
		{
			wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            if ( AppUtils.isVivoModel() ){
            	wmParams.type = 2010;
            	wmParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; 
    			wmParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
		}else{
			wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			wmParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; 
			wmParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		}

		// NOT_FOCUSABLE keeps key input with the window behind the overlay. NOT_TOUCH_MODAL lets
		// touches outside the overlay's bounds go to other windows.
		wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		
		wmParams.gravity = Gravity.CENTER;
		wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		wmParams.format = PixelFormat.TRANSLUCENT;
		// The overlay stays on screen from this point until dismiss removes it.
		windowManager.addView( keyMouseLayout, wmParams );
	}

	/**
	 * Sends a new KeyBinding2 of type 3 built from the stored values, which are progress + 1, not
	 * raw progress.
	 */
	private void sendResult() {
		KeyBinding2 cfg = new KeyBinding2();
		cfg.type = 3;
		cfg.sentyX = toolLayout.getValue_1();
		cfg.sentyY = toolLayout.getValue_2();
		Message msg = new Message();
		// The receiving handler tells OK from cancel by the what code, and the new binding travels
		// as obj.
		msg.what = 104;
		msg.obj = cfg;
		handler.sendMessage(msg);
	}
	
	/**
	 * A second call does nothing, because keyMouseLayout is set to null after it has been removed.
	 */
	public void dismiss(){
		if( keyMouseLayout != null ){
			keyMouseLayout.setVisibility(View.GONE);
			windowManager.removeView( keyMouseLayout );
			windowManager = null;
			keyMouseLayout = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Comparing by identity works because these are the same TextView objects that were
		// registered in initViews. Neither branch removes the overlay, so dismiss has to be called
		// separately.
		if(v == cancelView) {
			handler.sendEmptyMessage(105);
		} else if(v == okView) {
			sendResult();
		}
	}
}
