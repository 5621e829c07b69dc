/*
 * Lets the user manage one game's control profiles in two lists, one local and one cloud, and
 * rename, delete, upload or download entries from them. The local list comes from the game's
 * ".local.fdg" profile set plus standalone ".x9.cfg" files. The cloud list is filled by a request
 * that fetchCloudConfigs sends. Each action first opens a confirmation dialog through
 * startActivityForResult with a request code from 100 to 110, and onActivityResult finishes the
 * action for that code. Shared fields such as selectedPosition, selectedLocal, downloadItems and
 * conflictItems are set before a dialog opens and read when its result comes back, so they must
 * not change in between.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;
import com.tormeren.config.ProfileStore;
import com.tormeren.floating.layout.ScreenMetrics;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.broadcast.RequestHelper;
import com.game.motionelf.R;
import com.game.motionelf.adapter.InstalledGameAdapter;
import com.game.motionelf.adapter.ItemActionListener;
import com.game.motionelf.adapter.SimpleConfigAdapter;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.b.AppShortcut;
import com.game.motionelf.view.SlideListView;
import com.mobile.activity.Activity_Dialog_Vertical;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each item's priority records where a local profile lives: 0 for a standalone .x9.cfg file, 1 for
 * an entry in cfgList.portraitProfiles and 2 for an entry in cfgList.landscapeProfiles. Rename and
 * delete choose their branch from this value.
 */
public class Activity_Config_Cloud_Sync extends Activity implements View.OnClickListener, ItemActionListener {

	private ImageView backButton;
	private TextView cloudDownloadButton, cloudDeleteButton, cloudCancelButton, cloudEditButton;
	private TextView localUploadButton, localDeleteButton, localCancelButton, localEditButton;
	View loadingLayout, cloudTabButton;
	private View localTabButton,cloudLayout,localLayout;
	private ProgressBar loadingProgress;
	private ImageView loadingImage;
	private TextView loadingText;
	private TextView logoutButton;
	GridView gridView;
	private SlideListView cloudListView, localListView;
	private InstalledGameAdapter gridAdapter;
	private SimpleConfigAdapter cloudListAdapter, localListAdapter;
	/**
	 * Holds one AppShortcut per cloud profile. The cloud list adapter shows this list, and
	 * requests 102, 104, 105, 106 and 109 read it.
	 */
	ArrayList cloudConfigs = new ArrayList();
	/**
	 * Holds one AppShortcut per local profile, in load order: portrait entries first, then
	 * landscape entries, then legacy files.
	 */
	private ArrayList localConfigs = new ArrayList();
	/**
	 * 0 while the local list is showing and 1 while the cloud list is showing. onSecondaryAction
	 * and onTertiaryAction use it to pick an upload or download request code.
	 */
	private int viewMode = 0;
	String packageName = "";
	ArrayList gridItems = new ArrayList();
	private ArrayList extraItems = new ArrayList();
	/**
	 * Row index from the last swipe action. It indexes localConfigs for requests 101, 103 and 200,
	 * and cloudConfigs for requests 102 and 104.
	 */
	private int selectedPosition = 0;
	File selectedFile = null;
	/**
	 * The profile set read from the package's .local.fdg file, or an empty set when that read
	 * returns null. Renames and deletes change it in memory, and saveConfigs writes it back.
	 */
	ProfileSet cfgList = null;
	View placeholderView = null;
	/**
	 * Receives the result of the delete that request 109 sends, that is, the cloud delete done
	 * before an overwriting upload.
	 */
	private Handler overwriteHandler = new CloudSyncHandler(this);
	/**
	 * Items whose names clash with an entry on the other side, filled by the two conflict checks
	 * and read back by requests 109 and 110.
	 */
	ArrayList conflictItems = new ArrayList();
	private Handler saveHandler = new RefreshHandler(this);
	ArrayList selectedLocal = new ArrayList();
	ArrayList uploadItems = new ArrayList();
	Handler uploadHandler = new SaveConfigHandler(this);
	ArrayList downloadItems = new ArrayList();
	Handler downloadHandler = new UploadHandler(this);
	Handler cloudHandler = new ResultHandler(this);
	/**
	 * Status codes passed to showStatus; each one picks a text and an icon for the overlay.
	 */
	private final int statusLoading = 0;
	private final int statusUploadOk = 1;
	private final int statusUploadFail = 2;
	private final int statusDownloadOk = 3;
	private final int statusDownloadFail = 4;
	private final int statusDeleteOk = 5;
	private final int statusDeleteFail = 6;
	private final int statusRenameOk = 7;
	private final int statusNetworkError = 8;
	private final int statusUploading = 9;
	private final int statusDownloading = 10;

	/**
	 * Reads the whole file as GB2312 and appends each line with no separator, so line breaks are
	 * dropped before parsing. Any read error returns null, and so does an empty result. Otherwise
	 * the text is handed to ProfileStore.parseProfileJson with the given type.
	 */
	public static Profile readConfig(File file, int type) {
		StringBuilder builder = new StringBuilder();
		BufferedReader bufferedReader = null;
		InputStreamReader streamReader = null;
		FileInputStream fileStream = null;
		try {
			String str = null;
			fileStream = new FileInputStream(file);
			streamReader = new InputStreamReader(
					fileStream, "GB2312");
			bufferedReader = new BufferedReader(streamReader);
			while (true) {
				str = bufferedReader.readLine();
				if (str == null)
					break;
				builder.append(str);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (fileStream != null) {
				try {
					bufferedReader.close();
				} catch (Exception e) {
				}
			}
			if (streamReader != null) {
				try {
					streamReader.close();
				} catch (Exception e) {
				}
			}
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (Exception e) {
				}
			}
		}
		String content = builder.toString();
		LogUtil.logDebug("gamepad readNewCFG cfg="
				+ content);
		if (AppUtils.isEmptyString(content))
			return null;
		return ProfileStore.parseProfileJson(content, type);
	}

	/**
	 * Rebuilds localConfigs for pkgName. The list is cleared and redrawn first, so entries from
	 * the previous game are gone while the new ones load.
	 */
	void loadLocalConfigs(String pkgName) {

		packageName = pkgName;
		localTabButton.setVisibility(View.VISIBLE);
		localLayout.setVisibility(View.GONE);
		localConfigs.clear();
		refreshLocalList();

		LogUtil.logDebug(AppState.configDir + pkgName + ".local.fdg");
		// The profile set lives at configDir + pkgName + ".local.fdg".
		cfgList = ProfileStore.readProfiles(new File(AppState.configDir + pkgName + ".local.fdg"));

		if(cfgList != null){
			LogUtil.logDebug("cfgList.gamepadList.size():" + cfgList.portraitProfiles.size());
			LogUtil.logDebug("cfgList.keydMosList.size():" + cfgList.landscapeProfiles.size());
			// Both loops start at index 1, so the first profile in each list never appears in the
			// local list.
			for(int i=1;i<cfgList.portraitProfiles.size();i++){
				AppShortcut item = new AppShortcut();	
				item.setDesc(((Profile) cfgList.portraitProfiles.get(i)).name);
				item.setEnabled(false);
				item.setPriority(1);
				item.setIcon((Profile) cfgList.portraitProfiles.get(i));
				localConfigs.add(item);
			}
			for(int i=1; i<cfgList.landscapeProfiles.size();i++){
				AppShortcut item = new AppShortcut();	
				item.setDesc(((Profile) cfgList.landscapeProfiles.get(i)).name);
				item.setPriority(2);
				item.setEnabled(false);
				item.setIcon((Profile) cfgList.landscapeProfiles.get(i));
				localConfigs.add(item);
			}
		}else{
			cfgList = new ProfileSet();
		}
		
		ArrayList localList= new ArrayList();
		File xdir= new File(AppState.configDir);

		// Finds legacy files named "<pkg>.<name>.x9.cfg" and keeps "<name>". For example, with pkg
		// "com.a.b", the file "com.a.b.Race.x9.cfg" yields "Race". The file "<pkg>.x9.cfg" with no
		// name part is skipped.
		File files[] = xdir.listFiles();
		if(files != null && files.length > 0){

			for(int i=0;i<files.length;i++){
				String fileName = files[i].getName();
				if(!fileName.equals(pkgName + ".x9.cfg")){
					if(fileName.startsWith(pkgName)&&fileName.endsWith(".x9.cfg")){
						String map = fileName.replace(pkgName+ ".", "");
						map = map.replace(".x9.cfg", "");
						localList.add(map);
					}
				}
			}

		}

		// Drops any legacy name already present as a profile name, so each name is listed once,
		// and the entry from the profile set wins.
		for(int i=0;i<localConfigs.size();i++){
			if(localList.contains(((AppShortcut) localConfigs.get(i)).getDesc())){
				localList.remove(((AppShortcut) localConfigs.get(i)).getDesc());
			}
		}
		
		// Builds the remaining legacy entries with priority 0. Each profile's name is set from the
		// file name, not from the file's contents.
		for(int i=0;i<localList.size();i++){
			File file = new File(AppState.configDir + packageName + "."  + localList.get(i) + ".x9.cfg");
			if(file.exists()){
				Profile map = ProfileStore.loadLegacyCfg(file);
				map.name = (String) localList.get(i);
				AppShortcut item = new AppShortcut();	
				item.setDesc((String)localList.get(i));
				item.setPriority(0);
				item.setEnabled(false);
				item.setIcon(map);
				localConfigs.add(item);
			}
		}

		refreshLocalList();

		// Switches to the local tab only when there is something to show, because the local tab's
		// click handler refuses an empty list.
		if(localConfigs.size() > 0){
			localTabButton.performClick();
		}
	}

	/**
	 * Copies the stream into memory in chunks of up to 1024 bytes until read returns -1. For
	 * example, 2500 bytes arrive as 1024, 1024 and 452. The caller closes inStream.
	 */
	public static byte[] readStream(InputStream inStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		return outStream.toByteArray();
	}

	/**
	 * Resets the tabs and the edit buttons. When the grid has games, it posts
	 * SelectCurrentItemTask so that the task runs after the grid has been laid out.
	 */
	private void initLayout() {// 初始化界面
		updateTabButtons();// 更新按钮状态

		if (gridItems.size() > 0) {
			gridView.post(new SelectCurrentItemTask(this));
		}
	}

	/**
	 * Binds every view and listener. onCreate must call it after setContentView and before
	 * initLayout, because both later steps use these fields.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		logoutButton = (TextView) findViewById(R.id.log_out);
		logoutButton.setOnClickListener(this);

		loadingLayout = findViewById(R.id.layout_loading);
		loadingLayout.setOnClickListener(this);
		loadingProgress = (ProgressBar) findViewById(R.id.layout_loading_progressbar);
		loadingImage = (ImageView) findViewById(R.id.layout_loading_image);
		loadingText = (TextView) findViewById(R.id.layout_loading_text);

		cloudTabButton = findViewById(R.id.button_show_cloud);
		cloudTabButton.setOnClickListener(this);
		localTabButton = findViewById(R.id.button_show_local);
		localTabButton.setOnClickListener(this);

		cloudLayout = findViewById(R.id.layout_cloud);
		localLayout = findViewById(R.id.layout_local);

		gridView = (GridView) findViewById(R.id.gridview);
		// Copies installedGames before refreshGameList runs, then appends gameList as it stands
		// after the refresh.
		gridItems.addAll(AppManager.getInstance().installedGames);
		AppManager.getInstance().refreshGameList();
		gridItems.addAll(AppManager.getInstance().gameList);
		gridAdapter = new InstalledGameAdapter(getApplicationContext(),gridItems);
		// Sets one column per game so the grid is a single row. Its width is the per-item width
		// times the item count. For example, with a scale of 1.5 and 4 games, (int)(140*1.5)*4
		// gives 840 px.
		gridView.setNumColumns(gridItems.size());
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new ConfigItemClickListener(this));
		int widthPixel = (int) (140 * ScreenMetrics.scale)* gridItems.size(); 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPixel, (int)(170*ScreenMetrics.scale));
		gridView.setLayoutParams(params);

		cloudDownloadButton = (TextView) findViewById(R.id.cloud_download);
		cloudDeleteButton = (TextView) findViewById(R.id.cloud_delete);
		cloudCancelButton = (TextView) findViewById(R.id.cloud_cancel);
		cloudEditButton = (TextView) findViewById(R.id.cloud_edit);
		cloudDownloadButton.setOnClickListener(this);
		cloudDeleteButton.setOnClickListener(this);
		cloudCancelButton.setOnClickListener(this);
		cloudEditButton.setOnClickListener(this);

		localUploadButton = (TextView) findViewById(R.id.local_upload);
		localDeleteButton = (TextView) findViewById(R.id.local_delete);
		localCancelButton = (TextView) findViewById(R.id.local_cancel);
		localEditButton = (TextView) findViewById(R.id.local_edit);
		localUploadButton.setOnClickListener(this);
		localDeleteButton.setOnClickListener(this);
		localCancelButton.setOnClickListener(this);
		localEditButton.setOnClickListener(this);

		cloudListView = (SlideListView) findViewById(R.id.listview_1);
		localListView = (SlideListView) findViewById(R.id.listview_2);
		// The last argument tells each adapter whether it is showing the cloud list (true) or the
		// local list (false).
		cloudListAdapter = new SimpleConfigAdapter(this, cloudConfigs,cloudListView, true);
		localListAdapter = new SimpleConfigAdapter(this, localConfigs, localListView, false);
		cloudListView.setAdapter(cloudListAdapter);
		localListView.setAdapter(localListAdapter);
		cloudListView.setSlideState(SlideListView.STATE_RIGHT);
		localListView.setSlideState(SlideListView.STATE_RIGHT);
		cloudListAdapter.setActionListener(this);
		localListAdapter.setActionListener(this);

	}

	/**
	 * Puts both panes in their start state: both tab buttons visible, both lists hidden, and each
	 * list out of edit mode with only its edit button showing.
	 */
	final void updateTabButtons() {
		cloudTabButton.setVisibility(View.VISIBLE);
		localTabButton.setVisibility(View.VISIBLE);
		cloudLayout.setVisibility(View.GONE);
		localLayout.setVisibility(View.GONE);

		cloudDownloadButton.setVisibility(View.GONE);
		cloudDeleteButton.setVisibility(View.GONE);
		cloudCancelButton.setVisibility(View.GONE);
		cloudEditButton.setVisibility(View.VISIBLE);

		localUploadButton.setVisibility(View.GONE);
		localDeleteButton.setVisibility(View.GONE);
		localCancelButton.setVisibility(View.GONE);
		localEditButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Puts the updated set into ProfileStore under packageName, writes it to the .local.fdg file
	 * through writeAsync, and passes saveHandler to that call. The status overlay appears at once
	 * and does not wait for the write.
	 */
	final void saveConfigs(int status) {
		LogUtil.logDebug("cfgList.gamepadList.size():" + cfgList.portraitProfiles.size());
		LogUtil.logDebug("cfgList.keydMosList.size():" + cfgList.landscapeProfiles.size());
		ProfileStore.putLocalProfile(packageName, cfgList);
		ProfileStore.writeAsync(new File(AppState.configDir, packageName
				+ ".local.fdg"), saveHandler, cfgList);
		showStatus(status);

	}

	/**
	 * Redraws the cloud list. Clicking the cancel button then leaves edit mode, so check boxes
	 * never stay on rows that have changed.
	 */
	final void refreshCloudList() {
		listRefreshCloud();
		cloudCancelButton.performClick();
	}

	private void listRefreshCloud() {
		cloudListAdapter.notifyDataSetChanged();
	}

	/**
	 * Sets the overlay text, and shows either the spinner (loading, uploading, downloading) or a
	 * success, fail or error icon. The overlay is then shown, and HideProgressTask is scheduled on
	 * delayHandler 2000 ms later. A second call within those 2 s schedules a second hide task.
	 */
	final void showStatus(int status) {
		switch (status) {
		case statusLoading:
			loadingText.setText("加载中");
			loadingProgress.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.GONE);
			break;
		case statusUploadOk:
			loadingText.setText("上传成功");
			loadingProgress.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.setBackgroundResource(R.drawable.sync_icon_http_success);
			break;
		case statusUploadFail:
			loadingText.setText("上传失败");
			loadingProgress.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.setBackgroundResource(R.drawable.sync_icon_http_fail);
			break;
		case statusDownloadOk:
			loadingText.setText("下载成功");
			loadingProgress.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.setBackgroundResource(R.drawable.sync_icon_http_success);
			break;
		case statusDownloadFail:
			loadingText.setText("下载失败");
			loadingProgress.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.setBackgroundResource(R.drawable.sync_icon_http_fail);
			break;
		case statusDeleteOk:
			loadingText.setText("删除成功");
			loadingProgress.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.setBackgroundResource(R.drawable.sync_icon_http_success);
			break;
		case statusDeleteFail:
			loadingText.setText("删除失败");
			loadingProgress.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.setBackgroundResource(R.drawable.sync_icon_http_fail);
			break;
		case statusRenameOk:
			loadingText.setText("重命名成功");
			loadingProgress.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.setBackgroundResource(R.drawable.sync_icon_http_success);
			break;
		case statusNetworkError:
			loadingText.setText("网络异常");
			loadingProgress.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.setBackgroundResource(R.drawable.sync_icon_http_error);
			break;
		case statusUploading:
			loadingText.setText("上传中");
			loadingProgress.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.GONE);
			break;
		case statusDownloading:
			loadingText.setText("下载中");
			loadingProgress.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.GONE);
			break;
		}
		loadingLayout.setVisibility(View.VISIBLE);
		delayHandler.postDelayed(new HideProgressTask(this), 2000);
	}

	private Handler delayHandler = new Handler();

	/**
	 * Same as refreshCloudList, for the local pane.
	 */
	private void refreshLocalList() {
		listRefreshLocal();
		localCancelButton.performClick();
	}

	private void listRefreshLocal() {
		localListAdapter.notifyDataSetChanged();
	}

	/**
	 * Finds selected local items whose name matches a cloud item exactly. For example, selecting
	 * "A" and "B" while the cloud has "B" gives conflictItems [B] and a dialog naming 《B》. It
	 * returns true only when it has opened the overwrite dialog (request 109), and callers start
	 * the upload only on false.
	 */
	private boolean checkUploadConflict() {
		boolean hasConflict = false;
		conflictItems.clear();

		for (int i = 0; i < selectedLocal.size(); i++) {
			boolean hasOne = false;
			for (int j = 0; j < cloudConfigs.size(); j++) {
				if (((AppShortcut) selectedLocal.get(i)).getDesc().equals(
						((AppShortcut) cloudConfigs.get(j)).getDesc())) {
					hasOne = true;
					break;
				}
			}
			if (hasOne) {
				conflictItems.add((AppShortcut) selectedLocal.get(i));
			}
		}
		if (conflictItems.size() > 0) {
			StringBuffer conflict = new StringBuffer();
			for (int i = 0; i < conflictItems.size(); i++) {
				conflict.append("《" + ((AppShortcut) conflictItems.get(i)).getDesc() + "》");
			}
			showConfirmDialog("您准备上传的配置中，" + conflict
					+ "云端列表中已经存在，确定覆盖吗？", 109);
			hasConflict = true;
		}
		return hasConflict;
	}

	/**
	 * Mirror of checkUploadConflict: compares downloadItems with the local names and asks about
	 * overwriting with request 110.
	 */
	private boolean checkDownloadConflict() {
		boolean hasConflict = false;
		conflictItems.clear();

		for (int i = 0; i < downloadItems.size(); i++) {
			boolean hasOne = false;
			for (int j = 0; j < localConfigs.size(); j++) {
				if (((AppShortcut) downloadItems.get(i)).getDesc().equals(
						((AppShortcut) localConfigs.get(j)).getDesc())) {
					hasOne = true;
					break;
				}
			}
			if (hasOne) {
				conflictItems.add((AppShortcut) downloadItems.get(i));
			}
		}
		if (conflictItems.size() > 0) {
			StringBuffer conflict = new StringBuffer();
			for (int i = 0; i < conflictItems.size(); i++) {
				conflict.append("《" + ((AppShortcut) conflictItems.get(i)).getDesc() + "》");
			}
			showConfirmDialog("您准备下载的配置中，" + conflict
					+ "本地列表中已经存在，确定覆盖吗？", 110);
			hasConflict = true;
		}
		return hasConflict;
	}

	/**
	 * Sends one syncUserConfig request for every entry in uploadItems, signed with the current
	 * user's value. Each JSON entry has fid "0", the title, baseUrl plus the item's url, and a
	 * version taken from the priority with 0 mapped to 1. For example, priorities 0, 1 and 2
	 * become "1", "1" and "2".
	 */
	public void uploadConfigs() {
		Map params = new HashMap();
		params.put("action", "syncUserConfig");
		params.put("uid", AppState.currentUser.getName());
		params.put("sign", AppState.currentUser.getValue());
		params.put("os", "Android");
		params.put("pkgname", packageName);
		JSONArray jsonArray = new JSONArray();
		try {
			for (int i = 0; i < uploadItems.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("fid", "0");
				json.put("title", ((AppShortcut) uploadItems.get(i)).getDesc());
				json.put("url", AppState.baseUrl + ((AppShortcut) uploadItems.get(i)).getUrl());
				json.put("version", String
						.valueOf(((AppShortcut) uploadItems.get(i)).getPriority() == 0 ? 1 : ((AppShortcut) uploadItems.get(i)).getPriority()));
				jsonArray.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", jsonArray.toString());
		LogUtil.logDebug("upload_json data:" + params.get("data").toString());
		String url = "https://api.gamepad.example/api/android";
		RequestHelper.sendRequest(url, url, params, new CloudSyncResponseListener(this, getApplicationContext(), BaseRequestCallback.successListener, BaseRequestCallback.errorListener));
	}

	/**
	 * Opens the rename dialog with the row's current name. Request 200 handles the new name.
	 */
	@Override
	public void onPrimaryAction(int position) {
		selectedPosition = position;
		Intent intent = new Intent(getApplicationContext(),Activity_Dialog_Rename.class);
		intent.putExtra("content",((AppShortcut) localConfigs.get(selectedPosition)).getDesc());
		intent.putExtra("cancel", "取消");
		intent.putExtra("confirm", "确定");
		startActivityForResult(intent, 200);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	/**
	 * Uploads the file as a form upload with the content type application/octet-stream and the
	 * file's MD5. The save key is the year, then month and day as four digits, then the file name,
	 * as in "YYYY/MMDD/a.fdg". The account password is sent MD5-hashed. Progress goes to
	 * UploadProgressListener, and the result goes to CloudSyncUploadCallback, which keeps the
	 * file.
	 */
	public void uploadFile(File file) {
		UploadProgressListener progressListener = new UploadProgressListener(
				this);
		CloudSyncUploadCallback callback = new CloudSyncUploadCallback(
				this, file);
		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
		SimpleDateFormat dayFormat = new SimpleDateFormat("MMdd");
		Date date = new Date();
		String saveKey = String.format("%s/%s/%s",
				yearFormat.format(date),
				dayFormat.format(date), file.getName());
		HashMap params = new HashMap();
		
		params.put("bucket", AppState.uploadBucket);
		params.put("expiration", "9990000000");
		params.put("content-type", "application/octet-stream");
		params.put("save-key", saveKey);
		params.put("content-md5", com.upyun.library.utils.UpYunUtils.md5(file));
		com.upyun.library.common.UploadManager.getInstance().formUpload(file, params, AppState.uploadUser,
				com.upyun.library.utils.UpYunUtils.md5(AppState.uploadPassword), callback,
				progressListener);
	}

	/**
	 * Opens the shared yes/no dialog. Each caller's requestCode decides which onActivityResult
	 * branch runs, and a result extra of 1 means the user confirmed.
	 */
	public void showConfirmDialog(String desc, int requestCode) {
		Intent intent = new Intent(getApplicationContext(),Activity_Dialog_Vertical.class);
		intent.putExtra("title", "温馨提示");
		intent.putExtra("desc", desc);
		intent.putExtra("cancel", "取消");
		intent.putExtra("confirm", "确定");
		startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	/**
	 * Does blocking network and file I/O, so under Android's rules it must run off the main
	 * thread. It downloads urlStr in full, saves it under tempDir as epoch seconds + ".fdg" (for
	 * example 1700000000123 ms gives "1700000000.fdg") and reports to handler. On success it sends
	 * what=0 with obj set to the file and arg1 set to the priority. On any exception it sends
	 * what=1.
	 */
	public void downloadFile(String urlStr, int priority, Handler handler) {

		try {

			LogUtil.logDebug("download_file:" + urlStr);
			// 统一资源
			URL url = new URL(urlStr);
			// 连接类的父类，抽象类
			URLConnection urlConnection = url.openConnection();
			// http的连接类
			HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
			// 设定连接超时
			httpURLConnection.setConnectTimeout(3000);
			InputStream inputStream = httpURLConnection.getInputStream();

			byte[] data = readStream(inputStream);

			File fileDir = new File(AppState.tempDir);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}

			String fileName = System.currentTimeMillis() / 1000 + ".fdg";

			File file = new File(fileDir, fileName);
			// 文件下载

			FileOutputStream outputStream = new FileOutputStream(file);

			// For priority 0 the body is treated as GB2312 and written back unchanged in that
			// charset.
			if (priority == 0) {
				LogUtil.logDebug("GB2312");
				outputStream.write(new String(data, "GB2312").getBytes("GB2312"));
			} else {
				// For other priorities the body must parse as UTF-8 JSON, or the request ends in
				// the error path. If any of the three list keys is present, the text is converted
				// from UTF-8 to GB2312 so that readConfig can read it; otherwise the body is kept
				// as GB2312.
				JSONObject json = new JSONObject(new String(data, "UTF-8"));
				if (json.has("gamepad_list")
						|| json.has("keyboard_mouse_list")
						|| json.has("v1_list")) {
					LogUtil.logDebug("UTF-8");
					outputStream.write(new String(data, "UTF-8").getBytes("GB2312"));
				} else {
					LogUtil.logDebug("GB2312");
					outputStream.write(new String(data, "GB2312").getBytes("GB2312"));
				}
			}

			if (outputStream != null) {
				outputStream.close();
			}
			if (inputStream != null) {
				inputStream.close();
			}

			LogUtil.logDebug("fdg download success");

			Message msg = new Message();
			msg.what = 0;
			msg.obj = file;
			msg.arg1 = priority;
			handler.sendMessage(msg);

		} catch (Exception e) {
			LogUtil.logDebug("fdg download err:" + e.getMessage());
			e.printStackTrace();
			Message err = new Message();
			err.what = 1;
			handler.sendMessage(err);
		}

	}

	/**
	 * Clears the cloud list and its screen first, so old rows never show while the request runs.
	 * withProgress controls the loading overlay and is also passed to CloudConfigListRequest along
	 * with this activity.
	 */
	public void fetchCloudConfigs(String pkgName, boolean withProgress) {

		LogUtil.logDebug("getUserConfigList:" + pkgName);
		cloudConfigs.clear();
		refreshCloudList();
		if (withProgress) {
			showStatus(statusLoading);
		}

		Map params = new HashMap();
		params.put("action", "getUserConfigList");
		params.put("uid", AppState.currentUser.getName());
		params.put("os", "Android");
		params.put("pkgname", pkgName);
		String url = "https://api.gamepad.example/api/android";
		RequestHelper.sendRequest(url, url, params, new CloudConfigListRequest(this, getApplicationContext(), BaseRequestCallback.successListener, BaseRequestCallback.errorListener, withProgress));
	}

	/**
	 * Deletes cloud entries by version. The "fid" parameter is the array's JSON text, for example
	 * ["12","15"]. The handler is null for plain deletes and overwriteHandler when a delete comes
	 * before an overwriting upload.
	 */
	public void deleteCloudConfigs(JSONArray config_list, Handler handler) {
		Map params = new HashMap();
		params.put("action", "delUserConfig");
		params.put("uid", AppState.currentUser.getName());
		params.put("sign", AppState.currentUser.getValue());
		params.put("fid", config_list.toString());
		String url = "https://api.gamepad.example/api/android";
		RequestHelper.sendRequest(url, url, params, new CloudSyncRequest(this, getApplicationContext(), BaseRequestCallback.successListener, BaseRequestCallback.errorListener, handler));
	}

	/**
	 * The same swipe action uploads a row from the local pane (101) or downloads a row from the
	 * cloud pane (102), depending on viewMode.
	 */
	@Override
	public void onSecondaryAction(int position) {
		selectedPosition = position;
		if (viewMode == 0) {
			showConfirmDialog("您确定要上传该配置吗？", 101);
		} else {
			showConfirmDialog("您确定要下载该配置吗？", 102);
		}
	}

	@Override
	public void onTertiaryAction(int position) {
		selectedPosition = position;
		if (viewMode == 0) {
			showConfirmDialog("您确定要删除该配置吗？", 103);
		} else {
			showConfirmDialog("您确定要删除该配置吗？", 104);
		}
	}

	/**
	 * Finishes whatever the dialog was opened for. Every branch acts only when the result extra is
	 * 1, so cancelling or leaving the dialog any other way does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 100:
			int result = data.getIntExtra("result", -1);
			if (result == 1) {
				AppState.clearUserInfo();
				AppUtils.showToast("退出登录成功");
				startActivity(new Intent(getApplicationContext(), Activity_User_Login.class));
				finish();
			}
			break;
		case 200:
			localListView.closeItem();
			int resultRename = data.getIntExtra("result", -1);
			// For a legacy entry (priority 0) the new name is set on its profile, the profile is
			// added to portraitProfiles, and the old .x9.cfg file is deleted, which moves the
			// profile into the set file. The item's priority stays 0, so the branches for 1 and 2
			// below skip it.
			if (resultRename == 1) {//确定

				String content = data.getStringExtra("content");
				if(((AppShortcut) localConfigs.get(selectedPosition)).getPriority() == 0){				
					((AppShortcut) localConfigs.get(selectedPosition)).getIcon().name = content;
					cfgList.portraitProfiles.add(((AppShortcut) localConfigs.get(selectedPosition)).getIcon());
					File file = new File(AppState.configDir + packageName+ "."+ ((AppShortcut) localConfigs.get(selectedPosition)).getDesc()+".x9.cfg");
					if(file.exists()){
						file.delete();
					}
				}

				if(((AppShortcut) localConfigs.get(selectedPosition)).getPriority() == 1){
					int index1 = cfgList.portraitProfiles.indexOf(((AppShortcut) localConfigs.get(selectedPosition)).getIcon());
					((Profile) cfgList.portraitProfiles.get(index1)).name = content;
				}else if(((AppShortcut) localConfigs.get(selectedPosition)).getPriority() == 2){
					int index1 = cfgList.landscapeProfiles.indexOf(((AppShortcut) localConfigs.get(selectedPosition)).getIcon());
					((Profile) cfgList.landscapeProfiles.get(index1)).name = content;
				}
				// Persisting cfgList is the only step that writes the rename; the other branches
				// change it in memory only.
				saveConfigs(statusRenameOk);
			}
			break;
		case 101:
			localListView.closeItem();
			int result1 = data.getIntExtra("result", -1);
			if (result1 == 1) {
				uploadItems.clear();
				selectedLocal.clear();
				selectedLocal.add(((AppShortcut) localConfigs.get(selectedPosition)));
				// Uploading starts only when no name clashes with the cloud. Otherwise request 109
				// takes over after the user confirms.
				if (!checkUploadConflict()) {
					showStatus(statusUploading);
					uploadHandler.sendEmptyMessage(0);
				}
			}
			break;
		case 102:
			cloudListView.closeItem();
			int result2 = data.getIntExtra("result", -1);
			if (result2 == 1) {
				downloadItems.clear();
				// Same flow for one cloud row: check for clashes, then start the download handler
				// with message 0.
				downloadItems.add(((AppShortcut) cloudConfigs.get(selectedPosition)));
				if (!checkDownloadConflict()) {
					showStatus(statusDownloading);
					downloadHandler.sendEmptyMessage(0);
				}
			}
			break;
		case 103:
			localListView.closeItem();
			int result3 = data.getIntExtra("result", -1);
			if (result3 == 1) {
				// Deleting a local entry removes its .x9.cfg file (priority 0) or takes its
				// profile out of the matching list (1 or 2). The set file is then rewritten
				// through saveConfigs.
				if(((AppShortcut) localConfigs.get(selectedPosition)).getPriority() == 0){
					File file = new File(AppState.configDir + packageName+ "."+ ((AppShortcut) localConfigs.get(selectedPosition)).getDesc()+".x9.cfg");
					if(file.exists()){
						file.delete();
					}
				}

				if(((AppShortcut) localConfigs.get(selectedPosition)).getPriority() == 1){
					cfgList.portraitProfiles.remove(((AppShortcut) localConfigs.get(selectedPosition)).getIcon());
				}else if(((AppShortcut) localConfigs.get(selectedPosition)).getPriority() == 2){
					cfgList.landscapeProfiles.remove(((AppShortcut) localConfigs.get(selectedPosition)).getIcon());
				}
				saveConfigs(statusDeleteOk);
			}
			break;
		case 104:
			cloudListView.closeItem();
			int result4 = data.getIntExtra("result", -1);
			if (result4 == 1) {
				// Cloud deletes are sent by version, not by name.
				JSONArray config_list = new JSONArray();
				config_list.put(((AppShortcut) cloudConfigs.get(selectedPosition)).getVersion());
				deleteCloudConfigs(config_list, null);
			}
			break;
		case 105:
			int result5 = data.getIntExtra("result", -1);
			if (result5 == 1) {
				// Bulk version of 102: every enabled cloud row is downloaded.
				downloadItems.clear();
				for (int i = 0; i < cloudConfigs.size(); i++) {
					if (((AppShortcut) cloudConfigs.get(i)).isEnabled()) {
						downloadItems.add(((AppShortcut) cloudConfigs.get(i)));
					}
				}
				if (!checkDownloadConflict()) {
					showStatus(statusDownloading);
					downloadHandler.sendEmptyMessage(0);
				}
			}
			break;
		case 106:
			int result6 = data.getIntExtra("result", -1);
			if (result6 == 1) {
				// Bulk cloud delete of every enabled row. The selection was already checked as
				// non-empty in onClick before this dialog opened.
				JSONArray config_list = new JSONArray();
				for (int i = 0; i < cloudConfigs.size(); i++) {
					if (((AppShortcut) cloudConfigs.get(i)).isEnabled()) {
						config_list.put(((AppShortcut) cloudConfigs.get(i)).getVersion());
					}
				}
				deleteCloudConfigs(config_list, null);
			}
			break;
		case 107:
			int result7 = data.getIntExtra("result", -1);
			if (result7 == 1) {
				// Bulk version of 101: every enabled local row goes through the same conflict
				// check before the upload starts.
				uploadItems.clear();
				selectedLocal.clear();
				for (int i = 0; i < localConfigs.size(); i++) {
					if (((AppShortcut) localConfigs.get(i)).isEnabled()) {
						selectedLocal.add(((AppShortcut) localConfigs.get(i)));
					}
				}
				if (!checkUploadConflict()) {
					showStatus(statusUploading);
					uploadHandler.sendEmptyMessage(0);
				}
			}
			break;
		case 108:
			int result8 = data.getIntExtra("result", -1);
			if (result8 == 1) {
				LogUtil.logDebug("cfgList.gamepadList.size():" + cfgList.portraitProfiles.size());
				LogUtil.logDebug("cfgList.keydMosList.size():" + cfgList.landscapeProfiles.size());
				// Bulk local delete, with the same priority rules as request 103. The set file is
				// saved once after the loop.
				for(int i=0;i<localConfigs.size();i++){
					if(((AppShortcut) localConfigs.get(i)).isEnabled()){
						if(((AppShortcut) localConfigs.get(i)).getPriority() == 0){
							File file = new File(AppState.configDir + packageName+ "."+ ((AppShortcut) localConfigs.get(i)).getDesc()+".x9.cfg");
							if(file.exists()){
								file.delete();
							}
						}

						if(((AppShortcut) localConfigs.get(i)).getPriority() == 1){
							cfgList.portraitProfiles.remove(((AppShortcut) localConfigs.get(i)).getIcon());
						}else if(((AppShortcut) localConfigs.get(i)).getPriority() == 2){
							cfgList.landscapeProfiles.remove(((AppShortcut) localConfigs.get(i)).getIcon());
						}
					}
				}
				saveConfigs(statusDeleteOk);
			}
			break;
		case 109:
			int result9 = data.getIntExtra("result", -1);
			if (result9 == 1) {
				// Overwrite on upload: collects the versions of the cloud entries whose names
				// clash, deletes them first, and passes overwriteHandler so that the delete result
				// reaches it.
				showStatus(statusUploading);
				JSONArray config_list = new JSONArray();
				for (int i = 0; i < cloudConfigs.size(); i++) {
					for (int j = 0; j < conflictItems.size(); j++) {
						if (((AppShortcut) cloudConfigs.get(i)).getDesc().equals(
								((AppShortcut) conflictItems.get(j)).getDesc())) {
							config_list.put(((AppShortcut) cloudConfigs.get(i)).getVersion());
							break;
						}
					}
				}
				LogUtil.logDebug("cover jsonArray.length():" + config_list.length());
				deleteCloudConfigs(config_list, overwriteHandler);
			}
			break;
		case 110:
			int result10 = data.getIntExtra("result", -1);
			if (result10 == 1) {
				// Overwrite on download: each clashing local entry is removed the same way as in a
				// delete before the download handler starts. This branch does not write cfgList to
				// disk.
				showStatus(statusDownloading);
				for (int i = 0; i < localConfigs.size(); i++) {
					for (int j = 0; j < conflictItems.size(); j++) {
						if (((AppShortcut) localConfigs.get(i)).getDesc().equals(
								((AppShortcut) conflictItems.get(j)).getDesc())) {
							if(((AppShortcut) localConfigs.get(i)).getPriority() == 0){
								File file = new File(AppState.configDir + packageName+ "."+ ((AppShortcut) localConfigs.get(i)).getDesc()+".x9.cfg");
								if(file.exists()){
									file.delete();
								}
							}

							if(((AppShortcut) localConfigs.get(i)).getPriority() == 1){
								cfgList.portraitProfiles.remove(((AppShortcut) localConfigs.get(i)).getIcon());
							}else if(((AppShortcut) localConfigs.get(i)).getPriority() == 2){
								cfgList.landscapeProfiles.remove(((AppShortcut) localConfigs.get(i)).getIcon());
							}
							break;
						}
					}
				}
				downloadHandler.sendEmptyMessage(0);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks on the tab, edit and cancel buttons only change visibility and adapter modes.
		// Upload and delete first collect the enabled rows, show a toast when there are none, and
		// otherwise open a bulk confirmation dialog.
		switch (v.getId()) {
		case R.id.back:
			// flushPendingLaunch runs before finish.
			AppUtils.flushPendingLaunch();
			finish();
			break;
			
		case R.id.log_out:
			showConfirmDialog("您确定要退出登录吗", 100);
			break;
			
		case R.id.button_show_cloud:
			// An empty cloud list keeps the current pane and shows a toast instead, so viewMode
			// stays as it was.
			if (cloudConfigs.size() == 0) {
				AppUtils.showToast("暂无云端配置");
				break;
			}
			viewMode = 1;
			cloudTabButton.setVisibility(View.GONE);
			localTabButton.setVisibility(View.VISIBLE);
			cloudLayout.setVisibility(View.VISIBLE);
			localLayout.setVisibility(View.GONE);
			break;
		case R.id.cloud_download:
			downloadItems.clear();
			for (int i = 0; i < cloudConfigs.size(); i++) {
				if (((AppShortcut) cloudConfigs.get(i)).isEnabled()) {
					downloadItems.add(((AppShortcut) cloudConfigs.get(i)));
				}
			}
			if (downloadItems.size() == 0) {
				AppUtils.showToast("您未选中任何配置");
				break;
			}
			showConfirmDialog("您确定要下载这些云端配置吗？", 105);
			break;
		case R.id.cloud_delete:
			JSONArray config_list = new JSONArray();
			for (int i = 0; i < cloudConfigs.size(); i++) {
				if (((AppShortcut) cloudConfigs.get(i)).isEnabled()) {
					config_list.put(((AppShortcut) cloudConfigs.get(i)).getVersion());
				}
			}
			if (config_list.length() == 0) {
				AppUtils.showToast("您未选中任何配置");
				break;
			}
			showConfirmDialog("您确定要删除这些云端配置吗？", 106);
			break;
		case R.id.cloud_cancel:
			cloudListView.setSlideState(SlideListView.STATE_RIGHT);
			cloudListAdapter.setCheckable(false);
			cloudDownloadButton.setVisibility(View.GONE);
			cloudDeleteButton.setVisibility(View.GONE);
			cloudCancelButton.setVisibility(View.GONE);
			cloudEditButton.setVisibility(View.VISIBLE);
			break;
		case R.id.cloud_edit:
			// Edit mode turns off row swiping and turns on check boxes, so the bulk buttons act on
			// the rows whose enabled flag is set.
			cloudListView.setSlideState(SlideListView.STATE_NONE);
			cloudListAdapter.setCheckable(true);
			cloudDownloadButton.setVisibility(View.VISIBLE);
			cloudDeleteButton.setVisibility(View.VISIBLE);
			cloudCancelButton.setVisibility(View.VISIBLE);
			cloudEditButton.setVisibility(View.GONE);
			break;
		case R.id.local_upload:
			uploadItems.clear();
			selectedLocal.clear();
			for (int i = 0; i < localConfigs.size(); i++) {
				if (((AppShortcut) localConfigs.get(i)).isEnabled()) {
					selectedLocal.add(((AppShortcut) localConfigs.get(i)));
				}
			}
			if (selectedLocal.size() == 0) {
				AppUtils.showToast("您未选中任何配置");
				break;
			}
			showConfirmDialog("您确定要上传这些本地配置吗？", 107);
			break;
		case R.id.local_delete:
			// Local delete only needs to know that at least one row is enabled; the 108 branch
			// collects the rows again when the user confirms.
			boolean hasEnabled = false;
			for (int i = 0; i < localConfigs.size(); i++) {
				if (((AppShortcut) localConfigs.get(i)).isEnabled()) {
					hasEnabled = true;
				}
			}
			if (!hasEnabled) {
				AppUtils.showToast("您未选中任何配置");
				break;
			}
			showConfirmDialog("您确定要删除这些本地配置吗？", 108);
			break;
		case R.id.local_cancel:
			localListView.setSlideState(SlideListView.STATE_RIGHT);
			localListAdapter.setCheckable(false);
			localUploadButton.setVisibility(View.GONE);
			localDeleteButton.setVisibility(View.GONE);
			localCancelButton.setVisibility(View.GONE);
			localEditButton.setVisibility(View.VISIBLE);
			break;
		case R.id.local_edit:
			localListView.setSlideState(SlideListView.STATE_NONE);
			localListAdapter.setCheckable(true);
			localUploadButton.setVisibility(View.VISIBLE);
			localDeleteButton.setVisibility(View.VISIBLE);
			localCancelButton.setVisibility(View.VISIBLE);
			localEditButton.setVisibility(View.GONE);
			break;
		case R.id.button_show_local:
			if (localConfigs.size() == 0) {
				AppUtils.showToast("暂无本地配置");
				break;
			}
			viewMode = 0;
			cloudTabButton.setVisibility(View.VISIBLE);
			localTabButton.setVisibility(View.GONE);
			cloudLayout.setVisibility(View.GONE);
			localLayout.setVisibility(View.VISIBLE);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets a translucent status bar only on API 19 and above.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_config_cloud_sync);
		initViews();
		initLayout();
	}

}
