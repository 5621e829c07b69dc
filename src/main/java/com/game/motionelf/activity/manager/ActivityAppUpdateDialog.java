/*
 * Shows an update prompt whose new version, notes and mode come from the launching Intent, and
 * returns the user's choice to the caller. onCreate reads the extras, takes the current version
 * from the installed app when type is 0 or from a "curversion" extra when type is 1, binds the
 * views and forces focus onto the OK button. finishWithResult may install an APK from the path
 * held in BackgroundTable.message, then finishes with RESULT_OK and an int "result" extra.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.background.BackgroundTable;

import java.io.File;

public class ActivityAppUpdateDialog extends ActivityBase {
	
	private TextView curVersionText = null;
	private TextView titleText = null;
	private TextView contentText = null;
	
	Button okButton = null;
	Button cancelButton = null;
	
	private String currentVersion = null;
	private String newVersion = null;
	private String updateContent = null;
	/**
	 * Defaults to 0 when the Intent has no "type" extra; 0 also enables the APK install in
	 * finishWithResult.
	 */
	private int updateType = 0;
		
    private View.OnClickListener clickListener = new AppUpdateDialogClickListener(this);
    
    /**
     * 初始化控件
     */
    private void initViews()
    {
    	curVersionText = (TextView)findViewById(R.id.tv_cur_version);
    	titleText = (TextView)findViewById(R.id.title);    	
    	
    	String title = this.getResources().getString(R.string.function_version_current);
		curVersionText.setText(String.format(title,currentVersion));
		
		// A full-width colon and a %s placeholder are appended, so a null version extra is printed
		// as the text "null".
		String message = this.getResources().getString(R.string.UMUpdateTitle)+"：%s";
		titleText.setText(String.format(message, newVersion));
		
		okButton = (Button)findViewById(R.id.umeng_update_id_ok);
		cancelButton = (Button)findViewById(R.id.umeng_update_id_cancel);
		contentText = (TextView)findViewById(R.id.umeng_update_content);
		contentText.setText(updateContent);
		
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
    }

    public void finishWithResult(int value)
    {
    	// The install runs only for value 1 in type-0 mode, and only when a file exists at the
    	// shared static path; otherwise the result is just returned.
    	if(value == 1 && updateType == 0)
    	{
    		// 如果文件存在就安装
			File updateApkFile = new File(BackgroundTable.message);
		    if(updateApkFile.exists())
		    {
				AppUtils.installApk(ActivityAppUpdateDialog.this, BackgroundTable.message);
		    }
    	}
    	
    	Intent result = new Intent();
    	result.putExtra("result", value);
    	// The code is RESULT_OK for every choice, so callers must read the "result" extra to tell
    	// OK from cancel.
    	setResult(RESULT_OK, result);
    	finish();
    }
    
	@Override
	public void finish() {		
		super.finish();
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置显示全屏
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.hall_update_dialog);
		
		Intent data = this.getIntent();
		
		newVersion = data.getStringExtra("version");
		updateContent = data.getStringExtra("content");
		updateType = data.getIntExtra("type", 0);
		// Any other type leaves currentVersion null, and the label then formats it as "null".
		if(updateType == 0)
		{
			currentVersion = com.tormeren.broadcast.AppUtils.getAppVersion();
		}
		else if(updateType == 1)
		{
			currentVersion = data.getStringExtra("curversion");
		}		
		
		initViews();
		
		// Called after initViews because okButton is only assigned there.
		AppUtils.requestFocusForce(okButton);
	}
}
