/*
 * Runs a gamepad key-mapping test screen: on-screen key views are laid out and looked up by
 * integer key codes, up to five touch markers follow the user's fingers, and a text prompt tracks
 * test steps. It talks to the floating-window service only through broadcasts with action
 * "tormeren_floating_service_event", and it receives events through a receiver registered for
 * "keymapping_test_event". onCreate builds the views, starts a worker thread, registers the
 * receiver and enables key events. onResume starts test mode and onPause ends it. finish disables
 * events and unregisters the receiver, and it does this once. updateTestPrompt acts on steps 0, 4,
 * 6 and 10, and onSwipeStepDone advances step 4 to 6 and step 6 to 10.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Activity_Gamepad_Test_KeyMapping_Keyboard extends Activity implements View.OnClickListener {
	// 返回按钮
	private View backLayout;
	// 显示按键名称
	private TextView keyValueView;
	private TextView warningView;
	/**
	 * Maps a key code to its view. It uses the same codes as showKeyName and moveKeyView, plus 240
	 * and 241 for the two joystick views. The map is a raw type, so every value must be cast to
	 * View.
	 */
	Map keyViewMap = new HashMap();
	// 键位视图
	private ArrayList keyViewList = new ArrayList();
	/**
	 * The three screenshot buttons. onSwipeStepDone and onSwipeTestFailed reset their tags to
	 * false.
	 */
	Button screenshotButtonA = null;
	Button screenshotButtonB = null;
	Button screenshotButtonC = null;
	
	/**
	 * Five marker ImageViews. While a marker is VISIBLE, its tag holds the pointer id it follows.
	 * Releasing a marker sets its tag to -1 and hides it.
	 */
	private ArrayList touchPointViews = new ArrayList();
	// 键位映射被停止的标志
	boolean finished = false;
	boolean paused = false;

	/**
	 * Created during field initialisation on the thread that builds the Activity, the main thread,
	 * so runnables posted here run on the UI thread.
	 */
	private Handler mainHandler = new Handler();

	// 接受服务传递过来的信息
	private BroadcastReceiver keyReceiver = new KeyboardEventReceiver(this);
	public Handler uiHandler = new KeyboardItemsHandler(this);
	Handler stateHandler = new KeyboardRetryHandler(this);
	// 截屏按钮和键位视图共用的触摸监听
	View.OnTouchListener touchListener = new KeyMappingTouchListener2(this);

	// 测试步骤
	int testStep = 0;
	Handler countdownHandler = new KeyMappingHandler2(this);
	// 多指测试计时时间，计时时间已到，默认失败
	private int countdown = 2;
	// 多指测试计数器
	private Runnable countdownTask = new KeyMappingIdleCheckRunnable(this);


	/**
	 * Writes the key name into str_receive_key, which must take one string argument. Codes without
	 * a case, such as 6 or 240, format the resource with an empty name.
	 */
	void showKeyName(final int keyCode, long delay) {
		final String key = getResources().getString(R.string.str_receive_key);
		String keyname = String.format(key, "");
		switch(keyCode){
		case 0:
			keyname = String.format(key, "UP");
			break;
		case 2:
			keyname = String.format(key, "DOWN");
			break;
		case 1:
			keyname = String.format(key, "RIGHT");
			break;
		case 3:
			keyname = String.format(key, "LEFT");
			break;
		case 4:
			keyname = String.format(key, "A");
			break;
		case 5:
			keyname = String.format(key, "B");
			break;
		case 7:
			keyname = String.format(key, "X");
			break;
		case 8:
			keyname = String.format(key, "Y");
			break;
		case 9:
			keyname = String.format(key, "START");
			break;
		case 14:
			keyname = String.format(key, "THUMBL");
			break;
		case 15:
			keyname = String.format(key, "THUMBR");
			break;
		case 10:
			keyname = String.format(key, "LB");
			break;
		case 11:
			keyname = String.format(key, "RB");
			break;		
		case 12:
			keyname = String.format(key, "LT");
			break;
		case 13:
			keyname = String.format(key, "RT");
			break;		
		default:
			break;
		}
		keyValueView.setText(keyname);
	}
	/**
	 * Must be paired with unregisterKeyReceiver in finish. The receiver only gets intents whose
	 * action matches exactly.
	 */
	private void registerKeyReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("keymapping_test_event");
		registerReceiver(keyReceiver, filter);
	}
	/**
	 * Must run after setContentView, because findViewById returns null before the layout is set.
	 */
	private void initViews(){
		// 返回标志
		backLayout = findViewById(R.id.layout_back);
		backLayout.setOnClickListener(this);
		// 显示按下的键位
		keyValueView = (TextView)findViewById(R.id.key_value);
		warningView = (TextView)findViewById(R.id.tv_warning);
		screenshotButtonA = (Button)findViewById(R.id.btn_screenshot_a);
		screenshotButtonB = (Button)findViewById(R.id.btn_screenshot_b);
		screenshotButtonC = (Button)findViewById(R.id.btn_screenshot_c);
		// 设置触摸事件
		screenshotButtonA.setOnTouchListener(touchListener);
		screenshotButtonB.setOnTouchListener(touchListener);
		screenshotButtonC.setOnTouchListener(touchListener);

		// 需要跟随变化的键位
		View lb = findViewById(R.id.button_lb);
		keyViewList.add(lb);
		keyViewMap.put(10, lb);
		
		View rb = findViewById(R.id.button_rb);
		keyViewList.add(rb);
		keyViewMap.put(11, rb);
		
		View lt = findViewById(R.id.button_lt);
		keyViewList.add(lt);
		keyViewMap.put(12, lt);
		
		View rt = findViewById(R.id.button_rt);
		keyViewList.add(rt);
		keyViewMap.put(13, rt);
		
		View dpadUp = findViewById(R.id.button_up);
		keyViewList.add(dpadUp);
		keyViewMap.put(0, dpadUp);
		
		View dpadRight = findViewById(R.id.button_right);
		keyViewList.add(dpadRight);
		keyViewMap.put(1, dpadRight);
		
		View dpadDown = findViewById(R.id.button_down);
		keyViewList.add(dpadDown);
		keyViewMap.put(2, dpadDown);
		
		View dpadLeft = findViewById(R.id.button_left);
		keyViewList.add(dpadLeft);
		keyViewMap.put(3, dpadLeft);
		
		View buttonA = findViewById(R.id.button_a);
		keyViewList.add(buttonA);
		keyViewMap.put(4, buttonA);
		
		View buttonB = findViewById(R.id.button_b);
		keyViewList.add(buttonB);
		keyViewMap.put(5, buttonB);
		
		View buttonX = findViewById(R.id.button_x);
		keyViewList.add(buttonX);
		keyViewMap.put(7, buttonX);
		
		View buttonY = findViewById(R.id.button_y);
		keyViewList.add(buttonY);
		keyViewMap.put(8, buttonY);
		
		View buttonJoyL = findViewById(R.id.view_lj);
		keyViewList.add(buttonJoyL);
		keyViewMap.put(240, buttonJoyL);
		
		View buttonJoyR = findViewById(R.id.view_rj);
		keyViewList.add(buttonJoyR);
		keyViewMap.put(241, buttonJoyR);
		
		// Key views share the screenshot buttons' listener, so any touch on them goes through one
		// handler.
		for(int i = 0; i < keyViewList.size(); i++){
			((View)keyViewList.get(i)).setOnTouchListener(touchListener);
		}
		// touch数组
		ImageView touchPoint1 = (ImageView)findViewById(R.id.iv_touch_point1);
		ImageView touchPoint2 = (ImageView)findViewById(R.id.iv_touch_point2);
		ImageView touchPoint3 = (ImageView)findViewById(R.id.iv_touch_point3);
		ImageView touchPoint4 = (ImageView)findViewById(R.id.iv_touch_point4);
		ImageView touchPoint5 = (ImageView)findViewById(R.id.iv_touch_point5);
		
		// List order decides which hidden marker acquireTouchPoint claims first.
		touchPointViews.add(touchPoint1);
		touchPointViews.add(touchPoint2);
		touchPointViews.add(touchPoint3);
		touchPointViews.add(touchPoint4);
		touchPointViews.add(touchPoint5);
	}

	/**
	 * Posts the step runnable 500 ms later on mainHandler, so the prompt text set by
	 * updateTestPrompt is shown first.
	 */
	private void startSwipeUpTest(){
		mainHandler.postDelayed(new KeyboardFinishTask(this), 500);
	}
	private void startSwipeDownTest(){
		mainHandler.postDelayed(new ApplyKeyPositionsRunnable(this), 500);
	}
	/**
	 * Called repeatedly to count down the time limit of a multi-finger step.
	 */
	final void tickCountdown(){
		if(this.countdown >= 0){
			this.countdown--;
			mainHandler.postDelayed(this.countdownTask, 1000);
		}else{
			mainHandler.removeCallbacks(this.countdownTask);
			onSwipeTestFailed();
		}
	}
	/**
	 * Clears the button tags, resets the countdown and cancels any pending tick so a late tick
	 * cannot report failure for a step that has passed. SaveKeyPositionsRunnable is posted after
	 * 1.5 s whatever the current step is.
	 */
	final void onSwipeStepDone(){
		screenshotButtonA.setTag(false);
		screenshotButtonB.setTag(false);
		screenshotButtonC.setTag(false);
		this.countdown = 2;
		mainHandler.removeCallbacks(this.countdownTask);
		if(this.testStep == 4){
			this.warningView.setText("三指上滑截屏检测正常");	
			this.testStep = 6;
		}else if(this.testStep == 6){
			this.warningView.setText("三指下滑截屏检测正常");	
			this.testStep = 10;
		}
		mainHandler.postDelayed(new SaveKeyPositionsRunnable(this), 1500);
	}

	/**
	 * Acts only at step 4. It resets the same state as onSwipeStepDone and opens the warning
	 * dialog with request code 100. At any other step it does nothing.
	 */
	private void onSwipeTestFailed(){
		if(this.testStep == 4){
			screenshotButtonA.setTag(false);
			screenshotButtonB.setTag(false);
			screenshotButtonC.setTag(false);
			this.countdown = 2;
			mainHandler.removeCallbacks(this.countdownTask);			
			showWarningDialog("三指截屏检测失败", 100);
		}
	}
	/**
	 * 获取指定触摸ID正在使用的触摸点，没有则启用一个隐藏的触摸点
	 */
	public View acquireTouchPoint(int id){
		for(View v: (ArrayList<ImageView>) this.touchPointViews){
			if(v.getVisibility() == View.VISIBLE && v.getTag() != null){
				int tag = (Integer) v.getTag();
				if(tag == id){
					return v;
				}
			}
		}
		for(View v: (ArrayList<ImageView>) this.touchPointViews){
			if(v.getVisibility() == View.GONE){
				v.setTag(id);
				v.setVisibility(View.VISIBLE);
				return v;
			}
		}
		return null;
	}
	/**
	 * 通知悬浮窗，进行按键映射测试
	 */
	public void startKeyMappingTest(){
		// Sets the static test flag before broadcasting, so code reading FloatingConfig.testMode
		// sees it switched on when the broadcast arrives.
		FloatingConfig.testMode = true;
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "start_test_keymapping");
		sendBroadcast(intent);
	}
	/**
	 * 通知悬浮窗，结束按键映射测试
	 */
	public void endKeyMappingTest(){
		FloatingConfig.testMode = false;
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "end_test_keymapping");
		sendBroadcast(intent);
	}
	/**
	 * 通知悬浮窗，按键映射测试三指按下
	 */
	public void sendThreeFingerDown(float x1, float y1, float x2, float y2, float x3, float y3){
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "key_test_three_down");
		intent.putExtra("x1", x1);
		intent.putExtra("y1", y1);
		intent.putExtra("x2", x2);
		intent.putExtra("y2", y2);
		intent.putExtra("x3", x3);
		intent.putExtra("y3", y3);
		sendBroadcast(intent);
	}
	/**
	 * 通知悬浮窗，按键映射测试三指抬起
	 */
	public void sendThreeFingerUp(float x1, float y1, float x2, float y2, float x3, float y3){
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "key_test_three_up");
		intent.putExtra("x1", x1);
		intent.putExtra("y1", y1);
		intent.putExtra("x2", x2);
		intent.putExtra("y2", y2);
		intent.putExtra("x3", x3);
		intent.putExtra("y3", y3);
		sendBroadcast(intent);
	}
	/**
	 * 移动视图到指定屏幕位置
	 */
	public void centerViewAt(View v, int x, int y){
		float cx = v.getWidth();
		float cy = v.getHeight();
		float px = x - cx / 2f;
		float py = y - cy / 2f;
		v.setX(px);
		v.setY(py);
	}
	/**
	 * 移动映射按钮的位置，A键时闪烁按钮
	 */
	public void moveKeyView(int key, int x, int y){
		switch(key){
		case 0:
			View upLayout = (View) keyViewMap.get(0);
			this.centerViewAt(upLayout, x, y);
			break;
		case 2:
			upLayout = (View) keyViewMap.get(2);
			this.centerViewAt(upLayout, x, y);
			break;
		case 3:
			upLayout = (View) keyViewMap.get(3);
			this.centerViewAt(upLayout, x, y);
			break;
		case 1:
			upLayout = (View) keyViewMap.get(1);
			this.centerViewAt(upLayout, x, y);
			break;
		case 4:
			upLayout = (View) keyViewMap.get(4);
			this.centerViewAt(upLayout, x, y);
			((View) keyViewMap.get(4)).setBackgroundResource(R.anim.anim_flashing_circle);
			AnimationDrawable nimDrawableA = (AnimationDrawable)((View) keyViewMap.get(4)).getBackground();
			nimDrawableA.start();
			break;
		case 5:
			upLayout = (View) keyViewMap.get(5);
			this.centerViewAt(upLayout, x, y);
			break;
		case 7:
			upLayout = (View) keyViewMap.get(7);
			this.centerViewAt(upLayout, x, y);
			break;
		case 8:
			upLayout = (View) keyViewMap.get(8);
			this.centerViewAt(upLayout, x, y);
			break;
		case 10:
			upLayout = (View) keyViewMap.get(10);
			this.centerViewAt(upLayout, x, y);
			break;
		case 11:
			upLayout = (View) keyViewMap.get(11);
			this.centerViewAt(upLayout, x, y);
			break;
		case 12:
			upLayout = (View) keyViewMap.get(12);
			this.centerViewAt(upLayout, x, y);
			break;
		case 13:
			upLayout = (View) keyViewMap.get(13);
			this.centerViewAt(upLayout, x, y);
			break;
		case 240:
			upLayout = (View) keyViewMap.get(240);
			this.centerViewAt(upLayout, x, y);
			break;
		case 241:
			upLayout = (View) keyViewMap.get(241);
			this.centerViewAt(upLayout, x, y);
			break; 
		default:
			break;
		}
	}
	/**
	 * 显示告警窗口
	 */
	public void showWarningDialog(String desc, int requestCode){
		Intent intent = new Intent(getApplicationContext(), Activity_Dialog_Horizontal.class);
		intent.putExtra("title", "温馨提示");
		intent.putExtra("desc", desc);
		intent.putExtra("cancel", "取消");
		intent.putExtra("confirm", "确定");
		startActivityForResult(intent, requestCode);
		//设置Activity的切换效果
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	/**
	 * 通知悬浮窗启动和停止按键监控
	 */
	public void sendEnableKeyEvent(boolean enabled){
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "km_enable_key_event");
		intent.putExtra("extra", enabled);
		sendBroadcast(intent);
	}
	/**
	 * 通知悬浮窗启用和停用BLE帧
	 */
	public void sendEnableBleFrame(boolean enabled){
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "km_enable_ble_frame");
		intent.putExtra("extra", enabled);
		sendBroadcast(intent);
	}
	/**
	 * 解除按键广播
	 */
	public void unregisterKeyReceiver(){
		unregisterReceiver(keyReceiver);
	}
	/**
	 * DeviceWaitRunnable runs off the main thread, so any view changes it needs must go through a
	 * handler.
	 */
	public void startWorkerThread(){
		new Thread(new DeviceWaitRunnable(this)).start();
	}
	/**
	 * Steps 4 and 6 also post their delayed runnables, so calling this twice at the same step
	 * posts them twice. Step 10 moves to 11, so a later call shows nothing new.
	 */
	public void updateTestPrompt(){
		// 根据状态显示内容
		switch(this.testStep){
		case 0:
			this.warningView.setText("请点击[A]键");
			break;
		case 4:
			this.warningView.setText("开始检测三指上滑截屏");
			startSwipeUpTest();
			break;
		case 6:
			this.warningView.setText("开始检测三指下滑截屏");
			startSwipeDownTest();
			break;
		case 10:
			this.warningView.setText("检测完成");
			this.testStep = 11;
			break;
		default:
			break;
		}
	}
	/**
	 * 隐藏所有触摸点
	 */
	public void hideTouchPoints(){
		for(View v : (ArrayList<ImageView>) touchPointViews){
			v.setVisibility(View.GONE);
		}
	}

	
	
	/**
	 * Same as onTouchEvent, but adds offsetx and offsety to each pointer position so touches on a
	 * child view can be drawn in screen coordinates. Positions are cut to int before the offsets
	 * are added. ACTION_MASK removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match
	 * for any finger.
	 */
	public boolean handleTouch(MotionEvent event, float offsetx, float offsety){
		final int count = event.getPointerCount();
		switch(event.getAction() & MotionEvent.ACTION_MASK){
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
    	case MotionEvent.ACTION_POINTER_DOWN:
    		for(int pointerindex=0; pointerindex < count; pointerindex++){
    			int pointerId = event.getPointerId(pointerindex);
    			int cx = (int) event.getX(pointerindex);
    			int cy = (int) event.getY(pointerindex);
    			moveTouchPoint(cx + offsetx, cy + offsety, pointerId);
    		}
	   	    break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        	releaseTouchPoints(event);
    	    break;
	    }
		return super.onTouchEvent(event);
		

	}
	
	
	/**
	 * Shifts the marker up and left by 20 × ScreenMetrics.scale, which is 40 px when scale is 2.
	 * If no marker can be acquired, the touch is not drawn.
	 */
	public void moveTouchPoint(float x, float y, int id){
		View v = this.acquireTouchPoint(id);
		if(v != null){
			x -= ScreenMetrics.scale * 20;
			y -= ScreenMetrics.scale * 20;
			v.setX(x);
			v.setY(y);
		}
	}
	/**
	 * 释放触摸点，将对应的触摸点隐藏
	 */
	public void releaseTouchPoints(MotionEvent event){
		int count = event.getPointerCount();
        for(int i=0; i < count; i++){
        	int id = event.getPointerId(i);
        	for(View v : (ArrayList<ImageView>) touchPointViews){
        		if(v.getVisibility() == View.VISIBLE){
        			if(v.getTag() != null && ((Integer)v.getTag()).intValue() == id){
        				v.setTag(-1);
        				v.setVisibility(View.GONE);
        				break;
        			}
        		}
        	}
        }
	}
	
	
	/**
	 * Handles touches on the activity itself, with no offset. It returns the default Activity
	 * result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){

		final int count = event.getPointerCount();
		switch(event.getAction() & MotionEvent.ACTION_MASK){
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
    	case MotionEvent.ACTION_POINTER_DOWN:
    		for(int i=0; i < count; i++){
    			int id = event.getPointerId(i);
    			int x = (int) event.getX(i);
    			int y = (int) event.getY(i);
    			moveTouchPoint(x, y, id);
    		}
	   	    break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        	releaseTouchPoints(event);
    	    break;
	    }
		return super.onTouchEvent(event);
	}

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// 返回
		case R.id.layout_back:
			this.finish();
			break;
		default:
			break;
		}
	}
	

	@Override  
	public void finish(){  
	    super.finish();
	    if(finished){
	    	return;
	    }
	    
		sendEnableKeyEvent(false);
		sendEnableBleFrame(false);

		unregisterKeyReceiver();
		finished = true;
	}
	
	@Override
	public void onPause(){
		super.onPause();
		paused = true;
		endKeyMappingTest();
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityMotionelf parent = ActivityMotionelf
				.getInstance();
		if (parent == null) {
			this.finish();
		}else{
			FloatingWindowUtils.sendTutorialClosedBroadcast(this);
			
			startKeyMappingTest();
			hideTouchPoints();
			paused = false;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		setContentView(R.layout.activity_gamepad_test_keymapping);
		
		initViews();
		startWorkerThread();
		registerKeyReceiver();
		sendEnableKeyEvent(true);
	}

}
