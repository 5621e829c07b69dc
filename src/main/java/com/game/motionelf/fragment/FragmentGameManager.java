/*
 * Hosts four child fragments, taken by id from the activity's fragment manager into the static
 * fragments array (0 install, 1 downloading, 2 uninstall, 3 location), and shows one at a time
 * through fragment transactions, while a GalleryPopup panel reports which index the user picks.
 * onData stores the requested index, and onShow registers stateHandler with the activity, starts a
 * timer and shows that index; onHide hides every child and stops the timer. Every 10 seconds the
 * timer posts refreshRunnable, which reloads the current child's pages, and restartRefresh runs it
 * once, 500 ms after the last call. The storage bars are redrawn whenever refreshHandler or
 * progressHandler receives a message.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.popup.GalleryPopup;

import java.util.Timer;
import java.util.TimerTask;

public class FragmentGameManager extends BaseFragment {

	/**
	 * getInstance creates one lazily, but onAttach replaces it, so after attach it points at the
	 * fragment the activity uses.
	 */
	private static FragmentGameManager instance = null;

	public static BaseFragment[] fragments = null;

	/**
	 * -1 means no child is shown; showFragment commits only when the index changes.
	 */
	private int currentIndex = -1;

	private Context context = null;
	private View rootView = null;

	private View layoutRoot = null;
	/**
	 * Set by onData; onShow reduces it into 0 to 3 when visibleState is 1.
	 */
	int defaultFragmentIndex = 1;
	boolean showMenu = true;
	public Timer updateTimer = null;
	/**
	 * The timer posts Runnables here. A posted Runnable runs refreshRunnable directly, so
	 * handleMessage and its storage update run only for real messages.
	 */
	Handler refreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (visibleState == 0) {
				return;
			}
			updateStorageProgress();
			super.handleMessage(msg);
		}

	};

	// 手机存储空间
	private TextView internalStorageText = null;
	private ProgressBar internalProgress = null;

	// SDcard存储空间
	private TextView externalStorageText = null;
	private ProgressBar externalProgress = null;

	Handler stateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (visibleState == 0) {
				return;
			}
			super.handleMessage(msg);
		}

	};

	public Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			updateStorageProgress();
			super.handleMessage(msg);
		}
	};
	private GalleryPopup managerPanel = null;
	/**
	 * Starts at 1 and is kept when a message other than what 1 arrives, so such a message shows
	 * the last pick again.
	 */
	int selectedIndex = 1;

	private Handler panelHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (visibleState == 0) {
				return;
			}
			// GalleryPopup sends the sub-page index as obj of what 1 (what 0 is hide, 3 the raw
			// position). Index 0 first resets currentIndex, so selecting it always commits a new
			// transaction.
			selectedIndex = msg.what == 1 ? (Integer) msg.obj : selectedIndex;
			switch (selectedIndex) {
			case 0:
				currentIndex = -1;
				break;
			}
			showFragment(selectedIndex);
			super.handleMessage(msg);
		}

	};
	private Handler delayHandler = new Handler();

	private void initViews(View view) {

		layoutRoot = view.findViewById(R.id.layout_root);
		internalStorageText = (TextView) view.findViewById(R.id.tv_heard_gm_in);
		internalProgress = (ProgressBar) view.findViewById(R.id.pb_progress_heard_gm_1);
		externalStorageText = (TextView) view.findViewById(R.id.tv_heard_gm_exter);
		externalProgress = (ProgressBar) view.findViewById(R.id.pb_progress_heard_gm_2);
		// 初始的界面
		bindFragments();
		hideAllFragments();
		createPanel();

	}

	public static FragmentGameManager getInstance() {
		if (instance == null) {
			instance = new FragmentGameManager();
		}
		return instance;
	}

	/**
	 * 更新存储空间显示
	 */
	final void updateStorageProgress() {
		long dataFree = AppUtils.getDataAvailableSpace();
		long dataTotal = AppUtils.getDataTotalSpace();
		long externalFree = AppUtils.getExternalAvailableSpace();
		long externalTotal = AppUtils.getExternalTotalSpace();
		// The used share is 100*(total−free)/total, computed in long before the int cast; for
		// example, 32 GB total with 8 GB free gives 75. A total of 0 sets 0 instead of dividing.
		if (dataTotal > 0) {
			internalProgress.setProgress((int) (100 * (dataTotal - dataFree) / dataTotal));
		} else {
			internalProgress.setProgress(0);
		}
		if (externalTotal > 0) {
			externalProgress.setProgress((int) (100 * (externalTotal - externalFree) / externalTotal));
		} else {
			externalProgress.setProgress(0);
		}

		String dataFreeString = AppUtils.formatFileSize(dataFree);
		String dataTotalString = AppUtils.formatFileSize(dataTotal);
		String externalFreeString = AppUtils.formatFileSize(externalFree);
		String externalTotalString = AppUtils.formatFileSize(externalTotal);
		String appSpaceString = AppUtils.formatFileSize(dataTotal - dataFree);
		String externalSpaceString = AppUtils.formatFileSize(externalTotal - externalFree);

		internalStorageText.setText(String.format("剩余%s/%s", dataFreeString, dataTotalString));
		externalStorageText.setText(String.format("剩余%s/%s", externalFreeString, externalTotalString));
	}


	private void hideAllFragments() {
		currentIndex = -1;
		FragmentTransaction ft = ActivityMotionelf.getInstance().getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			ft.hide(fragments[i]);
		}
		// commitAllowingStateLoss lets the commit go through even after the activity has saved its
		// state; that change is then not restored.
		ft.commitAllowingStateLoss();
	};

	private void bindFragments() {
		// This order fixes the indexes that showFragment, the panel and refreshRunnable rely on.
		fragments = new BaseFragment[4];
		fragments[0] = (BaseFragment) ActivityMotionelf.getInstance().getSupportFragmentManager()
				.findFragmentById(R.id.fragment_gm_install);
		fragments[1] = (BaseFragment) ActivityMotionelf.getInstance().getSupportFragmentManager()
				.findFragmentById(R.id.fragment_gm_downloading);
		fragments[2] = (BaseFragment) ActivityMotionelf.getInstance().getSupportFragmentManager()
				.findFragmentById(R.id.fragment_gm_uninstall);
		fragments[3] = (BaseFragment) ActivityMotionelf.getInstance().getSupportFragmentManager()
				.findFragmentById(R.id.fragment_gm_location);

		// 为各子界面绑定消息通路
		for (int i = 0; i < fragments.length; i++) {
			fragments[i].setMessageHandler(stateHandler);
		}
	}

	private void createPanel() {
		managerPanel = new GalleryPopup(context, layoutRoot, panelHandler);
	}

	final void restartRefreshPanel() {
		if (managerPanel != null) {
			managerPanel.show();
		}
	}

	final void hidePanel() {
		if (managerPanel != null) {
			managerPanel.hide();
		}
	}

	@Override
	public void onShow() {
		ActivityMotionelf.getInstance().setMessageHandler(stateHandler);
		startUpdateTimer();
		if (visibleState == 1) {
			showMenu = false;
			// Math.abs keeps the index in 0 to 3: 5 gives 1, and -6 gives abs(-2), which is 2.
			defaultFragmentIndex = Math.abs(defaultFragmentIndex % 4);
		}
		// showFragment skips an unchanged index, so the repeat 200 ms later commits only if
		// currentIndex was reset in the meantime; the panel selection is applied again either way.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				showFragment(defaultFragmentIndex);
				managerPanel.setSelection(defaultFragmentIndex);
			}
		}, 200);
		showFragment(defaultFragmentIndex);
		managerPanel.setSelection(defaultFragmentIndex);
	}

	/**
	 * 显示指定的子界面，其余隐藏
	 * 
	 * @param item 子界面编号
	 */
	public void showFragment(final int item) {
		if (item != currentIndex) {
			currentIndex = item;
			FragmentTransaction ft = ActivityMotionelf.getInstance().getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			for (int i = 0; i < fragments.length; i++) {
				if (i == currentIndex) {
					ft.show(fragments[i]);
				} else {
					ft.hide(fragments[i]);
				}
			}
			ft.commitAllowingStateLoss();
		}
	};

	@Override
	public void onData(Object data) {
		if (data != null) {
			Bundle bundle = (Bundle) data;
			defaultFragmentIndex = bundle.getInt("fragment");
			showMenu = bundle.getBoolean("showmenu");
		}
	}

	public void cancelCallbacks(Runnable runnable) {
		// Clears every pending callback and message on delayHandler, whatever runnable is passed.
		delayHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onHide() {
		hideAllFragments();
		stopUpdateTimer();
		currentIndex = -1;
	}

	public void postCallback(final Runnable runnable) {
		delayHandler.postDelayed(runnable, 500);
	}

	public boolean isPanelActive() {
		return managerPanel != null ? managerPanel.isReady() : false;
	}

	/**
	 * Runs restartRefresh after 100 ms, so the refresh itself lands about 600 ms after the call.
	 */
	public void scheduleRefresh() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				restartRefresh();
			}
		}, 100);
	}

	/**
	 * 开始更新计时器
	 */
	public void startUpdateTimer() {
		if (updateTimer == null) {
			updateTimer = new Timer("TIME_UPDATE_GM");
			// Each tick posts on refreshHandler's Looper, so the child refresh runs on that
			// thread.
			updateTimer.scheduleAtFixedRate(new TimerTask() {// 1秒后开始，每10秒执行一次

				@Override
				public void run() {
					if (refreshHandler != null)
						refreshHandler.post(refreshRunnable);
				}
			}, 1000, 10000);

		}

	};

	/**
	 * 停止更新计时器
	 */
	public void stopUpdateTimer() {
		if (updateTimer != null) {
			updateTimer.cancel();
			updateTimer = null;
		}
	};

	public void restartRefresh() {
		// Cancel-then-post means calls that come within 500 ms of each other lead to a single
		// refresh.
		cancelCallbacks(refreshRunnable);
		postCallback(refreshRunnable);
	}

	public Runnable refreshRunnable = new Runnable() {

		@Override
		public void run() {
			// Only indexes 0 to 2 have a refresh; index 3 and -1 do nothing.
			if (currentIndex > -1) {
				BaseFragment fragment = FragmentGameManager.fragments[currentIndex];
				if (currentIndex == 0) {
					((FragmentGMInstall) fragment).refreshPages();
				} else if (currentIndex == 1) {
					((FragmentGMDownloading) fragment).refreshPages();
				} else if (currentIndex == 2) {
					((FragmentGMUninstall) fragment).refreshPages();
				}
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		instance = this;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_game_manager, container, false);
			initViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		stopUpdateTimer();
		// Also drops a refreshRunnable that the timer has posted but that has not run yet.
		refreshHandler.removeCallbacks(refreshRunnable);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			if (GamepadState.x9Pending) {
				Log.e("FragmentDownloadManager", "onFragmentResume");
			}
			onShow();
		} else {
			if (GamepadState.x9Pending) {
				Log.e("FragmentDownloadManager", "onFragmentPause");
			}
			onHide();
		}
	}
}
