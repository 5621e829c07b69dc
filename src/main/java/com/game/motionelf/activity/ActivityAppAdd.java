package com.game.motionelf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.b.AppInfo;
import com.game.motionelf.cache.AppManager;
import com.tormeren.config.ConfigFactory;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;
import com.tormeren.config.ProfileStore;

import java.io.File;

/**
 * "Add game" from My games: lists the other installed apps; picking one gives it a local
 * key-mapping config (cfg/<package>.local.fdg, the default layout), which is what puts a game on
 * the My games page, then tells the key-mapping service and closes.
 */
public class ActivityAppAdd extends ActivityBase {

	public Handler handler = new AppAddHandler(this);
	View loadingView = null;
	View placeholderView = null;
	int focusIndex = 0;
	int selectedIndex = -1;
	private GridView gridView = null;
	private AppListAdapter adapter = null;
	private String addedPackage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_app_selection);
		loadingView = findViewById(R.id.img_loading);
		gridView = (GridView) findViewById(R.id.layout_gv);
		adapter = new AppListAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AppAddItemClickListener(this));
		gridView.setOnItemSelectedListener(new AppAddItemSelectedListener(this));
		gridView.setOnKeyListener(new AppAddKeyListener(this));
		gridView.setOnFocusChangeListener(new AppAddFocusListener(this));
		loadingView.setVisibility(View.VISIBLE);
		AppManager.getInstance().loadLauncherActivities();
		new Thread(new AppAddInitTask(this)).start();
	}

	/**
	 * The launcher apps are built: they fill the grid and the loading view goes.
	 */
	public void refreshList() {
		adapter.setItems(AppManager.getInstance().launcherApps);
		// Posted to the handler built with this activity, so the loading view is hidden on the
		// main thread.
		handler.post(new AppAddHideTask(this));
		AppUtils.requestFocusForce(gridView);
	}

	/**
	 * The app picked in the grid is added: its config is written, and the page closes 500 ms
	 * later.
	 */
	public void onDownloadDone(AppInfo app) {
		// A second pick while the first is being added is ignored. addedPackage is set once and is
		// not cleared here.
		if ((app == null) || (addedPackage != null)) {
			return;
		}
		addedPackage = app.packageName;
		loadingView.setVisibility(View.VISIBLE);
		ProfileSet sets = new ProfileSet();
		Profile profile = ConfigFactory.createDefaultConfig();
		sets.portraitProfiles.add(profile);
		// The landscape profile is built from profile.copy(), not from the portrait object itself.
		sets.landscapeProfiles.add(ConfigFactory.rebuildConfig(profile.copy()));
		// The profile is registered in the store before the file write starts.
		ProfileStore.putLocalProfile(addedPackage, sets);
		ProfileStore.writeAsync(new File(ProfileStore.cfgDir, addedPackage + ".local.fdg"), null, sets);
		handler.postDelayed(new AppAddFinishTask(this), 500L);
	}

	public void sendAddGameBroadcast() {
		// Nothing is sent until a game has been picked.
		if (addedPackage == null) {
			return;
		}
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "add_game");
		intent.putExtra("extra", addedPackage);
		sendBroadcast(intent);
	}
}
