/*
 * Records, edits and saves a button macro for one key of a gamepad. While recording, onData turns
 * each changed button report into a MacroStep and gives the previous step the time gap since the
 * last change. The step list shown through ActionListAdapter is the shared state that the editing,
 * restart and save paths all work on. In memory each step holds its own delay, while its step
 * bytes hold cumulative time in 10 ms units. loadMacroFromIntent converts the bytes into delays,
 * and updateDelays must run before saving or returning the list to turn the delays back into
 * bytes. Saving writes one JSON line to a file under external storage, or hands the list to a
 * separate save screen.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Apex_Activity_Setting_key_Make_Macro extends Activity implements View.OnClickListener,ActionCallback,BleDataListener{
	/**
	 * Key being edited; it is -1 when the intent carries no key_id, and it is passed back as the
	 * result's position.
	 */
	private int keyId=0;
	private TextView titleView,macroNameView,applyButton;
	TextView countView,restartText;
	private ListView listView;
	ActionListAdapter adapter;
	private ImageView backButton;
	ImageView restartImage;
	ScrollView scrollView;
	/**
	 * Number of steps recorded; onData adds no more once it reaches 21.
	 */
	int actionCount=0;
	ArrayList actions=new ArrayList();
	private ArrayList savedActions=new ArrayList();
	/**
	 * Button indices of the last recorded step, compared with each report so that only changes
	 * make new steps.
	 */
	List lastButtons=new ArrayList();
    View makingAnimView,flagAnimView;
    private View restartLayout,guideLayout,firstRestartButton;
    /**
     * Time of the last recorded change in ms; 0 means no change has been seen yet.
     */
    long lastTime=0;
    boolean recording=false;
    private String macroName;
    /**
     * Index of the step whose delay is being edited, read back when request 200 returns.
     */
    private int selectedIndex;
	
	/**
	 * Gives two uppercase hex digits per byte, with a leading zero for values under 16: {0x01,
	 * (byte)0xAB} gives 01AB. Callers parse the result back as one big-endian number.
	 */
	public static String bytesToHex(byte[] bytes) {
		String result = "";
		for (int i = 0; i < bytes.length; i++) {
			String hexString = Integer.toHexString(bytes[i] & 0xFF);
			if (hexString.length() == 1) {
				hexString = '0' + hexString;
			}
			result += hexString.toUpperCase();
		}
		return result;
	}
	
	/**
	 * Fills the screen from the launching intent. An incoming macro name switches the screen to
	 * edit mode, and an incoming step list is decoded from its stored bytes into delays and button
	 * lists.
	 */
	private void loadMacroFromIntent(){
		Intent intent=getIntent();
		keyId=intent.getIntExtra("key_id", -1);
		if(keyId!=-1){
			titleView.setText(ApexConfig.getKeyName(keyId));
		}
		macroName=intent.getStringExtra("macro_name");
		if(macroName!=null){
			applyButton.setText("应用");
			macroNameView.setText(intent.getStringExtra("macro_name"));
			restartImage.setBackgroundResource(R.drawable.apex_macro_restart);
			restartText.setText("重新录制");
		}else{
			applyButton.setText("保存并应用");
		}
		if(intent.getSerializableExtra("list_macro")!=null){
			actions.clear();
			actions.addAll((ArrayList)intent.getSerializableExtra("list_macro"));
			for(int i=0; i<actions.size(); i++){
				// step1 is the high byte: step1 0x01 and step0 0x2C give 012C, which is 300, and
				// times 10 that is 3000 ms from the macro start.
				byte[] time_bytes=new byte[2];
				time_bytes[0]=((MacroStep)actions.get(i)).getStep1();
				time_bytes[1]=((MacroStep)actions.get(i)).getStep0();
				int absoluteDelay = (Integer.parseInt(bytesToHex(time_bytes),16))*10;
				// Stored times are cumulative, so this step's delay is its absolute time minus the
				// delays already set on earlier steps; if the earlier delays sum to 2500, the step
				// at 3000 ms gets 500.
				if(i!=0){
					int asd=0;
					for(int j=0;j<i;j++){
						asd+=((MacroStep)actions.get(j)).getDelayTime();
					}
					((MacroStep)actions.get(i)).setDelayTime(absoluteDelay-asd);
				}else{
					((MacroStep)actions.get(i)).setDelayTime(absoluteDelay);
				}
				Log.e("mydatatest", "Action__"+i+"__Delay_time______:"+((MacroStep)actions.get(i)).getDelayTime());
				
				byte[] btn_state_bytes=new byte[2];
				btn_state_bytes[0]=((MacroStep)actions.get(i)).getBtnState1();
				btn_state_bytes[1]=((MacroStep)actions.get(i)).getBtnState0();
				// The button state is a 16-bit mask, with btnState1 as the high byte.
				int int_state = Integer.parseInt(bytesToHex(btn_state_bytes),16);
				Log.e("mydatatest", "int_state"+int_state);
				List<Integer> list = new ArrayList<>();
				
				// A key index counts as pressed when setting its bit leaves the mask unchanged,
				// that is, when the bit is already set; mask 0x0005 yields indices 0 and 2 if
				// keyIndexMap contains them.
				for (int m = 0; m < ApexConfig.keyIndexMap.length; m++) {
					if (((int_state | (1 << ApexConfig.keyIndexMap[m])) == int_state)) {
						list.add(ApexConfig.keyIndexMap[m]);
					}
				}
				((MacroStep)actions.get(i)).setButtons(list);
				Log.e("mydatatest", "List<Integer>"+Arrays.toString(list.toArray()));
			}
			adapter.setItems(actions);
			actionCount=actions.size();
			countView.setText("已录制的宏动作："+actionCount+"个");
			// Makes lastTime nonzero, so onData does not treat the next change as the first one.
			lastTime=System.currentTimeMillis();
			adapter.resetCount(actions.size());
			// A copy of the loaded list for the unsaved-changes check in onBackPressed; the list
			// itself is cleared and refilled by a new recording.
			savedActions=new ArrayList(actions);
		}
	}
	
	/**
	 * Binds the layout views and click handlers and creates the adapter; it must run before
	 * loadMacroFromIntent, which writes into these views and the adapter.
	 */
	private void initViews(){
		backButton=(ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		titleView=(TextView)findViewById(R.id.title);
		countView=(TextView)findViewById(R.id.number);
		macroNameView=(TextView)findViewById(R.id.macro_name);
		applyButton=(TextView)findViewById(R.id.apply);
		applyButton.setOnClickListener(this);
		restartLayout=findViewById(R.id.layout_restart);
		restartLayout.setOnClickListener(this);
		guideLayout=findViewById(R.id.layout_guide);
		firstRestartButton=findViewById(R.id.first_restart);
		firstRestartButton.setOnClickListener(this);
		restartImage=(ImageView)findViewById(R.id.image_restart);
		restartText=(TextView)findViewById(R.id.text_restart);
		makingAnimView=(View)findViewById(R.id.view_animation_making);
		flagAnimView=(View)findViewById(R.id.view_animation_flag);
		scrollView=(ScrollView)findViewById(R.id.scrollview);
		listView=(ListView)findViewById(R.id.listview);
		adapter=new ActionListAdapter(getApplicationContext(), listView);
		adapter.setListener(this);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Receives message 0 from onData after each new step; MacroStatusHandler is given this
	 * activity.
	 */
	public Handler handler=new MacroStatusHandler(this);
	
	/**
	 * Turns per-step delays into cumulative times stored in each step's two step bytes, in 10 ms
	 * units; a list of exactly 21 steps first loses its last one. With delays 120 and 250 the
	 * running totals are 120 and 370, stored as 12 (0x000C) and 37 (0x0025), with step1 taking the
	 * high byte as loadMacroFromIntent reads it.
	 */
	private void updateDelays(){
		if(actions.size()==21){
			actions.remove(20);
		}
		int all_delay=0;
		for(int i=0; i<actions.size(); i++){
			all_delay += ((MacroStep) actions.get(i)).getDelayTime();
			//得到原始的延时 十位是毫秒
			int yanshi = all_delay/10;
			//转换为16进制 高字节在前
			byte[] yanshi_bytes= ApexUtils.hexToBytes(String.format("%04x", yanshi));
			((MacroStep)actions.get(i)).setStep0(yanshi_bytes[1]);
			((MacroStep)actions.get(i)).setStep1(yanshi_bytes[0]);
			Log.e("mydatatest", "Action__"+i+"__Delay_time______:"+((MacroStep)actions.get(i)).getDelayTime());
		}
		
	}
	
	/**
	 * Builds a JSON object holding the title plus the four step bytes and meta of each step, and
	 * writes it as one line to a file named from the package and macro names. It then returns the
	 * steps with result code 100 and closes. Callers run updateDelays first so that the step bytes
	 * are current.
	 */
	private void saveMacro(){
		JSONObject object=new JSONObject();
		try{
			JSONArray array=new JSONArray();
			for(int i=0; i<actions.size(); i++){
				JSONObject stepObject=new JSONObject();
				stepObject.put("step_0", ((MacroStep)actions.get(i)).getStep0());
				stepObject.put("step_1", ((MacroStep)actions.get(i)).getStep1());
				stepObject.put("btn_state_0", ((MacroStep)actions.get(i)).getBtnState0());
				stepObject.put("btn_state_1", ((MacroStep)actions.get(i)).getBtnState1());
				stepObject.put("meta", ((MacroStep)actions.get(i)).getMeta());
				array.put(stepObject);
			}
			object.put("title", macroName);
			object.put("data", array);
		}catch(JSONException e){
			e.printStackTrace();
		}
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// Any file of the same name is removed first because the stream below appends;
			// otherwise the new line would follow the old macro in the same file. listMacroFiles
			// rescans the directory on every call.
			for(int i=0; i<listMacroFiles().size(); i++){
				if(((String)listMacroFiles().get(i)).equals(getPackageName()+"."+macroName+".apex.macro")){
					File f=new File(Environment.getExternalStorageDirectory()+ApexConfig.CONFIG_DIR+getPackageName()+"."+macroName+".apex.macro");
					if(f.isFile()&&f.exists()){
						f.delete();
					}
				}
			}
			File file=new File(Environment.getExternalStorageDirectory()+ApexConfig.CONFIG_DIR+getPackageName()+"."+macroName+".apex.macro");
			// Creates the config directory on the first save.
			if(!file.getParentFile().exists()){
				file.getParentFile().mkdirs();
			}
			PrintStream ps=null;
			try{
				ps=new PrintStream(new FileOutputStream(file, true));
				ps.println(object.toString());
			}catch(Exception e){
				e.printStackTrace();
				// After a failed write the screen stays open and no result is set.
				ToastUtil.show(getApplicationContext(),"保存失败");
				return;
			}finally{
				if(ps!=null){
					ps.close();
				}
			}
			ToastUtil.show(getApplicationContext(),"保存并应用成功");  
			Intent intent = new Intent();
			intent.putExtra("position", keyId);
			intent.putExtra("list_macro", actions);
			setResult(100, intent);
			finish();
			
		}else{
		
			ToastUtil.show(getApplicationContext(),"保存失败，SD卡不存在！");  
		}
		
	}
	
	/**
	 * Collects the names of files directly in the config directory that start with this package
	 * name and end in apex.macro; a missing or unreadable directory gives an empty list.
	 */
	private List listMacroFiles(){
		List fileList=new MacroList(this);
		File[] files=new File(Environment.getExternalStorageDirectory()+ApexConfig.CONFIG_DIR).listFiles();
		if(files!=null){
			for(int i=0; i<files.length; i++){
				if(files[i].isFile()&&files[i].getName().startsWith(getPackageName())&&files[i].getName().endsWith("apex.macro")){
					fileList.add(files[i].getName());
				}
			}
		}
		return fileList;
	}

	@Override
	public void onFull() {
		// Runs RestartRecordingTask on the UI thread, so this callback may be called from any
		// thread.
		runOnUiThread(new RestartRecordingTask(this));
		
	}

	@Override
	public void onItemClick(int index) {
		selectedIndex=index;
		if(recording){
			
			ToastUtil.show(getApplicationContext(),"录制过程中不能修改时间");  
		}else{
			Intent intent=new Intent(getApplicationContext(), Apex_Activity_Setting_Key_Make_Macro_Time.class);
			intent.putExtra("time", ((MacroStep)actions.get(selectedIndex)).getDelayTime());
			startActivityForResult(intent, 200);
		}
	}
	
	@Override
	public void onData(byte[] value) {
		// Stops at 21 steps; updateDelays trims a 21st.
		if(!recording||actionCount==21){
			return;
		}
		int keystate_0 = value[4]&0xFF;
		int keystate_1 = value[5]&0xFF;
		int keystate_2 = value[8]&0xFF;
		int keystate_3 = value[9]&0xFF;
		List buttons=new ArrayList();
		if((keystate_1 & 0x10) != 0) {
			buttons.add(12);
		}
		if((keystate_1 & 0x04) != 0) {
			buttons.add(10);
		}
		if((keystate_1 & 0x20) != 0) {
			buttons.add(13);
		}
		if((keystate_1 & 0x08) != 0) {
			buttons.add(11);
		}
		if((keystate_0 & 0x01) != 0) {
			buttons.add(0);
		}
		if((keystate_0 & 0x08) != 0) {
			buttons.add(3);
		}
		if((keystate_0 & 0x02) != 0) {
			buttons.add(1);
		}
		if((keystate_0 & 0x04) != 0) {
			buttons.add(2);
		}
		if((keystate_1 & 0x01) != 0) {
			buttons.add(8);
		}
		if((keystate_0 & 0x80) != 0) {
			buttons.add(7);
		}
		if((keystate_0 & 0x10) != 0) {
			buttons.add(4);
		}
		if((keystate_0 & 0x20) != 0) {
			buttons.add(5);
		}
		if((keystate_0 & 0x40) != 0) {
			buttons.add(6);
		}
		if((keystate_1 & 0x02) != 0) {
			buttons.add(9);
		}
		if((keystate_1 & 0x80) != 0) {
			buttons.add(15);
		}
		if((keystate_1 & 0x40) != 0) {
			buttons.add(14);
		}
		if((keystate_2 & 0x10) != 0) {
			buttons.add(28);
		}
		if((keystate_2 & 0x08) != 0) {
			buttons.add(27);
		}
		if((keystate_2 & 0x01) != 0) {
			buttons.add(24);
		}
		boolean equals=true;
		if(lastButtons.size()==buttons.size()){
			if(!lastButtons.containsAll(buttons)){
				equals=false;
			}
		}else{
			equals=false;
		}
		if(equals){
			return;
		}
		// On the first change the gap is 0, so the report is dropped below. Because lastButtons is
		// left unchanged, a later report with the same buttons at least 10 ms on is recorded.
		if(lastTime==0){
			lastTime=System.currentTimeMillis();
		}
		long now=System.currentTimeMillis();
		int delay_time=(int)(now-lastTime);
		// Changes less than 10 ms apart are dropped without updating lastButtons, so the next
		// report is compared against the old set again.
		if(delay_time < 10){
			return;
		}else{
			Log.e("mydatatest", "delay_time: "+delay_time);
			if(delay_time > ApexConfig.maxHoldTime){
				delay_time = ApexConfig.maxHoldTime;
			}
		}
		lastTime=now;
		actionCount++;
		lastButtons.clear();
		lastButtons.addAll(buttons);

		MacroStep action=new MacroStep();
		// Holding no buttons still makes a step, with an all-zero state that marks a release.
		if(buttons.size()==0){
			action.setBtnState0((byte)0x00);
			action.setBtnState1((byte)0x00);
		}else{
					
			// Each key index sets one bit: indices 0 and 3 give 0x0009, stored as btnState1 0x00
			// and btnState0 0x09. Only indices 0 to 15 survive the 0xFFFF mask, while the full
			// index list is kept through setButtons.
			int sumbtn =  0x00 | (1 << ((Integer)buttons.get(0)));//按键组合
			for (int j = 1; j < buttons.size(); j++) {
				sumbtn |= (1 << ((Integer)buttons.get(j)));  
			}
					byte[] sumbytes= ApexUtils.hexToBytes(String.format("%04x", sumbtn & 0xFFFF));//组合按键的标记，占两个字节
					action.setBtnState0(sumbytes[1]);
					action.setBtnState1(sumbytes[0]);
		} 
		
		action.setMeta((byte)0x00);
		// The newest step has no delay (-1) until the next change fills it in.
		action.setDelayTime(-1);
		action.setButtons(buttons);
		actions.add(action);
		// The previous step gets the gap rounded down to 10 ms, so 237 becomes 230.
		if(actions.size()>1){
			((MacroStep)actions.get(actionCount - 2)).setDelayTime(delay_time/10*10);
				}
		if(actionCount<22){
			Message message=new Message();
			message.what=0;
			handler.sendMessage(message);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 200 is the delay editor, 300 the restart dialog, 400 the leave dialog and 500
		// the save screen.
		switch(requestCode){
			case 200:
				if(data!=null){
					int deff = data.getIntExtra("time", -1);
					if(deff!=((MacroStep)actions.get(selectedIndex)).getDelayTime()){
						// A changed delay empties savedActions, so onBackPressed sees the macro as
						// modified.
						savedActions=new ArrayList();
					}
					((MacroStep)actions.get(selectedIndex)).setDelayTime(deff);
					
					adapter.setItems(actions);
				}
				break;
			case 300:
				if(data!=null){
					// Only result 1 restarts the recording.
					if(data.getIntExtra("result", -1)==1){
						//对话框确认后延迟50毫秒开始重新录制
						new Handler().postDelayed(new StartRecordingTask(this), 50);
					}
				}
				break;
			case 400:
				if(data!=null){
					// Result 0 leaves the screen without saving.
					if(data.getIntExtra("result", -1)==0){
						adapter.resetCount(0);
						finish();
					}
				}
				break;
			case 500:
				if(data!=null){
					// Passes the save screen's result on unchanged with code 100.
					setResult(100, data);
					finish();
				}
				break;
			}
		
	}

	@Override
	public void onBackPressed() {
		updateDelays();
		if(savedActions.size()==actions.size()&&savedActions.containsAll(actions)){
			finish();
		}else{
			Intent intent=new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
			intent.putExtra("title", "温馨提示");
			intent.putExtra("desc", "当前宏已修改，确定离开吗？");
			intent.putExtra("cancel", "离开");
			intent.putExtra("confirm", "取消");
			startActivityForResult(intent, 400);
			overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			onBackPressed();
			break;
		case R.id.apply:
		{
			if(recording){
				ToastUtil.show(getApplicationContext(),"请先停止录制");  
			}else{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    
				// If this click closed an open soft keyboard, nothing is saved.
				if(imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0)){  
				    imm.showSoftInput(getWindow().getDecorView(),0);
				}
				else{
					if(actions.size()==0){
					
						ToastUtil.show(getApplicationContext(),"宏动作为0次，不能保存！");  
					}else {
						// Passes only for a connected gamepad of types 1/1 or for the
						// driver-backed 1/0 combination. Every other state is reported as not
						// connected, and the 1/0 combination is then refused just below.
						if ((DeviceExtras.x9Type != 1 || DeviceExtras.x9tyType != 1 || !DeviceExtras.connectState) && (DeviceExtras.driverType <= 0 || DeviceExtras.x9Type != 1 || DeviceExtras.x9tyType != 0)) {
							ToastUtil.show(getApplicationContext(), "当前手柄未连接");
							return;
						}
						if(DeviceExtras.driverType>0&&DeviceExtras.x9Type==1&&DeviceExtras.x9tyType==0){
					
							ToastUtil.show(getApplicationContext(),"模拟器暂不支持");  
							return;
						}
						// A connected gamepad whose lowercased name lacks the required suffix is
						// refused.
						if (DeviceExtras.x9Type==1 && DeviceExtras.x9tyType==1  && DeviceExtras.connectState && !(DeviceExtras.gamepadName.toLowerCase().endsWith("feizhiapex"))){
					
							ToastUtil.show(getApplicationContext(),"空间站所有功能暂时仅支持八爪鱼手柄");  
							return;
						}
					updateDelays();
						// A new macro has no name yet, so the save screen collects one (request
						// 500); a named macro is saved in place.
						if(macroName==null){
							Intent intent=new Intent(getApplicationContext(), Apex_Activity_Setting_key_Make_Macro_Save.class);
							intent.putExtra("key_id", keyId);
							intent.putExtra("list_macro", actions);
							startActivityForResult(intent, 500);
						}else{
							saveMacro();
						}
					}
				}
			}
		}
			break;
		case R.id.layout_restart:
			// The restart control acts on its label. With the restart label it asks for
			// confirmation (request 300), with the start label it begins recording, and while
			// recording it stops.
			if(!recording&&restartText.getText().equals("重新录制")){
				Intent intent=new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
				intent.putExtra("title", "重新录制");
				intent.putExtra("desc", "您确定清空所有动作，重新录制吗？");
				intent.putExtra("cancel", "取消");
				intent.putExtra("confirm", "确定");
				startActivityForResult(intent, 300);
				overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
			}else if(!recording&&restartText.getText().equals("开始录制")){
				recording=true;
				restartImage.setBackgroundResource(R.drawable.apex_macro_stop);
				makingAnimView.setVisibility(View.VISIBLE);
				flagAnimView.setVisibility(View.GONE);
				restartText.setText("停止录制");
				
			}else{
				adapter.resetCount(-1);
				recording=false;
				restartImage.setBackgroundResource(R.drawable.apex_macro_restart);
				makingAnimView.setVisibility(View.GONE);
				flagAnimView.setVisibility(View.VISIBLE);
				restartText.setText("重新录制");
			}
			break;
		case R.id.first_restart:
			// Marks the first-use guide as done, then clicks the restart control to begin
			// recording.
			ApexConfig.saveMakeMacro();
			guideLayout.setVisibility(View.GONE);
			restartLayout.performClick();
			break;
			}
		
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apex_activity_setting_key_make_macro);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initViews();
        Apex_Activity_Home.getInstance().setGamepad(this);
        loadMacroFromIntent();
        ApexConfig.loadMakeMacro();
        if(!ApexConfig.makeMacroDone){
        	guideLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with sendUratModeStart in onResume, bracketing the time the screen is in front.
        ApexUtils.sendUratModeEnd();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen again on every resume, not only in onCreate.
        Apex_Activity_Home.getInstance().setGamepad(this);
        ApexUtils.sendUratModeStart();
    }
}
