/*
 * Singleton page fragment listing the user's games in a grid that ends with an add-game tile, with
 * add and delete of game entries. onCreateView inflates the layout once and bindViews hooks the
 * grid to its key, focus, click and long-click listeners. On show it sends refreshHandler to the
 * parent as message what 1, sets pendingFocus and posts GridFocusRunnable, while hideLoading posts
 * RefreshRunnable to rebuild the list through refreshAfterAdd. refreshHandler also receives load
 * results and the delete message that leads to refreshAfterDelete. setUpAnchor must precede view
 * creation, because bindViews reads the anchor's id.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityAppAdd;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.MyGameAdapter;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.b.AppInfo;
import com.mobile.activity.mobile_activity_common_dialog;

import java.util.ArrayList;

public class MyGamesFragment extends BaseFragment {
	/**
	 * Set only by getInstance, which creates it on the first call.
	 */
	private static MyGamesFragment instance;
	Context context;
	GridView gridView;
	View upAnchor;

	static {
		instance = null;
	}

	public MyGamesFragment() {
		this.context = null;
		this.emptyText = null;
		this.progressBar = null;
		this.container = null;
		this.rootView = null;
		this.pendingFocus = false;
		this.dataLoaded = false;
		this.adapter = null;
		this.loadingView = null;
		// An empty pendingPackage makes requestGameInfo do nothing until a long press sets a
		// package.
		this.pendingPackage = "";
		this.upAnchor = null;
	}

	public static MyGamesFragment getInstance() {
		if (instance == null) {
			instance = new MyGamesFragment();
		}
		return instance;
	}

	private TextView emptyText = null;
	private ProgressBar progressBar = null;
	private RelativeLayout container = null;
	private View rootView = null;
	/**
	 * Runs 100 ms after onShow and acts only while pendingFocus is still true, so an onHide in
	 * between cancels its effect.
	 */
	Runnable focusRunnable = new GridFocusRunnable(this);
	boolean pendingFocus = false;
	/**
	 * Handles load results (what 10) and the delete rebuild (what 101); it is also handed to the
	 * parent and to the background directory loader.
	 */
	Handler refreshHandler = new MyGamesHandler(this);
	private boolean dataLoaded = false;
	private MyGameAdapter adapter = null;
	private ProgressBar loadingView = null;

	@Override
	public void onShow() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = this.refreshHandler;
		this.parentHandler.sendMessage(msg);
		// Must be set before focusRunnable runs, since that runnable checks it; onHide clears it.
		this.pendingFocus = true;
		// hideLoading also posts the list rebuild, so every show reloads the games.
		hideLoading();
		new Handler().postDelayed(focusRunnable, 100);
		AppManager.getInstance().onPageStart("我的", new String[0]);
	}

	public void setUpAnchor(View anchor) {
		this.upAnchor = anchor;
	}

	@Override
	public void onHide() {
		// Clearing the flag stops a still-pending GridFocusRunnable from moving focus after the
		// page is hidden.
		this.pendingFocus = false;
		if (this.gridView != null) {
			this.gridView.setSelection(-1);
		}
	}

	/**
	 * Sends only the handler hand-off message, without the focus and reload steps of onShow.
	 */
	public void requestRefresh() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = this.refreshHandler;
		this.parentHandler.sendMessage(msg);
	}

	public boolean isRefreshing = false;
	public int selectedIndex = -1;

	/**
	 * Starts a background directory load for the long-pressed package, reporting to
	 * refreshHandler; skipped while pendingPackage is empty.
	 */
	public void requestGameInfo() {
		if (!this.pendingPackage.equals("")) {
			AppManager.getInstance().loadDirectoryInBackground(this.pendingPackage, this.refreshHandler);
		}
	}

	/**
	 * Returns -1 before the grid is bound, matching the grid's own no-selection value.
	 */
	public int getSelectedPosition() {
		if (this.gridView != null) {
			return this.gridView.getSelectedItemPosition();
		}
		return -1;
	}

	public void onIdle() {
	}

	/**
	 * Hides the spinner if bound, then always posts RefreshRunnable 50 ms later, so onShow,
	 * onResume and a successful load result each trigger a full list rebuild.
	 */
	public void hideLoading() {
		if (this.loadingView != null) {
			this.loadingView.setVisibility(View.INVISIBLE);
		}
		new Handler().postDelayed(new RefreshRunnable(this), 50);
	}

	public void onEmptyReady() {
	}

	/**
	 * Opens the add-game screen only when driverType is above 0 and x9Type equals 1; otherwise a
	 * short toast shows the string for the first failed check, driver first.
	 */
	public void openAddGame() {
		if (DeviceExtras.driverType <= 0) {
			Toast.makeText(this.context, getResources().getString(R.string.str_no_driver_add_game), 0).show();
		} else if (DeviceExtras.x9Type != 1) {
			Toast.makeText(this.context, getResources().getString(R.string.str_no_handle_add_game), 0).show();
		} else {
			startActivity(new Intent(this.context, ActivityAppAdd.class));
		}
	}

	/**
	 * Package of the last long-pressed game, set by GameLongClickListener.
	 */
	String pendingPackage = "";
	private Handler handler = new Handler();
	/**
	 * Moves the grid selection to the first tile on any message.
	 */
	Handler clearHandler = new SelectFirstHandler(this);

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is reused until onDestroyView drops it, so bindViews runs once per
		// root.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.viewpager_main_my, container, false);
			bindViews(this.rootView);
		}
		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached root and clears it, so the next onCreateView inflates and binds
		// again.
		if (this.rootView != null) {
			((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
			this.rootView = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// hideLoading posts the list rebuild, so returning to the screen refreshes the games.
		hideLoading();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// onShow or onHide runs on every hint change, before the superclass records the new hint.
		if (isVisibleToUser) {
			onShow();
		} else {
			onHide();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Needs upAnchor set, because the empty text and the grid both take its id as their up-focus
	 * target. The grid is looked up from rootView rather than v, which works because onCreateView
	 * assigns rootView before calling here.
	 */
	private void bindViews(View v) {
		this.emptyText = (TextView) v.findViewById(R.id.tv_data_empty);
		this.loadingView = (ProgressBar) v.findViewById(R.id.iv_loading);
		this.emptyText.setNextFocusUpId(this.upAnchor.getId());
		this.emptyText.setOnKeyListener(new EmptyGridKeyListener(this));
		this.gridView = (GridView) this.rootView.findViewById(R.id.gv_main_my);
		this.adapter = new MyGameAdapter(this.context);
		this.gridView.setAdapter(this.adapter);
		this.gridView.setNextFocusUpId(this.upAnchor.getId());
		this.gridView.setOnItemLongClickListener(new GameLongClickListener(this));
		this.gridView.setOnFocusChangeListener(new GridFocusListener(this));
		this.gridView.setOnKeyListener(new GridEdgeKeyListener(this));
		this.gridView.setOnItemClickListener(new GameListItemClickListener(this));
		this.gridView.setOnItemSelectedListener(new EmptyItemSelectListener(this));
	}

	/**
	 * Starts the confirmation dialog from the main activity with request code 102, passing title,
	 * description and button texts as extras; nothing happens when that activity instance is null.
	 */
	final void showDeleteDialog() {
		Intent intent = new Intent(this.context, mobile_activity_common_dialog.class);
		intent.putExtra("title", "删除本地配置");
		intent.putExtra("desc", "即将删除本游戏您全部的本地配置，一旦删除需要重新添加。");
		intent.putExtra("confirm", getResources().getString(R.string.str_button_yes));
		intent.putExtra("cancel", getResources().getString(R.string.str_button_no));
		if (ActivityMotionelf.getInstance() != null) {
			ActivityMotionelf.getInstance().startActivityForResult(intent, 102);
			// overridePendingTransition applies to the launch just made, so it has to follow
			// startActivityForResult directly.
			getActivity().overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
		}
	}

	/**
	 * Reloads launcher activities, then rebuilds the items as installedGames, then gameList, then
	 * the add-game tile, and shows a long toast. Unlike refreshAfterAdd, it reads gameList without
	 * calling refreshGameList first.
	 */
	final void refreshAfterDelete() {
		AppManager.getInstance().clearLauncherActivities();
		AppManager.getInstance().loadLauncherActivities();
		ArrayList<AppInfo> listData = new ArrayList<>();
		listData.addAll(AppManager.getInstance().installedGames);
		listData.addAll(AppManager.getInstance().gameList);
		AppInfo info = new AppInfo();
		// This marker package name is what the long-click listener checks to tell the add tile
		// apart from real games.
		info.packageName = "click_add_game";
		info.icon = this.context.getResources().getDrawable(R.drawable.main_icon_add);
		info.name = this.context.getResources().getString(R.string.str_main_add);
		listData.add(info);
		int count = listData.size();
		this.adapter.setItems(listData);
		// The visible view and upAnchor's down-focus target are switched together, so D-pad down
		// from the anchor reaches whichever of the grid or empty text is shown.
		if (count == 0) {
			this.loaded = true;
			AppUtils.requestFocusForce(this.upAnchor);
			this.upAnchor.setNextFocusDownId(this.emptyText.getId());
			this.gridView.setVisibility(View.INVISIBLE);
			this.emptyText.setVisibility(View.VISIBLE);
		} else {
			this.emptyText.setVisibility(View.INVISIBLE);
			this.gridView.setVisibility(View.VISIBLE);
			this.upAnchor.setNextFocusDownId(this.gridView.getId());
		}
		this.loadingView.setVisibility(View.INVISIBLE);
		Toast.makeText(this.context, "已删除游戏配置", 1).show();
	}

	/**
	 * Same rebuild as refreshAfterDelete but without the toast, and refreshGameList runs after
	 * installedGames is copied and before gameList is read.
	 */
	final void refreshAfterAdd() {
		AppManager.getInstance().clearLauncherActivities();
		AppManager.getInstance().loadLauncherActivities();
		ArrayList<AppInfo> listData = new ArrayList<>();
		listData.addAll(AppManager.getInstance().installedGames);
		AppManager.getInstance().refreshGameList();
		listData.addAll(AppManager.getInstance().gameList);
		AppInfo info = new AppInfo();
		info.packageName = "click_add_game";
		info.icon = this.context.getResources().getDrawable(R.drawable.main_icon_add);
		info.name = this.context.getResources().getString(R.string.str_main_add);
		listData.add(info);
		int count = listData.size();
		this.adapter.setItems(listData);
		if (count == 0) {
			this.loaded = true;
			AppUtils.requestFocusForce(this.upAnchor);
			this.upAnchor.setNextFocusDownId(this.emptyText.getId());
			this.gridView.setVisibility(View.INVISIBLE);
			this.emptyText.setVisibility(View.VISIBLE);
		} else {
			this.emptyText.setVisibility(View.INVISIBLE);
			this.gridView.setVisibility(View.VISIBLE);
			this.upAnchor.setNextFocusDownId(this.gridView.getId());
		}
		this.loadingView.setVisibility(View.INVISIBLE);
	}
}
