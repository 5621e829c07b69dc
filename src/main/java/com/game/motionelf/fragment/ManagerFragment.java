/*
 * Singleton page fragment showing a fixed set of manager tiles whose focus, key and click events
 * go to shared listener objects. onCreateView inflates the layout once, keeps it in rootView and
 * binds each tile to a ManagerItemHolder and the listeners. setUserVisibleHint drives onShow and
 * onHide, which reset the focus bookkeeping; onShow also sends this fragment's handler to the
 * parent handler as message what 1 and schedules hiding the message-count badge. setUpAnchor must
 * be called before the view is built, because bindViews reads the anchor's id.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.cache.AppManager;

public class ManagerFragment extends BaseFragment {
	/**
	 * Set only by getInstance, not when the fragment is constructed another way.
	 */
	private static ManagerFragment instance;
	TVItemContainer account;
	TVItemContainer apexButton;
	View apexTutorial;
	TVItemContainer buy;
	Context context;
	TVItemContainer deviceManager;
	Handler handler;
	TVItemContainer kongkong;
	TVItemContainer manager;
	private View rootView;
	TVItemContainer service;
	TVItemContainer setting;
	private TextView statusText;
	TVItemContainer zhidou;

	static {
		instance = null;
	}

	public ManagerFragment() {
		this.context = null;
		this.rootView = null;
		this.manager = null;
		this.deviceManager = null;
		this.zhidou = null;
		this.setting = null;
		this.buy = null;
		this.service = null;
		this.account = null;
		this.kongkong = null;
		this.statusText = null;
		// Sent to the parent by onShow and requestLoad, and used to post the badge-hiding
		// runnable.
		this.handler = new EmptyManagerHandler(this);
		this.upAnchor = null;
		this.apexTutorial = null;
		this.apexButton = null;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ManagerFragment getInstance() {
		if (instance == null) {
			instance = new ManagerFragment();
		}
		return instance;
	}

	private TextView msgCount;
	/**
	 * Each listener keeps a reference to this fragment and compares against its tile fields, so it
	 * sees the views bound by bindViews.
	 */
	private View.OnClickListener clickListener = new ManagerClickListener(this);
	public View.OnKeyListener keyListener = new ManagerKeyListener(this);
	public View.OnFocusChangeListener focusListener = new ManagerFocusListener(this);
	/**
	 * Shows msg.obj as a String in a short toast on the main activity.
	 */
	Handler toastHandler = new ManagerToastHandler(this);

	@Override
	public void onShow() {
		this.focusedView = null;
		this.selectedView = null;
		// Message what 1 carries this fragment's handler as obj to the parent handler; requestLoad
		// sends the same message.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = this.handler;
		this.parentHandler.sendMessage(msg);
		AppManager.getInstance().onPageStart("管理", new String[0]);
		// Hides the badge 500 ms later through HideMsgRunnable; onResume also hides it directly.
		this.handler.postDelayed(new HideMsgRunnable(this), 500);
	}

	public void setUpAnchor(View anchor) {
		this.upAnchor = anchor;
	}

	/**
	 * Looks up each tile, wraps it in a ManagerItemHolder and wires the listeners. Only manager
	 * and deviceManager get an explicit up-focus target, and only zhidou, kongkong, service and
	 * buy get the key listener. A null upAnchor or a tile id missing from the layout ends in a
	 * NullPointerException.
	 */
	private void bindViews(View v) {
		this.manager = (TVItemContainer) v.findViewById(R.id.main_manager_manager);
		// The holder is not stored here; the tag its constructor sets on the tile is the only
		// reference to it.
		new ManagerItemHolder(this, this.manager);
		this.deviceManager = (TVItemContainer) v.findViewById(R.id.main_manager_device_manager);
		new ManagerItemHolder(this, this.deviceManager);
		this.zhidou = (TVItemContainer) v.findViewById(R.id.main_manager_zhidou);
		new ManagerItemHolder(this, this.zhidou);
		this.setting = (TVItemContainer) v.findViewById(R.id.main_manager_setting);
		new ManagerItemHolder(this, this.setting);
		this.buy = (TVItemContainer) v.findViewById(R.id.main_manager_buy);
		new ManagerItemHolder(this, this.buy);
		this.service = (TVItemContainer) v.findViewById(R.id.main_manager_service);
		new ManagerItemHolder(this, this.service);
		this.account = (TVItemContainer) v.findViewById(R.id.main_manager_account);
		new ManagerItemHolder(this, this.account);
		// The badge sits inside the account tile, so it is looked up from that tile rather than
		// from the root.
		this.msgCount = (TextView) this.account.findViewById(R.id.tv_msg_count);
		this.kongkong = (TVItemContainer) v.findViewById(R.id.main_manager_kongkong);
		new ManagerItemHolder(this, this.kongkong);
		this.manager.setNextFocusUpId(this.upAnchor.getId());
		this.deviceManager.setNextFocusUpId(this.upAnchor.getId());
		this.manager.setOnFocusChangeListener(this.focusListener);
		this.deviceManager.setOnFocusChangeListener(this.focusListener);
		this.zhidou.setOnFocusChangeListener(this.focusListener);
		this.setting.setOnFocusChangeListener(this.focusListener);
		this.buy.setOnFocusChangeListener(this.focusListener);
		this.service.setOnFocusChangeListener(this.focusListener);
		this.account.setOnFocusChangeListener(this.focusListener);
		this.kongkong.setOnFocusChangeListener(this.focusListener);
		this.zhidou.setOnKeyListener(this.keyListener);
		this.kongkong.setOnKeyListener(this.keyListener);
		this.service.setOnKeyListener(this.keyListener);
		this.buy.setOnKeyListener(this.keyListener);
		this.manager.setOnClickListener(this.clickListener);
		this.deviceManager.setOnClickListener(this.clickListener);
		this.zhidou.setOnClickListener(this.clickListener);
		this.setting.setOnClickListener(this.clickListener);
		this.buy.setOnClickListener(this.clickListener);
		this.service.setOnClickListener(this.clickListener);
		this.account.setOnClickListener(this.clickListener);
		this.kongkong.setOnClickListener(this.clickListener);
		bindApexViews(v);
	}

	/**
	 * The apex entry and its tutorial overlay share the click listener, which hides the overlay on
	 * either click.
	 */
	private void bindApexViews(View v) {
		this.apexButton = (TVItemContainer) v.findViewById(R.id.main_manager_apex);
		this.apexTutorial = v.findViewById(R.id.layout_apex_tutorial);
		this.apexButton.setOnClickListener(this.clickListener);
		this.apexTutorial.setOnClickListener(this.clickListener);
	}

	@Override
	public void onHide() {
		// Clears the click bookkeeping so hasSelection reads false while the page is hidden.
		this.focusedView = null;
		this.selectedView = null;
		AppManager.getInstance().onPageEvent("manager");
	}

	/**
	 * Target for D-pad up from the manager and deviceManager tiles; set through setUpAnchor.
	 */
	private View upAnchor = null;

	/**
	 * Sends only the handler hand-off message, without the resets and badge timer of onShow.
	 */
	public void requestLoad() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = this.handler;
		this.parentHandler.sendMessage(msg);
	}

	public void hideMsgCount() {
		if (this.msgCount != null) {
			this.msgCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Last clicked tile; the click listener sets focusedView and selectedView together.
	 */
	View focusedView = null;
	View selectedView = null;

	/**
	 * True only after a tile click and before onShow, onHide or clearSelection clears one of the
	 * two fields.
	 */
	public boolean hasSelection() {
		if (this.focusedView == null || this.selectedView == null) {
			return false;
		}
		return true;
	}

	/**
	 * Re-focuses the last clicked tile and drops selectedView, so hasSelection turns false while
	 * focusedView is kept; does nothing if no tile has been clicked since the last reset.
	 */
	public void clearSelection() {
		if (this.focusedView != null) {
			AppUtils.focusView(this.focusedView, true);
			this.selectedView = null;
		}
	}

	/**
	 * Both apex methods need bindViews to have run; before that apexTutorial is null.
	 */
	public void showApexTutorial() {
		this.apexTutorial.setVisibility(View.VISIBLE);
	}

	public void hideApexTutorial() {
		this.apexTutorial.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Activity activity) {
		// Keeps the activity as the context the click listener passes to event reports.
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
			this.rootView = inflater.inflate(R.layout.viewpager_main_manager, container, false);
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
		// Detaches the cached root from its parent and clears it, so the next onCreateView
		// inflates and binds a fresh layout.
		if (this.rootView != null) {
			((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
			this.rootView = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		hideMsgCount();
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
}
