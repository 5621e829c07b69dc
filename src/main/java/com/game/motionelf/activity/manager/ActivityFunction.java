/*
 * Builds a settings list and turns the user's choices into broadcasts, sub-screens or a shutdown
 * of the main activity. initList fills FileRecord rows whose index acts as an identifier and whose
 * count carries a current on/off value, with one extra row on x86 emulators. Dialogs and
 * sub-screens started here use request codes 1, 3 and 5; onActivityResult also handles codes 2 and
 * 4, each reading an int "result" extra. Settings for the floating service go out as broadcasts on
 * "tormeren_floating_service_event" with an "action" extra and an optional "extra" value.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.b.FileRecord;
import com.game.motionelf.cache.AppManager;
import com.mobile.activity.mobile_activity_common_dialog;

import java.util.ArrayList;

public class ActivityFunction extends ActivityBase
{	
	private ListView listView = null;
	private FunctionAdapter settingsAdapter = null;
	/**
	 * Set in onCreate before initList, which reads it to decide whether to add the IP row.
	 */
	private boolean isX86 = false;
	/**
	 * Receives the empty message 0 that sendSimulatorIp sends after broadcasting; its handling
	 * lives in FunctionHandler.
	 */
	private Handler messageHandler = new FunctionHandler(this);
	/**
	 * Plain handler on the main thread, used only for the delayed restart task.
	 */
	private Handler delayHandler = new Handler();
		
    private void sendSimulatorIp(String ip)
	{
		Intent intentApp = new Intent("tormeren_floating_service_event");
		intentApp.putExtra("action", "send_simulator_ip");
		intentApp.putExtra("extra", ip);
		sendBroadcast(intentApp);
		messageHandler.sendEmptyMessage(0);
	}

	/**
     * 关闭游戏助手
     */
    private void closeMotionelf(boolean isRestartHall)
    {
        // isRestartHall is passed on unchanged. If the main activity is not running, only this
        // screen closes.
        if (ActivityMotionelf.getInstance() != null)
        	ActivityMotionelf.getInstance().clearDataAndRestart(isRestartHall);

        finish();
    }
	
	/**
	 * 初始化列表
	 */
    private void initList()
    {
    	listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new FunctionItemClickListener(this));

		// Rows appear in insertion order, while the index values (1, 11, 5, 9, 2, 13, 6 and
		// optionally 12) are not positions, so they act as identifiers rather than list slots.
		ArrayList<FileRecord> settingItems = new ArrayList<FileRecord>();
		
		FileRecord item = new FileRecord();
		item.setName(this.getResources().getString(R.string.function_setting_cleardata));
		item.setPath(this.getResources().getString(R.string.function_setting_cleardata_desc));
		item.setIndex(1);
		settingItems.add(item);
		
		FileRecord usbdebugItem = new FileRecord();
		usbdebugItem.setName(this.getResources().getString(R.string.function_setting_usbdebug));
		usbdebugItem.setPath(this.getResources().getString(R.string.function_setting_usbdebug_desc));
		usbdebugItem.setIndex(11);
		settingItems.add(usbdebugItem);
		
		// 检查更新
		FileRecord updateItem = new FileRecord();
		updateItem.setName(this.getResources().getString(R.string.function_setting_checkupdate));
		updateItem.setPath(this.getResources().getString(R.string.function_setting_checkupdate_desc));
		updateItem.setIndex(5);
		settingItems.add(updateItem);
		
		FileRecord serverItem = new FileRecord();
		serverItem.setName(this.getResources().getString(R.string.function_setting_resetserver));
		serverItem.setPath(this.getResources().getString(R.string.function_setting_resetserver_desc));
		serverItem.setIndex(9);
		settingItems.add(serverItem);
		
		FileRecord deleteItem = new FileRecord();
		deleteItem.setName(this.getResources().getString(R.string.function_setting_deleteapk));
		deleteItem.setPath(this.getResources().getString(R.string.function_setting_deleteapk_desc));
		deleteItem.setIndex(2);
		// When pageSettings exists, count carries its delete-apk switch (index 2 in applySetting).
		if(AppManager.getInstance().pageSettings != null)
		{
			deleteItem.setCount(AppManager.getInstance().pageSettings.getDeleteApk());
		}
		settingItems.add(deleteItem);
		
		FileRecord macroItem = new FileRecord();
		macroItem.setName(this.getResources().getString(R.string.function_setting_keymacor));
		macroItem.setPath(this.getResources().getString(R.string.function_setting_keymacor_desc));
		macroItem.setIndex(13);
		// count is 1 when the macro function is enabled and 0 otherwise; the OTG row below uses
		// the same scheme.
		macroItem.setCount(AppUtils.getFunctionMacro(this) ? 1 : 0);
		settingItems.add(macroItem);
		
		FileRecord otgModeItem = new FileRecord();
		otgModeItem.setName(this.getResources().getString(R.string.function_setting_otgmode));
		otgModeItem.setPath(this.getResources().getString(R.string.function_setting_otgmode_desc));
		otgModeItem.setIndex(6);
		otgModeItem.setCount(AppUtils.getFunctionOtg(this) ? 1 : 0);
		settingItems.add(otgModeItem);

		// The IP row exists only on x86 emulators, so on other devices no row carries index 12.
		if(isX86)
		{
			FileRecord x86ipItem = new FileRecord();
			x86ipItem.setName(this.getResources().getString(R.string.function_setting_x86ip));
			x86ipItem.setPath(this.getResources().getString(R.string.function_setting_x86ip_desc));
			x86ipItem.setIndex(12);
			settingItems.add(x86ipItem);
		}
		
		settingsAdapter = new FunctionAdapter(this, this);
		listView.setAdapter(settingsAdapter);
		settingsAdapter.setItems(settingItems);
    }
    
    /*
	 * 更新检测
	 * 
	 */
	final void openUpdateCheck()
	{
		// Started without a result, so the check screen reports nothing back here.
		Intent appUpdateIntent = new Intent(this, ActivityAppUpdateCheck.class);
		this.startActivity(appUpdateIntent);
	}
    
	/*
	 * 清除数据
	 * 
	 */
	final void clearData()
	{
		// Does the same as clearCache: both open developer settings.
		AppUtils.openDeveloperSettings(this);
	}
	
	/**
     * 显示重置大厅的对话框
     */
    final void showResetHallDialog()
    {
    	Intent intent = new Intent(this, mobile_activity_common_dialog.class);
		intent.putExtra("title", this.getResources().getString(R.string.str_reset_hall));
		intent.putExtra("desc", this.getResources().getString(R.string.str_reset_hall_desc));
		intent.putExtra("confirm",this.getResources().getString(R.string.str_button_yes));
		intent.putExtra("cancel", this.getResources().getString(R.string.str_button_no));
		intent.putExtra("checkbox", true);
		intent.putExtra("checkbox_title",this.getResources().getString(R.string.str_reset_hall_check));
		// The reply comes back under request code 1, where result 1 closes the main activity
		// without a hall restart and 10 closes it with one.
		this.startActivityForResult(intent, 1);
		// Called right after starting the dialog so the scale animations apply to that transition.
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }
    
    /**
     * 显示关闭键鼠配置引擎对话框
     */
    final void showExitKeymappingDialog()
    {
    	Intent intent = new Intent(this, mobile_activity_common_dialog.class);
    	intent.putExtra("title", this.getResources().getString(R.string.str_exit_keymapping));
		intent.putExtra("desc", this.getResources().getString(R.string.str_exit_keymapping_desc));
		intent.putExtra("confirm",this.getResources().getString(R.string.str_button_yes));
		intent.putExtra("cancel", this.getResources().getString(R.string.str_button_no));
		// The reply comes back under request code 3, where result 1 stops the key-mapping service.
		this.startActivityForResult(intent, 3);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }
    
    /**
     * 重启大厅程序
     */
    private void restartHall()
    {
    	Toast.makeText(this, "即将重启大厅", Toast.LENGTH_LONG).show();    	
    	// The toast shows at once, and MotionelfRefreshTask runs on the main thread about 1000 ms
    	// later.
    	delayHandler.postDelayed(new MotionelfRefreshTask(this), 1000);
    }
    
	public void openSimulatorSettings()
	{
		Intent intent = new Intent(this, ActivitySimulatorSettings.class);
		// The reply comes back under request code 5 and carries the chosen address in an "ip"
		// extra.
		this.startActivityForResult(intent, 5);
	}
	
	public void setOtgMode(int mode)
	{
		Intent intentApp = new Intent("tormeren_floating_service_event");
		intentApp.putExtra("action", "set_otg_mode");
		intentApp.putExtra("extra", mode);
		// The mode goes out as an int extra; setMacroMode below uses the same broadcast shape with
		// another action.
		sendBroadcast(intentApp);
	}
	
	public void resetIdcDriver()
	{
		Intent intentApp = new Intent("tormeren_floating_service_event");
		intentApp.putExtra("action", "reset_idc");
		sendBroadcast(intentApp);
		finish();
		// finish only schedules the close, so the toast can still be shown with this activity as
		// its context.
		Toast.makeText(this, "即将重置IDC驱动文件", Toast.LENGTH_LONG).show();
	}
	
	public void setMacroMode(int mode)
	{
		Intent intentApp = new Intent("tormeren_floating_service_event");
		intentApp.putExtra("action", "update_macro_mode");
		intentApp.putExtra("extra", mode);
		sendBroadcast(intentApp);
	}
	
	/**
	 * 清除缓存,打开清除游戏数据页面
	 */
	public void clearCache()
	{
		AppUtils.openDeveloperSettings(this);
	}
	
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// Results other than RESULT_OK, such as a cancelled dialog, are ignored for every request
		// code.
		if(resultCode == RESULT_OK)
		{
			if(requestCode == 1)
			{
				// A missing extra defaults to 0, which does nothing; values other than 1 and 10
				// are also ignored.
				int isRestart = data.getIntExtra("result", 0);
				if(isRestart != 0)
				{					
					if(isRestart == 1)
					{
						closeMotionelf(false);
					}
					else if(isRestart == 10)
					{
						closeMotionelf(true);
					}
				}
			}
			else if(requestCode == 2)
			{
				// Here the default is 1, so an OK reply without the extra still closes this screen
				// and exits the app.
				int isOpen = data.getIntExtra("result", 1);
				if(isOpen != 0)
				{
					if(isOpen == 1)
					{
						this.finish();
						if(ActivityMotionelf.getInstance() != null)
						{
							ActivityMotionelf.getInstance().exitApp(true);
						}
					}
				}
			}
			else if(requestCode == 3)
			{
				int value = data.getIntExtra("result", 0);
				if(value != 0)
				{
					if(value == 1)
					{
						AppUtils.stopKeyMappingService("执行");
					}
				}
			}
			else if(requestCode == 4)
			{
				int value = data.getIntExtra("result", 0);
				if(value != 0)
				{
					if(value == 1)
					{
						restartHall();
					}
				}
			}
			else if(requestCode == 5)
			{
				int value = data.getIntExtra("result", 0);
				if(value != 0)
				{
					if(value == 1)
					{
						String ip = data.getStringExtra("ip");
						// A null or empty address shows a toast instead of sending the broadcast.
						if(ip != null && !ip.equals("")){
							sendSimulatorIp(ip);
						}else{
							Toast.makeText(this, "IP设置不正确", Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before initList, which reads isX86.
		isX86 = GamepadState.isX86Emulator();
		
		setContentView(R.layout.m_fuction_main);
		
		initList();
		
		AppManager.getInstance().onPageStart("功能设置", new String[0]);
	}
		
	@Override
    public void onResume()
	{
		super.onResume();
		// Each time the screen resumes, it closes itself if the main activity instance is gone.
		if(ActivityMotionelf.getInstance() == null)
		{
			this.finish();
		}
	}
}
