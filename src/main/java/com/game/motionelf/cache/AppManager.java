/*
 * Keeps one shared instance that tracks the storage volumes, download tasks, installer files found
 * on those volumes, installed whitelisted games and saved collections for the main activity.
 * getInstance creates it lazily, and init loads directory paths, persisted tasks, collections,
 * settings and status text from the activity, so the activity must exist before the first call.
 * refreshStorages builds the volume list from the app files directory, external storage and
 * /proc/mounts. refreshLocalGames and refreshInstalledGames rebuild their lists from it and notify
 * the activity through handleResponse only when a CRC32 of the list changes. Downloads go from
 * checkDownloadPrerequisites through handleDownloadPrompt, which shows queued warnings one at a
 * time, to doDownload. Installed packages whose installers were queued in pendingDeletes can later
 * be removed by deleteInstallerApk.
 */
package com.game.motionelf.cache;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.model.DefaultTextHolder;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.dialog.DialogManager;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.fragment.ActionData;
import com.game.motionelf.b.AppInfo;
import com.game.motionelf.b.AppInfo2;
import com.game.motionelf.b.DownloadParams;
import com.game.motionelf.b.DownloadState;
import com.game.motionelf.b.MotionSettings;
import com.game.motionelf.b.Result;
import com.game.motionelf.b.Section;
import com.game.motionelf.b.StorageVolume;
import com.game.motionelf.b.TreeNode;
import com.game.motionelf.network.GameApi;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppManager {


	/**
	 * Main activity whose context, resources, handlers and persistence calls nearly every method
	 * here depends on; set by init and cleared by reset, so calls made after reset that use it
	 * unguarded will fail.
	 */
	public ActivityMotionelf activity = null;
	//0 finished, 1 refreshing
	public int storageStatus = 1;
	/**
	 * CRC32 of the last status payload returned by buildStatusPayload; a payload with the same CRC
	 * makes that method return null, and resetConfigCrc sets this to 0 so the next payload is
	 * always returned.
	 */
	public long configCrc = 0;
	public long lastDownloadCrc = 0;
	/**
	 * CRC32 of storageSignature, recomputed at the end of each refreshStorages.
	 */
	public long storageCrc = 0;
	/**
	 * Storage CRC last acted on by onStorageChanged; while it differs from storageCrc, every
	 * refreshStorages call notifies the activity again.
	 */
	public long savedStorageCrc = 0;
	public long lastAppCrc = 0;
	/**
	 * CRC32 of localGamesSignature from the last refreshLocalGames; the activity is notified only
	 * when a rebuild changes it.
	 */
	public long localGamesCrc = 0;
	/**
	 * CRC32 of installedGamesSignature from the last refreshInstalledGames, used the same way as
	 * localGamesCrc.
	 */
	public long installedGamesCrc = 0;

	//当前正在下载的
	private ArrayList downloadTasks = new ArrayList();
	/**
	 * AppInfo2 entries parsed from the activity's stored JSON in loadCollections and written back
	 * as JSON by saveCollections.
	 */
	private ArrayList collections = new ArrayList();
	/**
	 * StorageVolume list built by refreshStorages; order is 0 for the app files directory, 1 for
	 * primary external storage, and 2 or 3 for extra mounts, and statusCode 1 marks the volume
	 * downloads go to.
	 */
	public ArrayList storages = new ArrayList();


	/**
	 * Installed packages that match the whitelist, rebuilt by refreshInstalledGames; isLauncherApp
	 * checks membership here to keep those packages out of the other app lists.
	 */
	public ArrayList installedGames = new ArrayList();
	//游戏列表
	public ArrayList localGames = new ArrayList();

	/**
	 * Settings object read by loadSettings and written back by applySettingsToActivity; it stays
	 * null if init ran without an activity, which turns applySetting and deleteInstallerApk into
	 * no-ops.
	 */
	public MotionSettings pageSettings = null;

	public int mode = 0;

	/**
	 * Connection-status texts filled from string resources by loadStatusStrings.
	 */
	public String disconnectInactiveText = "";
	public String connectedInactiveText = "";
	public String disconnectActiveText = "";
	public String connectedActiveText = "";

	/**
	 * Last shown status texts; loadStatusStrings clears all four.
	 */
	public String lastStatus = "";
	public String lastHint = "";
	public String lastTip = "";
	public String lastMessage = "";

	/**
	 * Game ids whose detail event was already sent, so reportGameDetail sends at most one event
	 * per id for the life of this instance.
	 */
	private HashMap gameDetailReported = new HashMap();
	/**
	 * Game ids whose download-begin event was already sent; beginDownload uses it the same way.
	 */
	private HashMap downloadBegun = new HashMap();
	/**
	 * Last download-task JSON forwarded to the activity; saveDownloadTasks forwards only when the
	 * new JSON differs.
	 */
	private String lastDownloadJson = "";
	/**
	 * Last collection JSON forwarded to the activity; saveCollections skips forwarding when it is
	 * unchanged.
	 */
	private String lastCollectionJson = "";
	/**
	 * ConfigItem entries created with an installer path and a name when the installer sits on an
	 * internal or primary volume; deleteInstallerApk matches their value against an installed
	 * package and deletes the file named by their name.
	 */
	private ArrayList pendingDeletes = new ArrayList();

	/**
	 * Title of the last page passed to onPageStart.
	 */
	private String currentPage = "";

	/**
	 * Shared instance; reset sets it to null so the next getInstance builds fresh state.
	 */
	private static AppManager instance = null;


	// 未找到或为内置/本地存储时返回true
	private boolean canInstallTo(String rootPath) {
		for (int i = 0; i < storages.size(); i++) {
			StorageVolume volume = (StorageVolume) storages.get(i);
			if (volume.rootPath.equals(rootPath)) {
				// Example: a volume with order 1 gives true and one with order 2 gives false.
				return volume.order < 2;
			}
		}
		return true;
	}

	/**
	 * Runs once per instance from getInstance; with no activity yet, every list stays empty and
	 * pageSettings stays null.
	 */
	private  void init() {
		activity = ActivityMotionelf.getInstance();
		if (activity != null) {
			// Paths go first because they set the BackgroundTable locations that later file
			// operations build on.
			initDirectories();
			loadDownloadTasks();
			loadCollections();

			//载入设置
			loadSettings();
			loadStatusStrings();
		}
	}
	
	
	/**
	 * Creates the instance without any locking; after reset, the next call builds a new one and
	 * runs init again.
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
			instance.init();
		}
		return instance;
	}

	//接口定义 开始

	public ArrayList gameList = new ArrayList();
	/**
	 * Package names taken from config file names by scanConfigPackages.
	 */
	private ArrayList configPackages = new ArrayList();


	/**
	 * Pairs each config package with its launcher entry; launcherActivities must already be loaded
	 * by loadLauncherActivities, otherwise findLauncherActivity returns null and the list stays
	 * empty.
	 */
	public void refreshGameList() {
		gameList.clear();
		scanConfigPackages();
		for (String packageName: (ArrayList<String>) configPackages) {
			AppInfo appInfo = findLauncherActivity(packageName);
			if (appInfo != null) {
				gameList.add(appInfo);
			}
		}
	}

	public void scanConfigPackages() {
		configPackages.clear();
		// Config files live in a fixed folder under external storage's Android/data; a missing or
		// unreadable folder leaves configPackages empty.
		String baseDir = Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/";
		File baseDirFile = new File(baseDir);
		if (!baseDirFile.exists()) {
			return;
		}

		File[] files = baseDirFile.listFiles();
		if (files == null) {
			return;
		}
		for (File f: files) {
			String name = f.getName();
			int pos = name.lastIndexOf(".local.fdg");
			// pos must be above 0, so a name like "com.a.b.local.fdg" gives "com.a.b", while a
			// file named only ".local.fdg" is ignored.
			if (pos > 0) {
				String packageName = name.substring(0, pos);
				// isConfigPackage checks the list being built, so a package is added only once;
				// installed whitelisted games and this app itself are excluded.
				if (!isConfigPackage(packageName) && !isLauncherApp(packageName) && !AppState.appContext.getPackageName().equals(packageName)) {
					configPackages.add(packageName);
				}
			}
		}

	}

	/**
	 * Cached launcher query result; null means not loaded yet, and clearLauncherActivities sets it
	 * back to null so the next load queries the package manager again.
	 */
	public List launcherActivities  = null;
	public ArrayList launcherApps = new ArrayList();

	/**
	 * Queries the package manager only when no cached result exists, so later calls reuse the
	 * first list until it is cleared.
	 */
	public void loadLauncherActivities() {
		if (activity != null) {
			if (launcherActivities == null) {
				Intent intent = new Intent(Intent.ACTION_MAIN, null);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				PackageManager pm = activity.getPackageManager();
				launcherActivities  = pm.queryIntentActivities(intent, 0);
			}
		}
	}


	/**
	 * Clears the list under its own lock so a builder iterating over it finishes first, then drops
	 * the reference so the next load requeries.
	 */
	public void clearLauncherActivities() {
		if (launcherActivities != null) {
			synchronized (launcherActivities) {
				launcherActivities.clear();
				launcherActivities = null;
			}
		}
	}

	/**
	 * Rebuilds launcherApps from the cached launcher entries, skipping config packages, installed
	 * whitelisted games, this app and one fixed launcher package; nothing happens until
	 * loadLauncherActivities has filled the cache.
	 */
	public void buildLauncherApps() {
		if (activity != null && launcherActivities != null && launcherApps != null) {
			PackageManager pm = activity.getPackageManager();
			if (pm != null) {
				synchronized (launcherActivities) {
					launcherApps.clear();
					for (int i = 0; i < launcherActivities.size(); i++) {
						ResolveInfo info = (ResolveInfo)launcherActivities.get(i);
						if (info != null && info.activityInfo != null) {
							String packageName = info.activityInfo.packageName;
							// Packages handled by the config list or the installed-games list are
							// left out here so they do not show twice.
							if (packageName != null && (!isConfigPackage(packageName) && !isLauncherApp(packageName))) {
								AppInfo appInfo = new AppInfo();
								// If no label loads, the activity class name is used instead.
								CharSequence sequence = info.loadLabel(pm);
								if (sequence == null) {
									sequence = info.activityInfo.name;
								}
								if (sequence != null) {
									appInfo.name = sequence.toString();
								}
								appInfo.packageName = packageName;
								appInfo.icon = info.activityInfo.loadIcon(pm);
								if (!packageName.equals("com.launcher.motionelf") && !packageName.equals(activity.getPackageName())) {
									if (launcherApps != null) {
										launcherApps.add(appInfo);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Marks the volume whose state equals storageState as the default and clears every other;
	 * state is the list size when refreshStorages added the volume, so it still identifies it
	 * after earlier entries are removed.
	 */
	public void setDefaultStorage(int storageState) {
		String pReason = "";
		StorageVolume volume;
		for (int index= 0; index < storages.size(); index++) {
			volume = (StorageVolume)storages.get(index);
			// Each match triggers a tracking event; with no match, every volume is cleared and an
			// empty path is saved, so findActiveStorage later falls back to its own choice.
			if (volume.state == storageState) {
				volume.statusCode = 1;
				pReason = volume.rootPath;
				if (GamepadState.x9Pending) {
					Log.e("setDefaultStorage", pReason);
				}

				BehaviorTracker.getInstance().reportEvent("", volume.name);

			} else {
				volume.statusCode = 0;
			}
		}
		// The path is stored in the same preferences file and key that refreshStorages reads to
		// restore the default volume.
		SharedPreferences sharedPreferences = activity.getSharedPreferences("APP_MANAGE_SHARE", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("", pReason);
		editor.commit();
	}


	/**
	 * Keys 0 to 3 map to auto start, clear data, delete installer and the handler flag; any other
	 * key changes nothing, but the settings are still saved.
	 */
	public void applySetting(int key, int value) {
		if (pageSettings != null) {
			switch (key) {
				case 0:
					pageSettings.setAutoStart(value);
					break;
				case 1:
					pageSettings.setClearData(value);
					break;
				case 2:
					pageSettings.setDeleteApk(value);
					break;
				case 3:
					pageSettings.setHandHandler(value);
					break;
			}
		}
		// Saving here, outside the null check, keeps the stored copy in step after every change;
		// with pageSettings null the call does nothing.
		applySettingsToActivity();
	}


	/**
	 * Collects warnings in a fixed order (mobile network first, low space last) into a TreeNode
	 * and hands it to handleDownloadPrompt, which starts the download at once when no warning was
	 * added.
	 */
	public void checkDownloadPrerequisites(int appId, int estimatedCount, final Double sizeMb, final DownloadParams params) {

		BehaviorTracker.getInstance().reportEvent("",params.getGameName());
		String desc1 = "";
		String desc2 = "";
		String desc4 = "";
		String desc3 = "";
		Resources resources = activity.getResources();
		if (AppUtils.isMobileNetworkAvailable(activity)) {
			//无wifi连接提示
			desc1 = resources.getString(R.string.detect_no_wifi);
		}
		if (!sizeMb.equals("")&& sizeMb > 0) {
			// Megabytes to bytes: 50.0 gives 50 * 1024 * 1024 = 52,428,800 bytes.
			long size = (long)(sizeMb * 1024 * 1024);
			//判断空间是否足够
			StorageVolume targetStorage = findActiveStorage();
			// Checked against the volume findActiveStorage picks, which may also update its
			// default flag; equal sizes count as too little space.
			if (targetStorage != null && size >= targetStorage.freeBytes) {
				desc3 = resources.getString(R.string.detect_no_space);
			}
		}
		// The node carries the download parameters as parent and the pending warning texts as
		// children, which handleDownloadPrompt consumes one at a time.
		TreeNode treeNode = new TreeNode();
		treeNode.parent = params;
		if (!desc1.equals("")) {
			treeNode.children.add(desc1);
		}
		if (!desc2.equals("")) {
			treeNode.children.add(desc2);
		}
		if (!desc4.equals("")) {
			treeNode.children.add(desc4);
		}
		if (!desc3.equals("")) {
			treeNode.children.add(desc3);
		}
		handleDownloadPrompt(treeNode);
	}

	/**
	 * A null or empty tag runs the warning checks directly; any other tag lets the dialog manager
	 * show its own prompt first.
	 */
	public void startDownloadWithPage(int page, int index, final Double sizeMb, final DownloadParams params, String tag) {
		if (tag == null || tag.equals("")) {
			checkDownloadPrerequisites(page, index, sizeMb, params);
		} else {
			DialogManager.getInstance().showDownloadPrompt(tag, page, index, sizeMb, params);
		}
	}

	/**
	 * Sends the begin event and requests the game's detail only for the first call with a given
	 * id.
	 */
	public void beginDownload(int id, String name) {
		if (!downloadBegun.containsKey(id)) {
			downloadBegun.put(id, name);
			HashMap hashMap = new HashMap();
			hashMap.put("GameName", name);
			MobclickAgent.onEvent(activity, "DownloadBegin", hashMap);
			// The detail request goes to GameApi; its reply is handled outside this class.
			GameApi.getInstance().getGameDetailById(id);
			if (GamepadState.x9Pending) {
				Log.e("DownloadBegin", name);
			}
		}
	}

	/**
	 * Sends a detail event with the source page title once per game id.
	 */
	public void reportGameDetail(int id , String name, String currentPageTitle) {
		if (!gameDetailReported.containsKey(id)) {
			gameDetailReported.put(id, name);
			HashMap hashMap = new HashMap();
			hashMap.put("GameName", name);
			hashMap.put("From", currentPageTitle);
			MobclickAgent.onEvent(activity, "GameDetail", hashMap);
			if (GamepadState.x9Pending) {
				Log.e("GameDetail", name);
			}
		}
	}

	/**
	 * Needs an active volume whose root folder exists; otherwise it returns quietly or posts a
	 * warning message with what 1, and no task is added.
	 */
	public void doDownload(int id, String name,  String imageUrl, String url, String packageName) {
		StorageVolume targetStorage = findActiveStorage();
		if (targetStorage == null) {
			if (GamepadState.x9Pending) {
				Log.e("doDownload", "storage==null");
			}
			return;
		}

		File rootFolder = new File(targetStorage.rootPath);
		// A root that has vanished since the last refresh is reported through the warning handler
		// instead of starting a download there.
		if (!rootFolder.exists()) {
			Message message = new Message();
			message.what = 1;
			DialogManager.getInstance().warningHandler.sendMessage(message);
			if (GamepadState.x9Pending) {
				Log.e("doDownload", "!new File(storage._RootPath).exists()");
			}
			return;
		}

		File dir = new File(Environment.getExternalStorageDirectory(), "/");
		if (targetStorage.order == 0  && url.toLowerCase().endsWith("")) {
			if (!(AppUtils.isExternalStorageMounted() && dir != null && dir.exists())) {
				Message message = new Message();
				message.what = 1;
				DialogManager.getInstance().warningHandler.sendMessage(message);
				if (GamepadState.x9Pending) {
					Log.e("doDownload", "torage._Type ==0 && pUrl.toLowerCase().endsWith(.mpk)");
				}
				return;
			}
		}

		// Removable volumes (order 2 or 3) get one hint text and internal or primary ones (order 0
		// or 1) the other, each formatted with the volume name.
		if (targetStorage.order== 2  || targetStorage.order == 3) {
			Message message = new Message();
			message.obj = String.format(activity.getResources().getString(R.string.str_download_hint2),targetStorage.name);
			DialogManager.getInstance().hintHandler.sendMessage(message);
		} else if (targetStorage.order == 0  || targetStorage.order == 1) {
			Message message = new Message();
			message.obj =  String.format(activity.getResources().getString(R.string.str_download_hint1),targetStorage.name);
			DialogManager.getInstance().hintHandler.sendMessage(message);
		}
		// The task records the volume root; refreshStorages later pauses tasks whose root is gone,
		// and addDownloadTask ignores a url that already has a task.
		addDownloadTask(new DownloadTask(id, name, packageName, url, targetStorage.rootPath, imageUrl));
	}

	/**
	 * Each call removes and shows only the first pending warning; when none remain it starts the
	 * download, begins tracking and shows queued dialogs.
	 */
	public void handleDownloadPrompt(TreeNode treeNode) {
		if (treeNode.children.size() > 0) {
			String currentDesc = (String)treeNode.children.get(0);
			// Removing before showing means the next call moves on to the next warning.
			treeNode.children.remove(0);
			if (!currentDesc.equals(activity.getResources().getString(R.string.detect_no_drive))) {
				treeNode.level = 0;
				DialogManager.getInstance().showPrompt(13, treeNode, currentDesc,  activity.getResources().getString(R.string.str_button_continue), activity.getResources().getString(R.string.str_button_no));
			} else {
				treeNode.level = 1;
				DialogManager.getInstance().showThreeButtonPrompt(13, treeNode, currentDesc,  activity.getResources().getString(R.string.str_button_install), activity.getResources().getString(R.string.str_button_no),activity.getResources().getString(R.string.str_button_ignore));
			}
		} else {
			// The params' tag is passed as the task's package name, which the pause, stop and
			// cancel methods later match against.
			DownloadParams downloadParams = (DownloadParams)treeNode.parent;
			doDownload(downloadParams.getGameId(),downloadParams.getGameName(), downloadParams.getThumbUrl(), downloadParams.getUrl(), downloadParams.getTag());
			beginDownload(downloadParams.getGameId(), downloadParams.getGameName());
			DialogManager.getInstance().showPendingDialogs(activity);
		}
	}

	/**
	 * Shows the section's messages one per call, using count 1 for the missing-driver text and 0
	 * otherwise; once empty it tells the activity which package changed.
	 */
	public void handleInstallPrompt(Section section) {
		if (section.items.size() > 0) {
			String pMsg = (String)section.items.get(0);
			section.items.remove(0);
			if (!pMsg.equals(activity.getResources().getString(R.string.detect_no_drive))) {
				section.count = 0;
				DialogManager.getInstance().showPrompt(14, section, pMsg,  activity.getResources().getString(R.string.str_button_continue), activity.getResources().getString(R.string.str_button_no));
			} else {
				section.count = 1;
				DialogManager.getInstance().showPrompt(14, section, pMsg,  activity.getResources().getString(R.string.str_button_continue), activity.getResources().getString(R.string.str_btn_check));
			}
		} else {
			// Prefers the installed package that AppUtils resolves from the section name and falls
			// back to the name itself when none is found.
			String packageName = AppUtils.findInstalledPackage(activity, section.name);
			if (!packageName.equals("")) {
				activity.onPackageChanged(packageName);
			} else {
				activity.onPackageChanged(section.name);
			}
		}
	}


	/**
	 * A task whose url already has a task is ignored, so one url never gets two tasks.
	 */
	public void addDownloadTask(DownloadTask task) {
		if (!hasTaskFor(task.url)) {
			synchronized (downloadTasks) {
				downloadTasks.add(task);
			}
		}
	}

	/**
	 * Removes the first local game with this path, deletes the file on a new thread so the caller
	 * does not wait for disk work, and tells the activity to reload local games.
	 */
	public void removeLocalGame(String pFilePath) {
		synchronized (localGames) {
			for (int index = 0; index < localGames.size(); index++) {
				AppInfo game = (AppInfo)localGames.get(index);
				if (game.filePath.equals(pFilePath)) {
					BehaviorTracker.getInstance().reportEvent("", game.label);
					// The break after removal is needed because the loop index would otherwise
					// skip an element in the shortened list.
					localGames.remove(game);
					(new Thread(new FileDeleteTask(this, pFilePath))).start();
					Result result = new Result(0, "get_local_games", "");
					activity.handleResponse(result);
					break;
				}
			}
		}
	}

	public void loadDirectoryInBackground(String parentPath, Handler handler) {
		(new Thread(new ClearConfigCacheTask(this, parentPath, handler))).start();
	}

	/**
	 * An .apk file with content starts the installer, and if it lies on an internal or primary
	 * volume it is queued so deleteInstallerApk can remove it after installation.
	 */
	public void onApkFound(String apkFileName, String filePath) {

		if (filePath.toLowerCase().endsWith(".apk")) {
			if (AppUtils.isFileNonEmpty(filePath)) {
				AppUtils.installApk(activity, filePath);
				// Example: "/storage/emulated/0/motionelfapk/a.apk" gives the root
				// "/storage/emulated/0", which canInstallTo then looks up.
				String target = stripSuffixPath(filePath);
				if (canInstallTo(target)) {
					ConfigItem item = new ConfigItem(this, filePath, apkFileName);
					pendingDeletes.add(item);
				}
			}
			// Returning here keeps an .apk file from also reaching the archive branch below.
			return;
		}

		if (filePath.toLowerCase().endsWith("") ||filePath.toLowerCase().endsWith("")) {
			if (AppUtils.isFileNonEmpty(filePath)) {
				(new Thread(new ArchiveInstallTask(this, filePath, apkFileName))).start();
			}
		}
	}

	/**
	 * Moves a downloaded file into storagePath/motionelfapk, unpacks archives into the external
	 * tempapk folder, moves their folders into BackgroundTable.cacheDir, then refreshes local
	 * games and installs the apk found.
	 */
	public void unzipAndMove(String instanceName, String pUrl, String storagePath) {
		File src;
		File dest;
		String basePath = "";
		String instancePath = "";
		try {
			src = new File(pUrl);
			String fileName = src.getName();
			if (fileName.toLowerCase().indexOf("")>0) {
				basePath = storagePath + "/motionelfapk" + "/";
				dest = new File(basePath, instanceName+"");
				// The file is moved before the busy check, so it stays in its new place even when
				// unpacking is refused.
				src.renameTo(dest);


				// While another unpack is running, only a wait message is posted and the method
				// ends without installing.
				if (BackgroundTable.unzipState == 1) {
					String text = activity.getString(R.string.str_unzip_wait);
					Message message = new Message();
					message.obj = text;
					DialogManager.getInstance().unzipHandler.sendMessage(message);
					return;
				}

				String name = fileName.replace("","");

				if (AppUtils.isEmpty(name)) {
					name = fileName.toLowerCase().replace("","");
				}
				DialogManager.getInstance().setProgressText(name);

				String temp = externalStoragePath();

				if (AppUtils.unzipFile(dest, temp+"/tempapk"+"/")) {
					File cacheRoot = new File(temp+"/tempapk"+"/",instanceName);

					if (cacheRoot.exists() && cacheRoot.isDirectory()) {

						File[] fs = cacheRoot.listFiles();

						// Folders are moved out to the cache directory and .apk files are
						// remembered; if several exist, the last one listed is installed.
						for (int i = 0; i < fs.length; i++) {
							if (fs[i].isDirectory()) {
								AppUtils.moveFolderOrFile(fs[i].getPath(), BackgroundTable.cacheDir);
								if (GamepadState.x9Pending) {
									Log.e("copy dir", "From :" + fs[i].getPath() + "" + BackgroundTable.cacheDir);
								}
							} else if (fs[i].getName().toLowerCase().indexOf(".apk") > 0) {
								instancePath = fs[i].getPath();
								if (GamepadState.x9Pending) {
									Log.e("copy apk", fs[i].getPath());
								}
							}
						}
					}

				}

				// Only archives on internal or primary volumes are queued for deletion after
				// install.
				if (canInstallTo(storagePath)) {
					ConfigItem item = new ConfigItem(this, dest.getPath(), instanceName);
					pendingDeletes.add(item);
				}
			} else if (fileName.toLowerCase().indexOf("")>0) {
				basePath = storagePath + "/motionelfapk" + "/";
				dest = new File(basePath, instanceName+"");
				src.renameTo(dest);
				if (BackgroundTable.unzipState == 1) {
					String text = activity.getString(R.string.str_unzip_wait);
					Message message = new Message();
					message.obj = text;
					DialogManager.getInstance().unzipHandler.sendMessage(message);
					return;
				}
				String name = fileName.replace("","");
				if (AppUtils.isEmpty(name)) {
					name = fileName.toLowerCase().replace("","");
				}
				DialogManager.getInstance().setProgressText(name);
				String temp = externalStoragePath();
				if (AppUtils.unzipFile(dest, temp+"/tempapk"+"/")) {
					File cacheRoot = new File(temp+"/tempapk"+"/",instanceName);
					if (cacheRoot.exists() && cacheRoot.isDirectory()) {
						File[] fs = cacheRoot.listFiles();
						for (int i = 0; i < fs.length; i++) {
							if (fs[i].isDirectory()) {
								AppUtils.moveFolderOrFile(fs[i].getPath(), BackgroundTable.cacheDir);
								if (GamepadState.x9Pending) {
									Log.e("copy dir", "From :" + fs[i].getPath() + "" + BackgroundTable.cacheDir);
								}
							} else if (fs[i].getName().toLowerCase().indexOf(".apk") > 0) {
								instancePath = fs[i].getPath();
								if (GamepadState.x9Pending) {
									Log.e("copy apk", fs[i].getPath());
								}
							}
						}
					}
				}

				if (canInstallTo(storagePath)) {
					ConfigItem item = new ConfigItem(this, dest.getPath(), instanceName);
					pendingDeletes.add(item);
				}
			} else {
				if (fileName.toLowerCase().indexOf(".apk")>0) {
					basePath = storagePath + "/motionelfapk" + "/";
					// Example: storagePath "/mnt/sdcard" and instanceName "com.x" give
					// "/mnt/sdcard/motionelfapk/com.x.apk".
					instancePath = basePath + instanceName + ".apk";
					dest = new File(instancePath);
					src.renameTo(dest);

					if (canInstallTo(storagePath)) {
						ConfigItem item = new ConfigItem(this, instancePath, instanceName);
						pendingDeletes.add(item);
					}
				}
			}
			if (GamepadState.x9Pending) {
				Log.e("installApk", instanceName);
			}

			// Refreshing before installing lets the moved file appear in the local list.
			refreshLocalGames();
			AppUtils.installApk(activity, instancePath);
		} catch (Exception e) {
			if (e!=null) {
				Log.e("unZipAndMove", e.toString());
			}
		}
	}
	

	/**
	 * A package with no whitelist entry gets a tracking event and an install prompt with no
	 * messages, which goes straight to onPackageChanged; a whitelisted one goes through
	 * promptInstall, which may warn about the missing driver first.
	 */
	public void installLocal(String pkgname, String pkgcnname, boolean isConfig) {
		Section section = new Section(pkgname);
		DefaultTextHolder holder = findLauncherApp(pkgname);
		if (holder == null) {
			BehaviorTracker.getInstance().reportEvent("", pkgcnname);
			handleInstallPrompt(section);
		} else {
			promptInstall(pkgname);
		}
	}

	  
	/**
	 * Records the page title for this instance and sends a tracking event; the name-value pairs
	 * are not used.
	 */
	public void	 onPageStart(String title, String... namevaluepairs) {
		currentPage = title;
		BehaviorTracker.getInstance().reportEvent("", title);
		if (GamepadState.x9Pending) {
			Log.e("onPageStart", title);
		}
	}

	
	/**
	 * Adds an AppInfo to the given list for each installer file on the volume and marks entries
	 * whose package is already installed, loading their icons.
	 */
	public  void collectPackages(File[] localFiles, StorageVolume volume, ArrayList collections) {
		for (int i = 0; i < localFiles.length; i++) {
			if (localFiles[i].getName().toLowerCase().endsWith(".apk")) {
				String filePath = localFiles[i].getPath();
				// AppUtils reads the installer; if it yields nothing, the file is deleted so
				// broken installers stop showing up.
				AppInfo info = AppUtils.createAppInfo(activity, filePath, volume.name);
				if (info != null) {
					collections.add(info);

					// Installed packages get their icon loaded from the package manager instead of
					// the installer.
					if (AppUtils.isPackageInstalled(activity, info.packageName)) {
						info.installed = true;
						info.icon = loadAppIcon(info.packageName);
					}

					String label = info.label;
					if (!label.equals("")) {
						info.label = label;
					}

				} else {
					AppUtils.deleteFile(filePath);
				}
			} else if (localFiles[i].getName().toLowerCase().endsWith("")) {
				String file_name = localFiles[i].getPath();
				String temp = localFiles[i].getName();
				String packageName = extractPackageName(localFiles[i].getName());
				String name = temp;

				int pos = temp.toLowerCase().lastIndexOf("");
				if (pos>0) {
					name = temp.substring(0, pos);
				}
				LogUtil.logDebug("mpkInfo name ="+name+", packageName="+packageName);
				AppInfo info = new AppInfo(name, packageName, file_name, "", volume.name);
				if (AppUtils.isPackageInstalled(activity, packageName)) {
					info.installed = true;
					info.iconPath = "";
					info.icon = loadAppIcon(packageName);
				}
				collections.add(info);

			} else if (localFiles[i].getName().toLowerCase().endsWith("")) {
				String packageName = localFiles[i].getPath();
				String temp = localFiles[i].getName();
				String name = extractMpkPackage(localFiles[i].getName());

				int pos = temp.toLowerCase().lastIndexOf("");
				if (pos>0) {
					temp = temp.substring(0, pos);
				}
				if (GamepadState.x9Pending) {
					Log.e("", "name =" + temp + ", packageName=" + name);
				}
				AppInfo info = new AppInfo(temp, name, packageName, "", volume.name);
				if (AppUtils.isPackageInstalled(activity, name)) {
					info.installed = true;
					String iconPathString = AppUtils.getIconPath(name);
					AppUtils.saveAppIconByPackage(activity, name, iconPathString);
					info.iconPath = iconPathString;
					info.icon = loadAppIcon(name);
				}
				collections.add(info);
			}
		}
	}
	
	/**
	 * When the suffix is found, the part before it is kept, and then only the text after its last
	 * underscore, so a prefix "Racer_com.a.b" gives "com.a.b"; a result of pos 0 or less gives an
	 * empty string.
	 */
	public  String extractPackageName(String packageName) {
		String name = "";
		int pos = packageName.toLowerCase().lastIndexOf("");
		if (pos>0) {
			name = packageName.substring(0, pos);
			String temp = name;
			// An underscore at index 0 does not count, so "_abc" is kept whole.
			int pos2 = temp.toLowerCase().lastIndexOf("_");
			if (pos2>0) {
				name = name.substring(pos2+1);
			}
		}
		return name;
	}

	/**
	 * Pauses running tasks before clearing their list so no task keeps running without being
	 * tracked.
	 */
	public void reset() {
		pauseAllTasks();
		downloadTasks.clear();

		collections.clear();
		storages.clear();
		installedGames.clear();
		localGames.clear();

		// Other objects still holding this instance see the emptied lists and a null activity.
		instance = null;
		activity = null;
	}

	/**
	 * Removes the first collection with this id, saves the list and tells the activity to reload
	 * collections.
	 */
	public void removeCollection(int id) {
		for (int index = 0; index < collections.size(); index++) {
			AppInfo2 collection = (AppInfo2)collections.get(index);
			if (collection.getId() == id) {
				collections.remove(collection);
				saveCollections();
				Result pResult = new Result(0, "get_local_collection", "");
				activity.handleResponse(pResult);
				break;
			}
		}
	}


	


	/**
	 * Unpacks an archive file into the external tempapk folder and installs the first .apk in its
	 * top folder, then queues the archive for deletion if it lies on an internal or primary
	 * volume.
	 */
	public void unzipAndInstall(String AppName, String pkgname) {

		File archiveFile = new File(AppName);
		String localFileName = archiveFile.getName();

		if (localFileName.toLowerCase().endsWith("")) {
			if (BackgroundTable.unzipState == 1) {
				String text = activity.getString(R.string.str_unzip_wait);
				Message message = new Message();
				message.obj = text;
				DialogManager.getInstance().unzipHandler.sendMessage(message);
				return;
			}

			String name = "";
			name = localFileName;
			if (AppUtils.isEmpty(name)) {
				name = localFileName.toLowerCase().replace("","");
			}
			DialogManager.getInstance().setProgressText(name);
			if (GamepadState.x9Pending) {
				Log.e("unzipAndInstall", "find dpk file:" + AppName);
			}

			String temp = externalStoragePath();
			String dirName = temp + "/tempapk" + "/";

			// AppUtils.rootFolder names the top folder the unpack produced; its last path part
			// replaces pkgname, which is also the name stored with the queued delete.
			if (AppUtils.unzipApkBundle(archiveFile,dirName)) {
				// With no top folder found, the method returns and the archive is not queued for
				// deletion.
				if (AppUtils.rootFolder.equals("")) {
					return;
				}

				pkgname = new File(AppUtils.rootFolder).getName();
				if (GamepadState.x9Pending) {
					Log.e("unzipAndInstall", "find dpk file:" + pkgname);
				}

				temp = dirName;
				File catchromDir = new File(temp, pkgname);
				if (catchromDir.exists() && catchromDir.isDirectory()) {
					File[] fs = catchromDir.listFiles();
					for (int i = 0; i < fs.length; i++) {
						if (fs[i].getName().toLowerCase().endsWith(".apk")) {
							String apkfilepath = fs[i].getPath();
							if (GamepadState.x9Pending) {
								Log.e("copy apk", fs[i].getPath());
							}
							if (!apkfilepath.equals("")) {
								AppUtils.installApk(activity, apkfilepath);
							}
							break;
						}
					}
				}
			}

		}
		if (localFileName.toLowerCase().endsWith("")) {
			if (BackgroundTable.unzipState == 1) {
				String text = activity.getString(R.string.str_unzip_wait);
				Message message = new Message();
				message.obj = text;
				DialogManager.getInstance().unzipHandler.sendMessage(message);
				return;
			}

			String name = "";
			name = localFileName.replace("","");
			if (AppUtils.isEmpty(name)) {
				name = localFileName.toLowerCase().replace("", "");
			}
			DialogManager.getInstance().setProgressText(name);

			if (GamepadState.x9Pending) {
				Log.e("unzipAndInstall", "find mpk file:" + AppName);
			}

			String temp = externalStoragePath();

			String dirName = temp + "/tempapk" + "/";
			if (AppUtils.unzipFile(archiveFile, dirName)) {
				if (AppUtils.rootFolder.equals("")) {
					return;
				}

				pkgname = new File(AppUtils.rootFolder).getName();

				if (GamepadState.x9Pending) {
					Log.e("unzipAndInstall", "find mpk file:" + pkgname);
				}
				temp = dirName;

				File catchromDir = new File(temp, pkgname);
				File obbDir = new File(temp, pkgname + "/Android/obb");
				File catchromDir2 = new File(temp, pkgname + "/Android/data");

				// Copying the archive's Android/data and Android/obb folders runs on its own
				// thread while the apk install below starts at once.
				new Thread(new CopyDirsTask(this, catchromDir2, obbDir)).start();


				if (catchromDir.exists() && catchromDir.isDirectory()) {
					File[] fs = catchromDir.listFiles();
					for (int i = 0; i < fs.length; i++) {
						if (fs[i].getName().toLowerCase().endsWith(".apk")) {
							String apkfilepath = fs[i].getPath();
							if (GamepadState.x9Pending) {
								Log.e("copy apk", fs[i].getPath());
							}
							if (!apkfilepath.equals("")) {
								AppUtils.installApk(activity, apkfilepath);
							}
							break;
						}
					}
				}
			}
		}

		// Runs for every call that was not stopped early; pkgname stays the caller's value when no
		// unpack changed it.
		String target = stripSuffixPath(AppName);
		if (canInstallTo(target)) {
			ConfigItem item = new ConfigItem(this, AppName, pkgname);
			pendingDeletes.add(item);

		}

	}
	
	/**
	 * Returns the text before the last occurrence of the suffix, or an empty string when it is not
	 * found after index 0.
	 */
	public String extractMpkPackage(String packageName) {
		String name = "";
		int pos = packageName.toLowerCase().lastIndexOf("");
		if (pos>0) {
			name = packageName.substring(0, pos);
		}
		return name;
	}
	
	/**
	 * Rebuilds local and installed game lists only when the storage CRC changed since the last
	 * call, and records the new CRC so refreshStorages stops notifying.
	 */
	public void onStorageChanged() {
		if (storageCrc != savedStorageCrc) {
			savedStorageCrc = storageCrc;
			refreshLocalGames();
			refreshInstalledGames();
		}


		
	}

	/**
	 * Sends a help-click event whose source field depends on whether tag is 0.
	 */
	public void reportHelpClick(int tag) {
		HashMap hashMap = new HashMap();
		String text = "";
		if (tag == 0) {
			text = "";
		} else {
			text = "";
		}
		hashMap.put("From", text);
		MobclickAgent.onEvent(activity, "handle_self_help", hashMap);
	}

	/**
	 * Sends one download event per call, keyed by game name; the package name is not used.
	 */
	public void reportDownload(String packageName, String name) {
		HashMap hashMap = new HashMap();
		hashMap.put("GameName", name);
		MobclickAgent.onEvent(activity, "Download", hashMap);
		if (GamepadState.x9Pending) {
			Log.e("Download", name);
		}
	}

	/**
	 * Returns null and logs the stack trace when the package is not installed.
	 */
	public Drawable loadAppIcon(String packageName) {
		PackageManager packageManager = activity.getPackageManager();
		Drawable icon = null;
		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			icon = applicationInfo.loadIcon(packageManager);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}

	/**
	 * Builds a fresh volume list, restores the saved default, makes sure one volume is marked
	 * default, publishes the list, notifies the activity when it changed and pauses downloads
	 * aimed at volumes that vanished.
	 */
	public void refreshStorages() {
		if (activity == null) {
			return;
		}
		// Set to -1 at the start and to 1 once any extra mounted volume is added, so it tells
		// whether the mount scan found one.
		AppState.lastErrorCode = -1;
		// Stays 1 while refreshing; the early return inside the mount scan leaves it at 1 and the
		// old list in place.
		storageStatus = 1;
		SharedPreferences mySharedPreferences = activity.getSharedPreferences("APP_MANAGE_SHARE", 0);
		// A saved default path that no longer exists is dropped, so the default falls back to the
		// primary volume.
		String defaultLocation = mySharedPreferences.getString("", "");
		if (!(new File(defaultLocation).exists())) {
			defaultLocation = "";
		}
		if (GamepadState.x9Pending) {
			Log.e("getDefaultStorage", defaultLocation);
		}
		ArrayList tempStorages = new ArrayList();

		String internalStorageDir = "";
		String externalStorageDir = "";

		StorageVolume externalStorage = null;
		StorageVolume internalStorage = null;
		File dirFile = null;
		// The app files directory becomes volume order 0, but only when it reports free space.
		File dir = new File(activity.getFilesDir().getAbsolutePath(), "/");
		if (dir != null && dir.exists()) {
			internalStorageDir = dir.getAbsolutePath();
			internalStorage = new StorageVolume(internalStorageDir);
			if (internalStorage.freeBytes > 0) {
				if (activity != null) {
					internalStorage.name = activity.getString(R.string.str_storage_internal);
				}
				if (defaultLocation.equals(internalStorageDir)) {
					internalStorage.statusCode = 1;
				}

				// state is the list size at insertion, which setDefaultStorage matches on later.
				internalStorage.state = tempStorages.size();
				internalStorage.order = 0;
				tempStorages.add(internalStorage);
				try {
					String target = ""+internalStorage.apkDir;
					Runtime.getRuntime().exec(target);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}


		}





		// Primary external storage becomes order 1 and is the default when nothing was saved or
		// the saved path is its own.
		dirFile = new File(Environment.getExternalStorageDirectory(), "/");
		if (AppUtils.isExternalStorageMounted() && dirFile != null && dirFile.exists()) {
			externalStorageDir = dirFile.getAbsolutePath();
			externalStorage = new StorageVolume(externalStorageDir);

			if (externalStorage.freeBytes > 0) {
				if (activity != null) {
					externalStorage.name = activity.getString(R.string.str_storage_local);
				}
				// Because the internal volume only takes the default on an exact path match, a
				// missing saved path always lands on external storage.
				if (defaultLocation.equals("") || defaultLocation.equals(externalStorageDir)) {
					externalStorage.statusCode = 1;
				}

				externalStorage.state = tempStorages.size();
				externalStorage.order = 1;
				tempStorages.add(externalStorage);
			}
		}
		// Numbering starts at 1, so the first SD card name is formatted with 1 and the second with
		// 2.
		int sdCardCount = 1; //sdcard数量
		int usbCount = 1;
		// process mount info
		try {
			// Each /proc/mounts line reads "device mountpoint type options ...", so after
			// splitting on spaces items[1] is the mount point and items[2] the file system type.
			Process process = Runtime.getRuntime().exec("cat /proc/mounts");
			InputStream is = process.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader bufferedReader = new BufferedReader(isr);
			String line = "";
			while ((line = bufferedReader.readLine()) != null) {
				if (line.contains("secure")) {
					continue;
				}
				if (line.contains("asec")) {
					continue;
				}
				// The activity can be cleared during this loop; returning here leaves the previous
				// list untouched.
				if (activity == null) {
					return;
				}
				if (line.contains("") || line.contains("") || line.contains("fuse")) {
					String[] items = line.split(" ");
					// More than three fields are required so that items[1] and items[2] exist.
					if (items != null && items.length > 3) {
						String dirName = items[1];
						String type = items[2];
						if ((type.contains("") || type.contains("") || type.contains("fuse")) && !dirName.equals(externalStorageDir) && !dirName.equals(internalStorageDir) && new File(dirName).exists()) {
							StorageVolume newStorage = new StorageVolume(dirName);
							if (GamepadState.x9Pending) {
								Log.i("Mount: ", "find dir:" + dirName + ";size:"+ newStorage.freeBytes+";total size:"+newStorage.totalBytes);
							}
							// A mount with the same total size as the primary or internal volume
							// is taken to be the same device seen again and skipped.
							if (externalStorage != null && newStorage.totalBytes == externalStorage.totalBytes) {
								continue;
							}
							if (internalStorage != null && newStorage.totalBytes == internalStorage.totalBytes) {
								continue;
							}
							if (newStorage.name.contains("private")) {
								continue;
							}
							//跳过100M及以下的存储
							if (newStorage.totalBytes <= 100000000) {
								continue;
							}
							if (newStorage.freeBytes <= 0) {
								continue;
							}
							if (defaultLocation.equals(dirName)) {
								newStorage.statusCode = 1;
							}
							if (newStorage.name.toLowerCase().contains("")) {
								newStorage.name = String.format(activity.getString(R.string.str_storage_u), usbCount);
								usbCount++;
								newStorage.order = 3;

							} else if (newStorage.name.toLowerCase().contains("")) {
								newStorage.name = String.format(activity.getString(R.string.str_storage_u), usbCount);
								usbCount++;
								newStorage.order = 3;
							} else {
								if (newStorage.name.toLowerCase().contains("")) {
									newStorage.name = String.format(activity.getString(R.string.str_storage_sd), sdCardCount);
									sdCardCount++;
									newStorage.order = 2;
								} else {
									newStorage.name = String.format(activity.getString(R.string.str_storage_u), usbCount);
									usbCount++;
									newStorage.order = 3;
								}
							}
							// Extra volumes get order 2 with an SD name or order 3 with a USB
							// name; each name takes the next number from its own counter.
							newStorage.state = tempStorages.size();
							tempStorages.add(newStorage);
							AppState.lastErrorCode = 1;
							// At most five volumes are kept, counting the internal and primary
							// ones.
							if (tempStorages.size() >= 5) {
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Volumes whose apkDir folder does not exist are collected first and removed afterwards,
		// so the list is not changed while it is being walked.
		ArrayList removeList = new ArrayList();
		for (int i = 0; i < tempStorages.size(); i++) {
			StorageVolume tempStorage = (StorageVolume) tempStorages.get(i);
			dirFile = new File(tempStorage.apkDir);
			if (!dirFile.exists()) {
				removeList.add(tempStorage);
			}
		}

		tempStorages.removeAll(removeList);

		boolean has_default = false;
		for (int i = 0; i < tempStorages.size(); i++) {
			StorageVolume temp = (StorageVolume) tempStorages.get(i);
			if (temp.statusCode == 1) {
				has_default = true;
				break;
			}
		}
		// With no default left, the primary volume (order 1) is preferred, then internal (order
		// 0), then the first entry; a list of only SD cards gets its first card.
		if (!has_default) {
			boolean setted = false;
			for (int i = 0; i < tempStorages.size(); i++) {
				StorageVolume temp = (StorageVolume) tempStorages.get(i);
				if (temp.order == 1 ) {
					temp.statusCode = 1;
					setted = true;
					break;
				}
			}
			if (!setted) {
				for (int i = 0; i < tempStorages.size(); i++) {
					StorageVolume temp = (StorageVolume) tempStorages.get(i);
					if (temp.order == 0) {
						temp.statusCode = 1;
						setted = true;
						break;
					}
				}
			}

			if (!setted) {
				if (tempStorages.size() > 0) {
					StorageVolume temp = (StorageVolume) tempStorages.get(0);
					temp.statusCode = 1;
				}
			}
		}

		// The same list object is refilled instead of replaced, so code holding a reference to
		// storages sees the new contents.
		storages.clear();
		storages.addAll(tempStorages);
		tempStorages.clear();
		storageStatus = 0;
		// The CRC covers the joined root paths, so adding, removing or reordering volumes changes
		// it.
		CRC32 crc = new CRC32();
		crc.update(storageSignature().getBytes());
		long temp = crc.getValue();
		storageCrc = temp;
		if (storageCrc != savedStorageCrc) {
			Result pResult = new Result(0, "get_local_storage", "");
			activity.handleResponse(pResult);
		}

		//停用下载列表里不在目标里的下载任务
		ArrayList tasks = new ArrayList();
		for (int i = 0; i < downloadTasks.size(); i++) {
			DownloadTask downloadTask = (DownloadTask) downloadTasks.get(i);
			boolean found = false;
			for (int j = 0; j < storages.size(); j++) {
				StorageVolume localStorage = (StorageVolume) storages.get(j);
				if (localStorage.rootPath.equals(downloadTask.rootPath)) {
					found = true;
					break;
				}
			}
			if (!found) {
				tasks.add(downloadTask);
			}
		}
		// pauseTask cancels and removes each matching task, so downloads bound to a missing volume
		// are dropped, not just held.
		for (int i = 0; i < tasks.size(); i++) {
			DownloadTask downloadTask = (DownloadTask) tasks.get(i);
			if (downloadTask != null) {
				pauseTask(downloadTask.packageName);
			}
		}
	}

		/**
		 * Joins every root path in list order and appends a closing bracket, giving the text that
		 * refreshStorages hashes.
		 */
		public  String storageSignature() {
		String signature = "";
		for (int i = 0; i < storages.size(); i++) {
			StorageVolume storageVolume = (StorageVolume) storages.get(i);
			signature = signature + storageVolume.rootPath;
		}
		return signature+ "]";
	}

	/**
	 * Matches on the task's package name and removes only the first match.
	 */
	public void removeDownloadTask(String pUrl) {
		for (int index = 0; index < downloadTasks.size(); index++) {
			DownloadTask task = (DownloadTask)downloadTasks.get(index);
			if (task.packageName.equals(pUrl)) {
				downloadTasks.remove(task);
				break;
			}
		}
	}

	/**
	 * Exact package-name match; returns null when no task has it.
	 */
	public DownloadTask findDownloadTask(String pUrl) {
		DownloadTask task;
		for (int index = 0; index < downloadTasks.size(); index++) {
			task = (DownloadTask)downloadTasks.get(index);
			if (task.packageName.equals(pUrl)) {
				return task;
			}
		}
		task = null;
		return task;
	}

	/**
	 * Lists installers in each volume's apkDir and altDir, publishes them in localGames and
	 * notifies the activity when the CRC of their package names changes.
	 */
	public void refreshLocalGames() {
		AppUtils.refreshInstalledPackages(activity);
		ArrayList tempGames = new ArrayList();
		boolean found = false;
		for (int index = 0; index < storages.size(); index++) {
			StorageVolume volume = (StorageVolume) storages.get(index);
			// Tracks whether an internal volume is in the list; if refreshStorages dropped it, the
			// internal apk folder is scanned directly below.
			if (volume.order == 0) {
				found = true;
			}
			String dir = volume.apkDir;
			File apkDir  = new File(dir);
			File[] files = apkDir.listFiles();
			if (files != null && files.length != 0) {
				collectPackages(files, volume, tempGames);
			}

			String str2 = volume.altDir;
			File altDir = new File(str2);
			if (altDir.exists()) {
				files = altDir.listFiles();
				if (files != null && files.length != 0) {
					collectPackages(files, volume, tempGames);
				}
			}

		}


		//内置存储
		if (activity != null) {
			// This keeps installers saved in the files directory visible even when that volume
			// reported no free space.
			if (!found) {
				File dir = new File(activity.getFilesDir().getAbsolutePath(), "/");
				if (dir != null && dir.exists()) {
					String internalStorageDir = dir.getAbsolutePath();
					StorageVolume internalStorage = new StorageVolume(internalStorageDir);
					File apkDir;
					File[] files;

					apkDir = new File(internalStorage.apkDir);
					files = apkDir.listFiles();
					if (files != null && files.length > 0) {
						for (int i = 0; i < files.length; i++) {
							if (files[i].getName().toLowerCase().endsWith(".apk")) {
								String filePath = files[i].getPath();
								AppInfo info = AppUtils.createAppInfo(activity, filePath, internalStorage.name);
								if (info != null) {
									tempGames.add(info);

									// Unlike collectPackages, installed entries found here get no
									// icon loaded.
									if (AppUtils.isPackageInstalled(activity, info.packageName)) {
										info.installed = true;
									}

									String label = info.label;
									if (!label.equals("")) {
										info.label = label;
									}

								} else {
									AppUtils.deleteFile(filePath);
								}
							} else if (files[i].getName().toLowerCase().endsWith("")) {
								String filePath = files[i].getPath();
								String temp = files[i].getName();
								String packageName = extractPackageName(files[i].getName());
								String name = temp;

								int pos = temp.toLowerCase().lastIndexOf("");
								if (pos > 0) {
									name = temp.substring(0, pos);
								}
								if (GamepadState.x9Pending) {
									Log.e("", "name =" + name + ", packageName=" + packageName);
								}
								AppInfo info = new AppInfo(name, packageName, filePath, "", internalStorage.name);
								tempGames.add(info);
								if (AppUtils.isPackageInstalled(activity, packageName)) {
									info.installed = true;
									String iconPathString = AppUtils.getIconPath(packageName);
									AppUtils.saveAppIconByPackage(activity, packageName, iconPathString);
									info.iconPath = iconPathString;
									info.icon = loadAppIcon(packageName);
								}
							} else if (files[i].getName().toLowerCase().endsWith("")) {
								String filePath = files[i].getPath();
								String temp = files[i].getName();
								String packageName = extractMpkPackage(files[i].getName());
								String name = temp;
								int pos = temp.toLowerCase().lastIndexOf("");
								if (pos > 0) {
									name = temp.substring(0, pos);
								}
								if (GamepadState.x9Pending) {
									Log.e("", "name =" + name + ", packageName=" + packageName);
								}
								AppInfo info = new AppInfo(name, packageName, filePath, "", internalStorage.name);
								tempGames.add(info);
								if (AppUtils.isPackageInstalled(activity, packageName)) {
									info.installed = true;
									String iconPathString = AppUtils.getIconPath(packageName);
									AppUtils.saveAppIconByPackage(activity, packageName, iconPathString);
									info.iconPath = iconPathString;
									info.icon = loadAppIcon(packageName);
								}
							}
						}
					}
				}
			}
		}

		// The list is refilled in place, like storages.
		localGames.clear();
		localGames.addAll(tempGames);
		tempGames.clear();
		CRC32 tempCRC = new CRC32();
		tempCRC.update(localGamesSignature().getBytes());
		long signature = tempCRC.getValue();
		// The event name matches the one refreshStorages sends, so the activity reloads the same
		// view for both.
		if (signature != localGamesCrc) {
			localGamesCrc = signature;
			Result pResult  = new Result(0, "get_local_storage", "");
			if (activity != null) {
				activity.handleResponse(pResult);
			}
		}
	}

	/**
	 * Joins package names of local games in order and appends a closing bracket; this is the text
	 * hashed into localGamesCrc.
	 */
	public String localGamesSignature() {
		String signature = "";
		for (int i = 0; i < localGames.size(); i++) {
			AppInfo app = (AppInfo)localGames.get(i);
			signature = signature + app.packageName;
		}
		return signature+ "]";
	}

	//下载完成处理
	public void finishDownload(String pUrl) {
		// Matches on the task's package name; an unknown name does nothing.
		DownloadTask task = findDownloadTask(pUrl);
		if (task == null) {
			return;
		}

		String localFile = task.localFile;
		String rootPath = task.rootPath;


		// The task is removed before the file is checked, so a missing or empty file drops the
		// task with no report.
		removeDownloadTask(pUrl);
		if (!AppUtils.isFileNonEmpty(localFile)) {
			return;
		}

		reportDownload(pUrl, task.name);
		// Post-download handling runs on a new thread so the caller returns at once.
		new Thread(new DownloadFinishedTask(this, pUrl, localFile, rootPath)).start();
	}

	/**
	 * Cuts a file path back to its volume root: "/mnt/usb1/motionelfapk/x.apk" gives "/mnt/usb1";
	 * the second folder name is tried only when the first is absent, and a match at index 0 or no
	 * match leaves the path unchanged.
	 */
	public String stripSuffixPath(String targetString) {
		String value = targetString;
		int pos = 0;
		pos = targetString.indexOf("/motionelfapk");
		if (pos>0) {
			value = targetString.substring(0, pos);
		} else {
			pos = targetString.indexOf("/feizhi");
			if (pos>0) {
				value = targetString.substring(0, pos);
			}
		}
		return value;
	}

	/**
	 * Collects installed packages that match any whitelist entry, skipping this app, publishes
	 * them in installedGames and notifies the activity when the CRC of their names changes.
	 */
	public void refreshInstalledGames() {
		if (activity == null) {
			return;
		}
		if (activity != null) {
			AppUtils.refreshInstalledPackages(activity);
		}
		List<PackageInfo> myPackageInfos = new ArrayList<PackageInfo>();
		PackageInfo myPackageInfo = null;
		if (activity != null) {
			myPackageInfos = activity.getPackageManager().getInstalledPackages(0);
		}
		ArrayList<AppInfo> tempGames = new ArrayList<AppInfo>();
		// With an empty whitelist the result is an empty list, which still replaces the old one.
		if (AppState.whitelistedPackages.size() > 0) {
			for (int i = 0; i < myPackageInfos.size(); i++) {
				myPackageInfo = myPackageInfos.get(i);
				if (myPackageInfo == null) {
					continue;
				}
				for (int j = 0; j< AppState.whitelistedPackages.size(); j++) {
					if (AppState.whitelistedPackages.get(j) != null && activity != null && !myPackageInfo.packageName.equals(activity.getPackageName())) {
						DefaultTextHolder item = (DefaultTextHolder) AppState.whitelistedPackages.get(j);
						String targetPackage = item.getText();
						// Whitelist entries match the package itself or one under it, using the
						// same rule as findLauncherApp.
						if (AppUtils.isSamePackageOrChild(targetPackage, myPackageInfo.packageName)) {
							String label = myPackageInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString();
							String packageName = myPackageInfo.packageName;
							String iconPath = AppUtils.getIconPath(packageName);
							AppInfo appInfo = new AppInfo(label, packageName, "", iconPath, "");
							appInfo.icon = loadAppIcon(packageName);
							tempGames.add(appInfo);
							// The break adds each installed package at most once even if several
							// whitelist entries match.
							break;
						}
					}
				}
			}
		}
		installedGames.clear();
		installedGames.addAll(tempGames);
		tempGames.clear();
		CRC32 tempCRC = new CRC32();
		tempCRC.update(installedGamesSignature().getBytes());
		long signature = tempCRC.getValue();
		if (installedGamesCrc != signature) {
			installedGamesCrc = signature;
			Result result = new Result(0, "get_local_games", "");
			if (activity != null) {
				activity.handleResponse(result);
			}
		}
	}

		
		public  String installedGamesSignature() {
			String signature = "";
			for (int i = 0; i < installedGames.size(); i++) {
				AppInfo app = (AppInfo) installedGames.get(i);
				signature = signature + app.packageName;
			}
			return signature + "]";
		}


	/**
	 * Does nothing unless the delete-installer setting is 1; then removes only the first queued
	 * installer recorded for this package.
	 */
	public void deleteInstallerApk(String pkNmae) {
		if (pageSettings == null || pageSettings.getDeleteApk() != 1) {
			return;
		}

		for (int i = 0; i < pendingDeletes.size(); i++) {
			ConfigItem item = (ConfigItem)pendingDeletes.get(i);
			// Matching is by exact string against the value stored in the queued item.
			if (item.value.equals(pkNmae)) {
				String temp = item.name;
				if (GamepadState.x9Pending) {
					Log.e("deleteapk", temp);
				}
				if (activity != null) {
					Toast toast = Toast.makeText(activity,"安装已成功，即将删除安装包文件", Toast.LENGTH_LONG);
					toast.show();
				}
				// The toast appears before deletion starts, and the file work runs on a new
				// thread.
				new Thread(new ClearStateTask(this, temp)).start();
				break;

			}
		}
	}

	/**
	 * Sets the shared BackgroundTable paths under external Android/data for this package and under
	 * the app files directory, then creates each folder that does not exist yet.
	 */
	public void initDirectories() {
		File localExternalFile = new File(Environment.getExternalStorageDirectory(), "/Android/data/"+activity.getPackageName());
		File sdCardRootFile = new File(Environment.getExternalStorageDirectory(), "/");
		File configFile = new File(Environment.getExternalStorageDirectory(), "/Android/data/"+activity.getPackageName());
		String localExternalPath = localExternalFile.getPath();
		String sdCardRootPath = sdCardRootFile.getPath();
		String configPath = configFile.getPath();
		String dataPath = null;
		File testFile = null;
		try {
			// If the files directory cannot be read, the external data folder stands in as the
			// base for the internal paths.
			dataPath = activity.getFilesDir().getAbsolutePath();
		} catch (Exception e) {
			dataPath = localExternalFile.getAbsolutePath();
		}

		//初始化路径
		BackgroundTable.baseUrl = localExternalPath + "/temp" + "/";
		// cacheDir is the external storage root itself; unzipAndMove moves unpacked folders there.
		BackgroundTable.storageRoot = localExternalPath + "/apk" + "/";
		BackgroundTable.cacheDir = sdCardRootPath +"/";
		BackgroundTable.suffixText = dataPath + "/cache" + "/";
		BackgroundTable.defaultLabel = dataPath + "/temp" + "/";
		BackgroundTable.prefixText = dataPath + "/use" + "/";
		BackgroundTable.iconUrl = configPath+"/cfg" + "/";
		BackgroundTable.thumbUrl = dataPath + "/use" + "/gamepic" +"/";


		// mkdirs results are not checked, so a folder that cannot be created shows up only when
		// later file work fails.
		testFile = new File(BackgroundTable.baseUrl);
		if (!testFile.exists()) {
			testFile.mkdirs();
		}

		testFile = new File(BackgroundTable.storageRoot);
		if (!testFile.exists()) {
			testFile.mkdirs();
		}

		testFile = new File(BackgroundTable.suffixText);
		if (!testFile.exists()) {
			testFile.mkdirs();
		}

		testFile = new File(BackgroundTable.defaultLabel);
		if (!testFile.exists()) {
			testFile.mkdirs();
		}

		testFile = new File(BackgroundTable.prefixText);
		if (!testFile.exists()) {
			testFile.mkdirs();
		}

		testFile = new File(BackgroundTable.iconUrl);
		if (!testFile.exists()) {
			testFile.mkdirs();
		}

		testFile = new File(BackgroundTable.thumbUrl);
		if (!testFile.exists()) {
			testFile.mkdirs();
		}

	}


	/**
	 * Cancels and removes the first task whose package matches pUrl or is under it, so the task
	 * can no longer be resumed from this list.
	 */
	public void pauseTask(String pUrl) {
		synchronized (downloadTasks) {
			for (int i = 0; i < downloadTasks.size(); i++) {
				DownloadTask task = (DownloadTask) downloadTasks.get(i);
				if (AppUtils.isSamePackageOrChild(pUrl, task.packageName)) {
					BehaviorTracker.getInstance().reportEvent("", task.name);
					task.cancel();
					downloadTasks.remove(task);
					break;
				}
			}
		}
	}

	/**
	 * Returns the first volume marked default without the folder check or fallback that
	 * findActiveStorage applies, so it can return null.
	 */
	public StorageVolume getDefaultStorage() {
		StorageVolume volume;
		for (int index = 0; index < storages.size(); index++) {
			volume = (StorageVolume)storages.get(index);
			if (volume.statusCode == 1) {
				return volume;
			}
		}
		volume = null;
		return volume;
	}

	/**
	 * Matches on the task url, unlike the lookups that match on package names.
	 */
	public boolean hasTaskFor(String pUrl) {
		boolean bool = false;
		int index = 0;
		while (index < downloadTasks.size()) {
			if (((DownloadTask)downloadTasks.get(index)).url.equals(pUrl)) {
				bool = true;
				break;
			}
			index++;
		}
		return bool;
	}

	/**
	 * Parses the activity's stored collection JSON; a parse error keeps the entries read before
	 * it.
	 */
	public void loadCollections() {
		String str = activity.getBannerUrl();
		collections.clear();
		if (str != null && !str.equals("")) {
			try {
				JSONArray array = new JSONArray(str);
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					AppInfo2 localSet = new AppInfo2(item);
					collections.add(localSet);

				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pauses the first matching task but keeps it in the list, so resumeTask can continue it.
	 */
	public void stopTask(String pUrl) {
		synchronized (downloadTasks) {
			for (int i = 0; i < downloadTasks.size(); i++) {
				DownloadTask task = (DownloadTask) downloadTasks.get(i);
				if (AppUtils.isSamePackageOrChild(pUrl, task.packageName)) {
					BehaviorTracker.getInstance().reportEvent("", task.name);
					task.pause();
					if (GamepadState.x9Pending) {
						Log.e("doStop", pUrl);
					}
					break;
				}
			}
		}
	}


	/**
	 * Serialises all collections and forwards them to the activity as message what 4.
	 */
	public void saveCollections() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < collections.size(); i++) {
			AppInfo2 localSet = (AppInfo2)collections.get(i);
			array.put(localSet.toJson());
		}
		String temp = array.toString();
		// Unchanged JSON is not forwarded again.
		if (!temp.equals(lastCollectionJson)) {
			lastCollectionJson = temp;
			Message msg   = new Message();
			msg.what = 4;
			msg.obj = temp;
			activity.forwardMessage(msg);
		}
	}


	/**
	 * Cancels and removes the first task whose package matches, the same steps as pauseTask.
	 */
	public void cancelTask(String pUrl) {
		synchronized (downloadTasks) {
			for (int i = 0; i < downloadTasks.size(); i++) {
				DownloadTask task = (DownloadTask) downloadTasks.get(i);
				if (AppUtils.isSamePackageOrChild(pUrl, task.packageName)) {
					BehaviorTracker.getInstance().reportEvent("", task.name);
					task.cancel();
					downloadTasks.remove(task);
					break;
				}
			}
		}
	}

	/**
	 * Returns the live list, not a copy; code walking it should lock on it like the methods here
	 * do.
	 */
	public ArrayList getDownloadTasks() {
		return downloadTasks;
	}

	/**
	 * Resets the first matching task's status so it can run again.
	 */
	public void resumeTask(String pUrl) {
		synchronized (downloadTasks) {
			for (int i = 0; i < downloadTasks.size(); i++) {
				DownloadTask task = (DownloadTask) downloadTasks.get(i);
				if (AppUtils.isSamePackageOrChild(pUrl, task.packageName)) {
					BehaviorTracker.getInstance().reportEvent("", task.name);
					task.resetStatus();
					if (GamepadState.x9Pending) {
						Log.e("doContinue", pUrl);
					}
					break;
				}
			}
		}
	}

	/**
	 * Returns the volume name for a known root path, otherwise the last path part, so
	 * "/mnt/media_rw/ABCD" gives "ABCD" and null or empty input gives an empty string.
	 */
	public String getStorageLabel(String pUrl) {
		if (pUrl == null || pUrl.equals("")) {
			return "";
		}
		StorageVolume volume;
		int index = 0;
		for (;index < storages.size(); index++) {
			volume = (StorageVolume)storages.get(index);
			if (volume.rootPath.equals(pUrl)) {
				return volume.name;
			}
		}
		// A slash only at index 0 is not used, so "/data" comes back whole.
		index = pUrl.lastIndexOf("/");
		if (index > 0) {
			return pUrl.substring(index+1);
		}

		return pUrl.substring(0);
	}

	/**
	 * Restores tasks from the activity's stored JSON and sets each to status 2; a parse error
	 * keeps the tasks read before it.
	 */
	public void loadDownloadTasks() {
		String str = activity.getPromotionUrl();
		downloadTasks.clear();
		if (str == null || str.equals("")) {
			return;
		}
		try {
			JSONArray array = new JSONArray(str);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				DownloadTask task = new DownloadTask(item);
				downloadTasks.add(task);
				task.status = 2;
			}
			return;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the file path of the last local game whose package matches, not the first, or an
	 * empty string when none does.
	 */
	public String getLocalGameName(String pName) {
		String name = "";
		for (int i = 0; i < localGames.size(); i++) {
			AppInfo app = (AppInfo) localGames.get(i);
			// buildStatusPayload treats a non-empty result as proof that an installer exists.
			name = app != null && AppUtils.isSamePackageOrChild(pName, app.packageName) ? app.filePath : name;
		}
		return name;
	}

	/**
	 * Stored settings also set two GamepadState flags; when only defaults are used, those flags
	 * keep their current values.
	 */
	public  void loadSettings() {
		String settings = activity.getFunctionSetting();
		if (settings == null || settings.equals("")) {
			pageSettings = new MotionSettings();
		} else {
			// Flags are true only for the value 1.
			pageSettings = new MotionSettings(settings);
			GamepadState.rootRequested = pageSettings.getHandHandler() == 1;
			GamepadState.testFlagF = pageSettings.getClearData() == 1;
		}
	}

	/**
	 * Returns the first task whose package matches pkg or is under it, or null.
	 */
	public DownloadTask findTaskByPackage(String pkg) {
		DownloadTask task;
		for (int index = 0; index < downloadTasks.size(); index++) {
			task = (DownloadTask)downloadTasks.get(index);
			if (AppUtils.isSamePackageOrChild(pkg, task.packageName)) {
				return task;
			}
		}
		task = null;
		return task;
	}

	
	/**
	 * Loads the four status texts from resources and clears the last shown texts.
	 */
	public void loadStatusStrings() {
		disconnectInactiveText = activity.getResources().getString(R.string.str_dm_disconnect_notactive);
		connectedInactiveText = activity.getResources().getString(R.string.str_dm_connected_notactive);
		disconnectActiveText = activity.getResources().getString(R.string.str_dm_disconnect_active);
		connectedActiveText = activity.getResources().getString(R.string.str_dm_connected_active);
		lastMessage = "";
		lastTip = "";
		lastHint = "";
		lastStatus = "";
	}
	  
	/**
	 * Builds install and download state for one package and returns it only when its JSON differs
	 * from the last payload returned; configCrc is shared across packages, so alternating packages
	 * always produce a payload.
	 */
	public DownloadState buildStatusPayload(String packageName) {
		DownloadState statusPayload = new DownloadState();
//		0 未安装，1 已安装
		int isInstalled = AppUtils.isPackageInstalled(activity, packageName) ? 1 : 0;
//		0 安装包不存在 1 安装包存在 -1 已安装
		int installerExists = isInstalled == 0 ? (!getLocalGameName(packageName).equals("") ? 1 : 0) : -1;
//		0 暂停 1 继续 -1 NULL
		int actionType = -1;
//		进度 0-100
		int progress = 0;
//		-1 缺省
		int enableDownload = -1;
		// Download state is filled in only when the package is not installed and no local
		// installer exists; otherwise actionType stays -1 and progress 0.
		if (isInstalled == 0) {
			if (installerExists == 0) {
				DownloadTask task = findTaskByPackage(packageName);
				if (task != null) {
					if (task.isPaused()) {
						actionType = 0;
					} else if (task.canStart()) {
						actionType = 1;
					} else {
						actionType = -1;
						enableDownload  = 1;
					}
					if (task.fileSize != 0) {
						// The 100L makes the product long before dividing, and the zero check
						// avoids division by zero; 512 of 2048 bytes gives 25.
						progress = (int) ((task.completeSize * 100L) / task.fileSize);
					}
				} else {
					actionType = -1;
					enableDownload  = 1;
				}
			}
		}
		statusPayload.setInstalled(isInstalled);
		statusPayload.setApkExists(installerExists);
		statusPayload.setDownloadStatus(actionType);
		statusPayload.setNumProcess(progress);
		statusPayload.setEnableDownload(enableDownload);
		JSONObject custom = statusPayload.toJson();
		// A payload that cannot be turned into JSON returns null and leaves configCrc unchanged.
		if (custom == null) {
			statusPayload = null;
		} else {
			CRC32 crc32 = new CRC32();
			crc32.update(custom.toString().getBytes());
			long crc = crc32.getValue();
			// Repeating the same state twice in a row returns null the second time, so callers
			// send only changes.
			if (crc != configCrc) {
				configCrc = crc;
			} else {
				statusPayload = null;
			}
		}
		return statusPayload;
	}


	/**
	 * Saves the settings as JSON through the activity; nothing is saved while pageSettings is
	 * null.
	 */
	public void applySettingsToActivity() {
		if (pageSettings != null) {
			String myString  = pageSettings.toJson();
			activity.saveFunctionSetting(myString);
		}
	}

	/**
	 * Returns the first whitelist entry that is pkgname or a parent of it, or null.
	 */
	public DefaultTextHolder findLauncherApp(String pkgname) {
		DefaultTextHolder textHolder;
		int index = 0;
		while (index < AppState.whitelistedPackages.size()) {
			textHolder = (DefaultTextHolder) AppState.whitelistedPackages.get(index);
			if (AppUtils.isSamePackageOrChild(textHolder.getText(), pkgname)) {
				return textHolder;
			}
			index++;
		}
		textHolder = null;
		return textHolder;
	}

	/**
	 * Serialises all tasks and forwards them as message what 5 only when the JSON changed; nothing
	 * is sent while the activity is null.
	 */
	public void saveDownloadTasks() {
		if ( activity != null) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < downloadTasks.size(); i++) {
				DownloadTask temp = (DownloadTask)downloadTasks.get(i);
				array.put(temp.toJson());
			}

			String jsonString = array.toString();
			if (!jsonString.equals(lastDownloadJson)) {
				lastDownloadJson = jsonString;
				Message pMessage = new Message();
				pMessage.what = 5;
				pMessage.obj = jsonString;
				activity.forwardMessage(pMessage);
			}
		}
	}

	/**
	 * Root of primary external storage, used as the base of the tempapk unpack folder.
	 */
	public  String externalStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Builds an install prompt that may warn about the missing driver and passes it to
	 * handleInstallPrompt, which shows that warning with count 1.
	 */
	public void promptInstall(String packageName) {
		BehaviorTracker.getInstance().reportEvent("", packageName);
		Section section = new Section(packageName);
		String title = "";
		String id = "";
		String checkTitle =  activity.getResources().getString(R.string.str_air_config);
		// The warning is added when driverType is 0 or less and the package name does not end with
		// the configured air-config text.
		if (DeviceExtras.driverType <= 0 && !packageName.endsWith(checkTitle)) {
			//未安装虚拟驱动提示
			title = activity.getResources().getString(R.string.detect_no_drive);
		}
		if (!title.equals("")) {
			section.items.add(title);
		}
		if (!id.equals("")) {
			section.items.add(id);
		}
		// With no warning queued, handleInstallPrompt goes straight to notifying the activity.
		handleInstallPrompt(section);
	}

	//暂停所有正在运行的任务
	public void pauseAllTasks() {
		// Holds the list lock so no other method here adds or removes tasks while they are paused.
		synchronized (downloadTasks) {
			for (int i = 0; i < downloadTasks.size(); i++) {
				DownloadTask task = (DownloadTask) downloadTasks.get(i);
				// Only tasks that canStart reports true are paused; the others are left as they
				// are.
				if (task.canStart()) {
					task.pause();
				}
			}
		}
	}

	//更多推荐页面点击量
	public void reportRecommendMore(String from) {
		// Sends a more-recommendations click event tagged with the given source.
		HashMap hashMap = new HashMap();
		hashMap.put("game", from);
		MobclickAgent.onEvent(activity, "RecomMoreClickNum", hashMap);
	}

	/**
	 * Returns the default volume when its apkDir still exists; otherwise picks and marks primary,
	 * then internal, then the first volume, returning null only when the list is empty.
	 */
	public StorageVolume findActiveStorage() {
		StorageVolume activeStorage = null;

		for (int i = 0; i < storages.size(); i++) {
			activeStorage =  (StorageVolume) storages.get(i);
			if (activeStorage.statusCode == 1) {
				if (new File(activeStorage.apkDir).exists()) {
					return activeStorage;
				} else {
					// The stale volume loses its flag and the scan stops at once, so other flagged
					// volumes are not considered.
					activeStorage.statusCode = 0;
					break;
				}
			}
		}

		// The chosen fallback gets statusCode 1, so later calls find it directly.
		for (int i = 0; i < storages.size(); i++) {
			activeStorage =  (StorageVolume) storages.get(i);
			if (activeStorage.order == 1) {
				activeStorage.statusCode = 1;
				return activeStorage;
			}
		}

		for (int i = 0; i < storages.size(); i++) {
			activeStorage =  (StorageVolume) storages.get(i);
			if (activeStorage.order == 0 ) {
				activeStorage.statusCode = 1;
				return activeStorage;
			}
		}
		// This also covers a list of only order 2 or 3 volumes.
		if (storages.size() > 0) {
			activeStorage =  (StorageVolume) storages.get(0);
			activeStorage.statusCode = 1;
		}

		return activeStorage;
	}



	/**
	 * Sends a recommendation click event only while an activity exists.
	 */
	public void reportRecommendClick(String from) {
		if (activity !=null) {
			HashMap hashMap = new HashMap();
			hashMap.put("name", from);
			MobclickAgent.onEvent(activity, "RecomClickNum", hashMap);
		}
	}

	/**
	 * Makes the next buildStatusPayload call return a payload even if nothing changed.
	 */
	public  void resetConfigCrc() {
		configCrc = 0;
	}

	public  void onPageEvent(String from) {
	}

	/**
	 * Sends a community click event with a fixed name field.
	 */
	public void reportCommunityClick() {
		HashMap hashMap = new HashMap();
		hashMap.put("Name", "");
		MobclickAgent.onEvent(activity, "CommunityClick", hashMap);
	}

	/**
	 * Linear, exact-match search of the config package list.
	 */
	public boolean isConfigPackage(String packageName) {
		for (String temp: (ArrayList<String>) configPackages) {
			if (packageName.equals(temp)) {
				return true;
			}
		}
		return false;
	}

	// 推广项: 网址打开网页, 游戏id打开游戏详情
	public void respondToActionData(ActionData action, Context context) {
		if (action == null || action.value == null || action.value.equals("")) {
			return;
		}
		// Web addresses open in the web view activity; the new-task flag is needed because context
		// may not be an activity.
		if (action.value.startsWith("http")) {
			Intent intent = new Intent(context, ActivityX5WebView.class);
			intent.putExtra("path", action.value);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (activity != null) {
			try {
				Bundle bundle = new Bundle();
				// Any other value is treated as a game id and sent to the main handler as message
				// what 2; text that is not a number is logged and ignored.
				bundle.putInt("gameid", Integer.parseInt(action.value));
				Message msg = new Message();
				msg.what = 2;
				msg.obj = bundle;
				activity.mainHandler.sendMessage(msg);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	// 重新进入当前游戏
	public void restartGame(Context context) {
		// Relaunches the package recorded as the current mode, except when it is empty or the
		// key-mapping test value.
		String packageName = FloatingConfig.currentMode;
		if (packageName != null && !packageName.equals("") && !packageName.equals("test_keymapping")) {
			AppUtils.launchApp(context, packageName);
		}
	}

	// 已登录账号: 登录后保存的用户信息非空
	public boolean isLoggedin(Context context) {
		// Reads the saved user info from the "sp_name_main" preferences; a missing value counts as
		// logged out.
		String userInfo = context.getSharedPreferences("sp_name_main", Context.MODE_APPEND).getString("user_info", "");
		return !userInfo.equals("");
	}

	/**
	 * A case-sensitive substring check on Build.MODEL for a fixed marker.
	 */
	public  boolean isMiBox() {
		String str2 = Build.MODEL;
		return str2.contains("MiBOX");
	}

	/**
	 * Goes through getInstance, so calling it before any instance exists creates one.
	 */
	public boolean isLauncherApp(String packageName) {
		for (AppInfo appInfo: (ArrayList<AppInfo>) AppManager.getInstance().installedGames) {
			if (packageName.equals(appInfo.packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first launcher entry for the package with its label, falling back to the
	 * activity class name, and icon; returns null when the cache is not loaded or has no match.
	 */
	public AppInfo findLauncherActivity(String packageName) {
		if (launcherActivities != null) {
			AppInfo appInfo = null;
			ResolveInfo info = null;
			synchronized (launcherActivities) {
				PackageManager pm = activity.getPackageManager();
				for (int i = 0; i < launcherActivities.size(); i++) {
					info = (ResolveInfo) launcherActivities.get(i);
					if (info.activityInfo.packageName.equals(packageName)) {
						appInfo = new AppInfo();
						CharSequence sequence = info.loadLabel(pm);
						String label = (sequence == null ? info.activityInfo.name : sequence).toString();
						appInfo.name = label;
						appInfo.packageName = info.activityInfo.packageName;
						appInfo.icon = info.activityInfo.loadIcon(pm);

						return appInfo;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns true only on the matched device model when the primary volume's total size is below
	 * 4 GiB; other devices always get false.
	 */
	public boolean hasLargeInternalStorage() {
		boolean value = false;
		if (!isMiBox()) {
			return value;
		}
		for (int i = 0; i < storages.size(); i++) {
			StorageVolume tempStorage = (StorageVolume) storages.get(i);
			if (tempStorage.order == 1) {
				// The (long) cast keeps the product from overflowing int: 1024 * 1024 * 1024 * 4 =
				// 4,294,967,296 bytes.
				if (tempStorage.totalBytes < 1024 * 1024 * 1024 * (long) 4) {
					value = true;
				}
				break;
			}
		}
		return value;
	}


	//公共接口与内部方法 结束


	

}
