/*
 * Checks a remote service for a newer app version and shows the outcome in one dialog-style
 * layout. onCreate reads the installed version, binds the views in initViews, then calls
 * checkUpdate. checkUpdate sends a GET request whose URL carries a URL-encoded JSON object with
 * the update channel and a sign flag, and hands the response to listener objects built with this
 * activity. handleResponse parses a reply into newVersion, updateUrl and details, then either
 * calls showUpdateResult or falls back to showCheckError. The hint layout with its spinner shows
 * first, and the update layout stays hidden until a newer version is found.
 */
package com.game.motionelf.activity.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tormeren.helper.ApiUrls;
import com.common.helper.AppUtils;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppUpdateCheck extends ActivityBase {
	
	private ImageView curVersionText = null;
	private TextView titleText = null;
	
	private ProgressBar progressBar = null;	
	private Button okButton = null;	
	private String checkMessage = "";
	private View hintLayout = null;
	private View updateContentLayout = null;
	
	private TextView updatingTitle = null;
	private TextView curVersionLabel = null;
	private ProgressBar loadingView = null;
	Button latestVersionOkButton = null;
	
	private TextView dialogTitle = null;
	private TextView updateContent = null;
	Button updateOkButton = null;
	Button updateCancelButton = null;
		
	private DisplayImageOptions imageLoader = null;
	private ImageLoader imageLoaderListener = null;
	
	/**
	 * Built once with this activity and shared by the three buttons wired in initViews.
	 */
	private View.OnClickListener clickListener = new AppUpdateCheckClickListener(this);
	
	/**
	 * newVersion and updateUrl stay empty until handleResponse parses a successful
	 * check_new_version reply.
	 */
	String newVersion = "";
	String updateUrl = "";
	private String currentVersion = "";
	/**
	 * Raw list holding one String per "detail" entry in the reply, kept in array order and read
	 * back in showUpdateResult.
	 */
	private ArrayList details = new ArrayList(); 
	
    /**
     * 初始化控件
     */
    private void initViews()
    {
    	hintLayout = findViewById(R.id.layout_hint);
    	updateContentLayout = findViewById(R.id.layout_update_content);
    	// Hidden from the start so only the hint layout and its spinner show while the request is
    	// pending.
    	updateContentLayout.setVisibility(View.GONE);
    	
    	
    	updatingTitle = (TextView) findViewById(R.id.updating_title);
    	loadingView = (ProgressBar) findViewById(R.id.iv_loading);    	
    	
    	latestVersionOkButton = (Button)findViewById(R.id.latest_version_ok);
    	curVersionLabel = (TextView)findViewById(R.id.tv_cur_version);
    	
    	latestVersionOkButton.setOnClickListener(clickListener);
    	String title = this.getResources().getString(R.string.function_version_current);
    	// currentVersion must already be set here; onCreate assigns it before calling initViews,
    	// and the resource text is the format pattern for it.
    	curVersionLabel.setText(String.format(title, currentVersion));
    	
    	dialogTitle = (TextView)findViewById(R.id.title);
    	updateOkButton = (Button) findViewById(R.id.umeng_update_id_ok);
		updateCancelButton  = (Button) findViewById(R.id.umeng_update_id_cancel);
		updateContent = (TextView)findViewById(R.id.umeng_update_content);
				
    	updateOkButton.setOnClickListener(clickListener);
    	updateCancelButton.setOnClickListener(clickListener);
    	
    }
	
	/**
     * 解析检查更新的返回数据
     */
    void handleResponse(JSONObject jsonObject)
    {
    	// Expected reply:
    	// {"err":0,"action":"check_new_version","result":{"new":...,"url":...,"details":[{"detail":...}]}}.
    	// A nonzero err, another action, or a missing key or wrong type (a JSONException from the
    	// getX calls) each end in showCheckError.
    	try
    	{
    		int iError = jsonObject.getInt("err");
    		if(iError == 0)
    		{
    			String action = jsonObject.getString("action");
        		if(action.equals("check_new_version"))
        		{
        			JSONObject result = jsonObject.getJSONObject("result");
        			newVersion = result.getString("new");
        			updateUrl = result.getString("url");
        			JSONArray detailsList = result.getJSONArray("details");
        			// An empty details array adds nothing, so the update panel would then show an
        			// empty notes area.
        			for(int i = 0; i < detailsList.length(); i++)
        			{
        				JSONObject jsonDetail = detailsList.getJSONObject(i);
        				String detail = jsonDetail.getString("detail");
        				details.add(detail);
        			}
        			
        			// 处理更新结果
        			showUpdateResult();
        		}
        		else 
        		{
        			showCheckError();
				}
    		}
    		else 
			{
    			showCheckError();
			}
    		
    	}
    	catch (Exception e) 
		{
			// The catch takes any Exception, so a failure thrown inside showUpdateResult also ends
			// in the error message.
			e.printStackTrace();
			showCheckError();
		}
    }
    
    /**
     * 展示更新结果
     */
    private void showUpdateResult()
    {
    	// currentVersion goes first and newVersion second; a true result is treated as an update
    	// being available, and the comparison rule itself lives in AppUtils.
    	if(AppUtils.isVersionGreater(currentVersion, newVersion))
    	{
    		// 显示有最新版本
        	hintLayout.setVisibility(View.GONE);
        	updateContentLayout.setVisibility(View.VISIBLE);
        	
        	String message = this.getResources().getString(R.string.UMNewVersion);
        	// The resource text and the version are joined with no separator added here.
        	dialogTitle.setText(message+newVersion);
        	
        	StringBuffer newestFeature = new StringBuffer();
            for (int i=0; i < details.size(); i++)
            {
            	// Every line gets a trailing newline, e.g. details "A" and "B" become "A\nB\n".
            	newestFeature.append((String)details.get(i)).append("\n");
            }
            updateContent.setText(newestFeature.toString());
    	}
    	else 
		{
    		// When no newer version is found, the spinner is swapped for the OK button under a
    		// fixed up-to-date message.
    		updatingTitle.setText("已升级到最新版本");
        	loadingView.setVisibility(View.GONE);
        	latestVersionOkButton.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * 检测出现异常
     */
    final void showCheckError()
    {
    	// Leaves the screen in the same end state as the up-to-date branch, differing only in the
    	// message, and the update layout stays hidden.
    	updatingTitle.setText("检测出现异常请稍后再试！");
    	loadingView.setVisibility(View.GONE);
    	latestVersionOkButton.setVisibility(View.VISIBLE);
    }
	
    public void checkUpdate(final Context context)
    {
    	// Both values come from manifest meta-data. On the library's JSONObject, putting a null
    	// value removes the key, so a missing channel is simply absent from the request.
    	String channel = AppUtils.getMetaDataString(this, "TORMEREN_UPDATE_CHANNEL");
    	String umengChannel = AppUtils.getMetaDataString(this, "UMENG_CHANNEL");
    	int sign = 0;
    	// sign becomes 1 only when the second meta-data value equals one of the two listed
    	// strings, otherwise it stays 0.
    	if(umengChannel != null && (umengChannel.equals("FLYDIGINEW") || umengChannel.equals("FLYDIGIOTHER")))
    	{
    		sign = 1;
    	}
    	JSONObject jsonObject = new JSONObject();
    	try 
    	{
			jsonObject.put("channel", channel);
			jsonObject.put("sign", sign);
		}
    	catch (JSONException e)
    	{
    		// On failure the check is dropped after logging, so no request is sent and the spinner
    		// keeps running.
    		Log.e("checkUpdate", e.toString());
    		return;
		}
    	String requestCheck = jsonObject.toString();
    	// The encoded JSON is appended straight after the base URL with no separator. The
    	// one-argument URLEncoder.encode uses the platform default charset.
    	String requestCheckUpdateUrl = ApiUrls.getCheckUpdateUrl() + URLEncoder.encode(requestCheck);
    	RequestQueue queue = ApplicationApp.getInstance().getRequestQueue();
		// The app-wide queue is reused when it exists, otherwise a fresh queue is created on this
		// activity's context.
		if(queue == null)
		{
			queue = Volley.newRequestQueue(this);
		}
		
		// 0：GET 请求
		JsonObjectRequest request = new JsonObjectRequest(0, requestCheckUpdateUrl, (JSONObject) null, new AppUpdateCheckSuccessListener(this), new AppUpdateCheckErrorListener(this));
		// Volley runs the request in the background and delivers the success or error callback on
		// the main thread, so those listeners can update views.
		queue.add(request);
    }
    
	@Override
	public void finish() {
		super.finish();
		// Applied after super.finish so that every close going through finish() plays the scale
		// animations.
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, otherwise the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置显示全屏
		
		super.onCreate(savedInstanceState);
		
		// Read before setContentView and initViews because initViews formats this value into the
		// version label.
		currentVersion = com.tormeren.broadcast.AppUtils.getAppVersion();
		
		setContentView(R.layout.tormeren_update_dialog);
		initViews();
		
		// The network check starts as soon as the screen is created.
		checkUpdate(this);
	}
}
