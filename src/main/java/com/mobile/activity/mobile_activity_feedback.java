/*
 * Collects a user's problem report, builds a plain-text message from it plus device and driver
 * details, and posts it with Volley. The launching intent's enterId decides the screen: zero or
 * less hides the problem list, while 1 to 5 fill it with fixed scene choices, some preselected
 * after a delay. In the shown code, submitFeedback is reached only from onActivityResult for
 * request 3, the gamepad-type chooser opened by showX9Selection. Server replies go through
 * handleResponse, which signals resultHandler with 0 for success or 1 for failure. Request 4 can
 * chain into the chooser, and request 2 closes the screen.
 */
package com.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.b.LabelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class mobile_activity_feedback extends FragmentActivity {
	/**
	 * Set in onCreate to the most recently created instance and never cleared in this class.
	 */
	public static mobile_activity_feedback instance = null;
	
	EditText contentEdit = null;
	Button postButton = null;
	Button backButton = null;
	
	private View problemLayout = null;
	private View mailLayout = null;
	private EditText qqEdit = null;
	ListView problemList = null;
	View loadingView = null;
	
	/**
	 * Read once in initView from the intent extra, defaulting to 0; it selects both the layout
	 * branch and the problem set.
	 */
	private int enterId = 0;
	
	ArrayList items = new ArrayList();
	private FeedbackListAdapter adapter = null;
	public Handler mainHandler = new Handler();
	public Handler messageHandler = new FeedbackHandler(this);
	private TextWatcher textWatcher = new FeedbackTextWatcher(this);
	
	public View.OnClickListener clickListener = new FeedbackClickListener(this);
	
	/**
	 * Cleared and refilled on each submit, so it only ever holds the single message entry.
	 */
	Map params = new HashMap();
	public int selectedIndex = -1;
	public void initView(){
		enterId = getIntent().getIntExtra("enterId", 0);
		
		setContentView(R.layout.mobile_layout_activity_feedback);
		mailLayout = findViewById(R.id.layout_mail);
		qqEdit = (EditText)findViewById(R.id.et_mail);
		problemLayout = findViewById(R.id.layout_problist);
		TextView tv = (TextView) findViewById(R.id.tv_feedback_title);
		String text = getResources().getString(R.string.phone_drive_feedback_title);
		SpannableString ss=new SpannableString(text);
		// Colours characters 8 and 9 of the title string, so the title resource must be at least
		// 10 characters long or setSpan throws.
		ss.setSpan(new ForegroundColorSpan(Color.RED), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ss);
		contentEdit = (EditText)findViewById(R.id.et_content);
		postButton = (Button)findViewById(R.id.btn_post);
		postButton.setOnClickListener(clickListener);
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(clickListener);
		// problemList, adapter and loadingView are only created in the else branch, so code
		// reading them must first check that enterId is above zero.
		if (enterId <= 0) {
			postButton.setEnabled(true);
			problemLayout.setVisibility(View.GONE);
		} else {
			loadingView = (View)findViewById(R.id.pb_loading);
			problemList = (ListView)findViewById(R.id.listview);
			problemList.setFocusable(true);
			problemList.setFocusableInTouchMode(true);
	    	problemList.setOnItemClickListener(new FeedbackItemClickListener(this));
	    	adapter = new FeedbackListAdapter(this, this);
	    	problemList.setAdapter(adapter);
			loadProblemList();
		}
		
	}
	
	public void submitFeedback(String gamePadTypeString) {
		String content = contentEdit.getText().toString();
		// Only an empty field is rejected; whitespace-only text still passes.
		if (content != null && !content.equals("")) {
			// 最长250,其他截断
			if (content.length() > 250) {
				// A 300-character entry keeps its first 250 characters.
				content = content.substring(0, 250);
			}
			// The post button is hidden before the request is queued, so it cannot be pressed
			// again while this send is pending.
			postButton.setVisibility(View.GONE);
			params.clear();
			StringBuffer stringBuffer = new StringBuffer();
			String pname = "";
			if (enterId <= 0) {
				pname = "未指定";
				stringBuffer.append("发生场景：").append(pname).append("\r\n");
			} else {
				
				
				// getCheckedItemPosition returns -1 when no row is checked, which leaves pname as
				// the empty string.
				int index = problemList.getCheckedItemPosition();
				if (index >= 0) {
					pname = ((LabelInfo)adapter.items.get(index)).getText();
				}
				stringBuffer.append("发生场景：").append(pname).append("\r\n");
				
			}
			// Every field is written as a label, its value and a CRLF line ending, giving one line
			// per field.
			stringBuffer.append("反馈信息：").append(content).append("\r\n");
			String version = AppUtils.getAppVersion();
			stringBuffer.append("大厅版本：").append(version).append("\r\n");
			version = com.common.helper.AppUtils.getSystemVersion();
			stringBuffer.append("系统版本：").append(version).append("\r\n");
			version = com.common.helper.AppUtils.getDeviceFingerprint();
			stringBuffer.append("设备型号：").append(version).append("\r\n");
			String macAddr = com.common.helper.AppUtils.getDeviceUniqueId(this, DeviceExtras.deviceMac);
			stringBuffer.append("MAC地址：").append(macAddr).append("\r\n");
			
			stringBuffer.append("手柄型号：").append(gamePadTypeString).append("\r\n");
			
			String qqAddr = qqEdit.getText().toString();
			if (!qqAddr.equals("")) {
				if (qqAddr.length() > 20) {
					// The optional contact field is capped at 20 characters and left out entirely
					// when blank.
					qqAddr = qqAddr.substring(0, 20);
				}
				stringBuffer.append("QQ：").append(qqAddr).append("\r\n");
			}
			
			// With no driver installed, fixed values fill the driver, X9 and ROOT lines, and the
			// device-name line is skipped.
			if (DeviceExtras.driverType <= 0) {
				version = "未安装";
				stringBuffer.append("驱动版本：").append(version).append("\r\n");
				stringBuffer.append("X9：").append("否").append("\r\n");
				stringBuffer.append("ROOT：").append("否").append("\r\n");
			} else {
				// 驱动版本
				version = com.common.helper.AppUtils.formatVersion(DeviceExtras.driverType);
				stringBuffer.append("驱动版本：").append(version).append("\r\n");
				
				// Only the exact value 1 counts as yes; any other value, including 0 or 2, prints
				// no.
				if (DeviceExtras.x9Type == 1) {
					version = "是";
				} else {
					version = "否";
				}
				stringBuffer.append("X9：").append(version).append("\r\n");
				
				if (DeviceExtras.rootState == 1) {
					version = "是";
				} else {
					version = "否";
				}
				stringBuffer.append("ROOT：").append(version).append("\r\n");
				
				if (!DeviceExtras.gamepadName.equals("")) {
					stringBuffer.append("设备名称：").append(DeviceExtras.gamepadName).append("\r\n");
				}
				 
			}
			params.put("message", stringBuffer.toString());
			ApplicationApp.getInstance();
			RequestQueue requestQueue = ApplicationApp.getRequestQueue();
		    // Falls back to a new queue tied to this activity when the application has none.
		    if (requestQueue == null){
		    	requestQueue = Volley.newRequestQueue(this);
		    }
		    // The URL is empty and the body is not passed here; the request gets this activity and
		    // the listeners route the reply or error back to it.
		    FeedbackRequest postRequest = new FeedbackRequest(this, Request.Method.POST, "", new FeedbackResponseListener(this), new FeedbackErrorListener(this));
		    requestQueue.add(postRequest);
		} else {
			String tips = "请先填写反馈内容";
			Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
		}
	}

	public void loadProblemList() {
		populateProblems();
	}
	
	public void handleResponse(String body) {
		try {
			JSONObject json = new JSONObject(body);
			int err = json.getInt("err");
			// Any err other than 0 is a failure. A success sends message 0 whatever the action
			// value is.
			if (err == 0) {
				String action = json.getString("action");
				if (action.equals("set_admin_pm")) {
				} else if (action.equals("post_pm_anonymous")){
					int uid = json.getInt("uid");
					String username = json.getString("username");
					String avatar = json.getString("avatar");
					String mail = json.getString("email");
				}
				resultHandler.sendEmptyMessage(0);
			} else {
				resultHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultHandler.sendEmptyMessage(1);
		}
	}
	
	public void populateProblems() {
		// The list is built locally with no network wait, so the spinner is hidden at once.
		loadingView.setVisibility(View.GONE);
		ArrayList problems = new ArrayList();

		// The styles count 0, 1, 2 by position in the list. An enterId outside 1 to 5 produces an
		// empty list.
		if (enterId == 1) {
			LabelInfo item = new LabelInfo();
			item.setText("电脑上激活失败");
			item.setStyle(0);
			problems.add(item);
			
			item = new LabelInfo();
			item.setText("电脑激活成功，手机上开启失败");
			item.setStyle(1);
			problems.add(item);
			
			item = new LabelInfo();
			item.setText("其他");
			item.setStyle(2);
			problems.add(item);
		} else if (enterId == 2) {
			LabelInfo item = new LabelInfo();
			item.setText("手柄连接不上");
			item.setStyle(0);
			problems.add(item);
			
			// The single item is preselected 500 ms later, after the adapter has received the list
			// on the next line.
			mainHandler.postDelayed(new FeedbackDefaultSelectRunnable(this), 500);
		} else if (enterId == 3) {
			LabelInfo item = new LabelInfo();
			item.setText("映射测试正常，但进游戏不能玩");
			item.setStyle(0);
			problems.add(item);
			
			item = new LabelInfo();
			item.setText("映射测试不正常");
			item.setStyle(1);
			problems.add(item);
		} else if (enterId == 4) {
			LabelInfo item = new LabelInfo();
			item.setText("其它问题");
			item.setStyle(0);
			problems.add(item);
			
			mainHandler.postDelayed(new FeedbackDefaultSelectRunnableAlt(this), 500);
		} else if (enterId == 5) {
			LabelInfo item = new LabelInfo();
			item.setText("方位自动校正失败");
			item.setStyle(0);
			problems.add(item);
			
			mainHandler.postDelayed(new FeedbackDefaultSelectRunnableRetry(this), 500);
		}
		
		adapter.setItems(problems);
	}
	
	/**
	 * It is declared after the methods, but as a field initializer it is still set before
	 * onCreate, so handleResponse can always use it.
	 */
	public Handler resultHandler = new FeedbackResultHandler(this);
	
	public void showX9Selection(){
		Intent intent = new Intent(this, mobile_activity_dialog_x9_selection.class);
		// Request code 3; the chosen gamepad type comes back in onActivityResult and triggers the
		// actual submit.
		this.startActivityForResult(intent, 3);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	public void showFeedbackDialog(){
		Intent intent = new Intent(this, mobile_activity_common_dialog.class);
		intent.putExtra("title", getResources().getString(R.string.user_feedback_title));
		intent.putExtra("desc", getResources().getString(R.string.user_feedback_hint));
		intent.putExtra("cancel", getResources().getString(R.string.str_button_yes));
		this.startActivityForResult(intent, 2);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	public boolean consumeBack(){
		onBackHook();
		// Always returns false after running the hook, so the caller never treats back as consumed
		// here.
		return false;
	}
	/**
	 * Empty by default; subclasses can override it to act before back handling.
	 */
	public void onBackHook(){
		
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled results are ignored, and with RESULT_OK each branch expects data to be
		// non-null.
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == 2) {
				// The result extra is read but unused; any OK result for request 2 closes the
				// screen.
				int success = data.getIntExtra("result", 1);
				finish();
			} else if (requestCode == 3) {
				// A missing result extra defaults to 0, so the returned type string is submitted
				// as it is, even if null.
				int success = data.getIntExtra("result", 0);
				String gamePadTypeString = data.getStringExtra("type");
				if (success == 0 || success == 1)
				{
					submitFeedback(gamePadTypeString);
				}
				else
				{
					// Any result other than 0 or 1 still submits, but with a fixed placeholder
					// type label.
					submitFeedback("未选择");
				}
			} else if (requestCode == 4) {
				int success = data.getIntExtra("result", 1);
				// Only a result of 0 moves on to the gamepad chooser; with the extra missing the
				// default is 1, so nothing happens.
				if (success == 0) {
					showX9Selection();
					return;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mobile_activity_feedback.instance = this;
		initView();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The screen closes on resume if the main activity instance is gone.
		if(ActivityMotionelf.getInstance() == null){
			finish();
		}
	}
}
