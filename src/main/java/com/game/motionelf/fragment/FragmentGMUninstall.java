/*
 * Lists the installed games from AppManager, five per page, in a ViewPager that reuses three
 * inflated layouts, each with its own AppCardAdapter. loadData rebuilds pageMap and pageCount from
 * the game list. A logical page number selects an adapter modulo three. reload returns to page
 * zero and moves focus either to the first page's cards or, with no games, to the empty view. Page
 * changes, whether swiped or asked for through selectPage, record the previous page so that focus
 * handling and arrow highlighting follow the direction. selectPage marks a pending refresh that
 * onPageSelected later uses to delay the focus refresh.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.AppCardAdapter;
import com.game.motionelf.adapter.BannerPagerAdapter;
import com.game.motionelf.b.AppInfo;
import com.game.motionelf.cache.AppManager;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentGMUninstall extends BaseFragment {

	private View loadingView = null;
	private ViewPager pager = null;
	private TextView titleView = null;
	private View emptyView = null;
	private Context context = null;
	private View rootView = null;
	
	/**
	 * Logical page index, unbounded by the three layouts; lastPage holds its value from before the
	 * latest change.
	 */
	int currentPage = 0;
	int itemCount = 0;
	private int lastItemCount = 0;
	int pageCount = 0;
	private int lastPage = 0;

	public HashMap pageMap = new HashMap();
	ArrayList pageViews = new ArrayList();
	private ArrayList pageAdapters = new ArrayList();
	private BannerPagerAdapter pagerAdapter = null;
	
	private View.OnFocusChangeListener focusListener = new UninstallItemFocusListener(this);
	private View.OnClickListener clickListener = new UninstallClickListener(this);
	private View.OnKeyListener keyListener = new UninstallItemKeyListener(this);
	
	private boolean firstLoad = true;
	ImageView pageLeftIcon = null;
	ImageView pageRightIcon = null;
	TextView pageLabel = null;
	private View pageLabelLayout = null;
	/**
	 * While set, updatePageLabel leaves the arrow icons untouched.
	 */
	boolean pendingScroll = false;
	/**
	 * Set by selectPage and cleared by the next onPageSelected, which then delays the focus
	 * refresh by 100 ms instead of running it at once.
	 */
	boolean pendingRefresh = false;
	Handler handler = new UninstallHandler(this);
	
	/**
	 * Each of the five cards sends up-focus to the title view, which initViews must therefore find
	 * before initPager runs.
	 */
	private void buildPage(int id, View layout) {
		AppCardAdapter adapter = new AppCardAdapter(this.context);
		ArrayList dataSource = new ArrayList();
		dataSource.add((TVItemContainer)layout.findViewById(R.id.item_1));
		dataSource.add((TVItemContainer)layout.findViewById(R.id.item_2));
		dataSource.add((TVItemContainer)layout.findViewById(R.id.item_3));
		dataSource.add((TVItemContainer)layout.findViewById(R.id.item_4));
		dataSource.add((TVItemContainer)layout.findViewById(R.id.item_5));
		for (int index = 0; index < dataSource.size(); index++) {
			TVItemContainer item = (TVItemContainer)dataSource.get(index);
			item.setNextFocusUpId(this.titleView.getId());
			
			item.setOnFocusChangeListener(this.focusListener);
			item.setOnClickListener(this.clickListener);
			item.setOnKeyListener(this.keyListener);
		}
		adapter.setContainers(dataSource);
		this.pageAdapters.add(adapter);
	}
	
	/**
	 * The title is looked up before initPager because buildPage needs its id, and initPageLabel
	 * runs last because it hides arrows that it looks up itself.
	 */
	private void initViews(View view) {
		this.loadingView = view.findViewById(R.id.iv_loading);
		this.pager = (ViewPager) view.findViewById(R.id.vp_all_game);
		this.emptyView = view.findViewById(R.id.layout_data_empty);
		this.setLoading(true);

		titleView = (TextView)view.findViewById(R.id.tv_top_title);
		titleView.setAlpha(0.0f);
		titleView.setOnFocusChangeListener(new UninstallFocusListener(this));
		emptyView.setOnKeyListener(new UninstallTopKeyListener(this));
		
		initPager();
		initPageLabel(view);
	}
	
	/**
	 * lastPage is taken before setCurrentPage changes currentPage, so updateScroll sees the
	 * direction of the move.
	 */
	final void onPageSelected(int index) {
		this.lastPage = this.currentPage;
		this.setCurrentPage(index);
		updateScroll();
		
		if (this.pendingRefresh) {
			this.pendingRefresh = false;
			(new Handler()).postDelayed(new UninstallRefreshTask(this), 100L);
		} else {
			this.refreshCurrentPage();
		}
	}

	/**
	 * Only three page layouts exist; refreshPages fills only the current page and its two
	 * neighbours into them. The pager itself cannot take focus.
	 */
	private void initPager() {
		LayoutInflater inflater = ActivityMotionelf.getInstance().getLayoutInflater();
		for (int index = 0; index < 3; index++) {
			View view = inflater.inflate(R.layout.gridview_gm_uninstall, null);
			buildPage(index, view);
			pageViews.add(view);
		}
		
		pagerAdapter = new BannerPagerAdapter(this.pageViews);
		pager.setAdapter(this.pagerAdapter);
		pager.setOnPageChangeListener(this.pageChangeListener);
		pager.setFocusable(false);
		pager.setFocusableInTouchMode(false);
	}

	/**
	 * Page 5, for example, uses adapter 5 % 3 = 2, the third one.
	 */
	final AppCardAdapter currentPageAdapter() {
		int index = currentPage % this.pageAdapters.size();
		return (AppCardAdapter) this.pageAdapters.get(index);
	}
	
	/**
	 * Unlike a plain toggle, the empty layout is paired with a hidden page label, and the pager
	 * with a visible one.
	 */
	private void updateEmptyState() {
		this.emptyView.setVisibility(this.itemCount > 0 ? View.GONE : View.VISIBLE);
		this.pager.setVisibility(this.itemCount > 0 ? View.VISIBLE : View.GONE);
		
		if (this.itemCount > 0) {
			this.pageLabelLayout.setVisibility(View.VISIBLE);
		} else {
			this.pageLabelLayout.setVisibility(View.INVISIBLE);
		}
		
		// Message 0 goes to the parent only when the list has just become empty, not on every
		// empty load.
		if (this.emptyView.getVisibility() == View.VISIBLE) {
			if (this.itemCount != this.lastItemCount) {
				this.paused = false;
				this.parentHandler.sendEmptyMessage(0);
			}
		}
	}
	
	/**
	 * With no games, focus moves to the empty view at full opacity, so that key presses reach the
	 * key listener set on it in initViews.
	 */
	final void refreshCurrentPage() {
		if (this.itemCount > 0) {
			AppCardAdapter adapter = this.currentPageAdapter();
			adapter.requestFocus();
			this.pageLabelLayout.setVisibility(View.VISIBLE);
		} else {
			this.emptyView.setAlpha(1.0F);
			AppUtils.focusView(this.emptyView, true);
			this.pageLabelLayout.setVisibility(View.INVISIBLE);
		}
	}

	public UninstallItemList getPage(int index) {
		return (UninstallItemList) this.pageMap.get(Integer.valueOf(index));
	}
	
//<BaseFragment>
	@Override
	public void onShow() {
		// Passes this fragment's handler to the parent as a what=1 message; firstLoad is set so
		// that reload does not run its second focus refresh.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = handler;
		this.parentHandler.sendMessage(msg);
		this.paused = false;
		this.firstLoad = true;
		this.reload();
		
		AppManager.getInstance().onPageStart("游戏卸载", new String[0]);
	}
//</BaseFragment>
	
//<UninstallPage>
	public void initPageLabel(View view) {
		this.pageLabelLayout = view.findViewById(R.id.layout_page_label);
		this.pageLeftIcon = (ImageView)view.findViewById(R.id.iv_page_left);
		this.pageRightIcon = (ImageView)view.findViewById(R.id.iv_page_right);
		this.pageLabel = (TextView)view.findViewById(R.id.tv_page_label);
		// Both arrows start hidden.
		this.setArrowsVisible(false);
		this.pageLabelLayout.setOnFocusChangeListener(new UninstallTitleFocusListener(this));
		this.pageLabelLayout.setOnKeyListener(new UninstallItemNavKeyListener(this));
	}
	
	//绑定数据
	public void bindPage(UninstallItemList page, int index) {
		// Index -1, the page before the first, is ignored; a missing page clears its adapter with
		// an empty list.
		if (index >= 0) {
			int pos = index % this.pageAdapters.size();
			AppCardAdapter adapter = (AppCardAdapter) this.pageAdapters.get(pos);
			ArrayList items = (page != null) ? page.items : new ArrayList();
			adapter.setItems(items);
		}
	}
	
	public void setLoading(boolean loading) {
	}
	
	/**
	 * Only swaps in the highlighted image and posts a 200 ms reset; the visibility of the arrows
	 * is not changed.
	 */
	public void animateArrows(boolean left, boolean right) {
		if (left) {
			this.pageLeftIcon.setImageResource(R.drawable.cate_icon_left_selected);
			(new Handler()).postDelayed(new UninstallLeftArrowReset(this), 200L);
		}
		
		if (right) {
			this.pageRightIcon.setImageResource(R.drawable.cate_icon_right_selected);
			(new Handler()).postDelayed(new UninstallRightArrowReset(this), 200L);
		}
	}
	
	@Override
	public void onHide() {
		this.resetPaging();
		this.setLoading(true);
	}
	
	public void setCurrentPage(int index) {
		// The update task runs 100 ms later on the calling thread's looper.
		this.currentPage = index;
		(new Handler()).postDelayed(new UninstallUpdateTask(this), 100L);
	}
	
	/**
	 * Sets both arrows to the same state, INVISIBLE rather than GONE when hidden, so the layout
	 * keeps their space.
	 */
	public void setArrowsVisible(boolean visible) {
		this.pageLeftIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		this.pageRightIcon.setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
	}
	
	/**
	 * Marks a pending refresh, disables focus on the adapter that will show the target page, then
	 * scrolls the pager there with animation.
	 */
	public void selectPage(int index) {
		this.pendingRefresh = true;
		int pos = index % this.pageAdapters.size();
		
		AppCardAdapter adapter = (AppCardAdapter) this.pageAdapters.get(pos);
		adapter.disableFocus();
		this.pager.setCurrentItem(index, true);
	}
	
	/**
	 * Both page indices return to zero and every adapter's focus is reset, not only the current
	 * one.
	 */
	public void resetPaging() {
		this.lastPage = 0;
		this.currentPage = 0;
		for (int index = 0; index < this.pageAdapters.size(); index++) {
			AppCardAdapter adapter = (AppCardAdapter) this.pageAdapters.get(index);
			adapter.resetFocus();
		}
	}
	
	public void reload() {
		this.loadData();
		
		int shouldAnimate = 0;
		// An extra refresh is armed only for a reload on page zero with games present that is not
		// the first load after onShow.
		if (this.pager.getCurrentItem() == 0 && this.itemCount > 0) {
			if (this.firstLoad == false) {
				shouldAnimate = 1;
				this.firstLoad = false;
			}
		}

		if (this.firstLoad) {
			this.firstLoad = false;
		}
		
		// The pager and the logical page both return to zero; the loading view is hidden by a task
		// posted 500 ms later.
		this.pager.setCurrentItem(0);
		this.setCurrentPage(0);
		(new Handler()).postDelayed(new UninstallHideLoadingTask(this), 500L);
		// Focus is left alone while the game manager's panel is active, unless shouldAnimate
		// forces a refresh.
		boolean panelActive = FragmentGameManager.getInstance().isPanelActive();
		if (!panelActive) {
			this.refreshCurrentPage();
		}
		
		if (shouldAnimate != 0) {
			this.refreshCurrentPage();
		}
	}

	public void loadData() {
		ArrayList tempList = new ArrayList();
		tempList.addAll(AppManager.getInstance().installedGames);
		
		this.pageMap.clear();
		UninstallItemList page = null;
		for (int index = 0; index < tempList.size(); index++) {
			// Every fifth game opens a new page, so with 7 games page 0 holds games 0–4 and page 1
			// holds games 5–6.
			if (index % 5 == 0) {
				page = new UninstallItemList(this);
				this.pageMap.put(Integer.valueOf(index / 5), page);
			}
			
			AppInfo item = (AppInfo) tempList.get(index);
			page.items.add(item);
		}
		
		this.itemCount = tempList.size();
		int temp = this.itemCount % 5;
		int count = this.itemCount / 5;
		// Rounds up: 7 games give 7 / 5 = 1 with remainder 2, so 2 pages; zero games give 0.
		this.pageCount = (temp != 0) ? count + 1 : count;
		this.updateEmptyState();
		
		// lastItemCount is updated only here, after updateEmptyState has compared it, so the
		// pager's page count changes only when the number of games changes.
		if (this.itemCount != this.lastItemCount) {
			this.pagerAdapter.setCount(this.pageCount);
			this.lastItemCount = this.itemCount;
		}
		
		// loaded is true only for an empty list.
		if (this.itemCount > 0) {
			this.loaded = false;
		} else {
			this.loaded = true;
		}
	}
	
	public void updatePageLabel() {
		// Shows the one-based page over the total, such as "1  |  2" on the first of two pages,
		// and "0  |  0" with no games.
		int page = this.itemCount > 0 ? this.currentPage + 1 : 0;
		String pageLabelText = String.format("%d  |  %d", Integer.valueOf(page), Integer.valueOf(this.pageCount));
		this.pageLabel.setText(pageLabelText);

		if (!this.pendingScroll) {
			// Going forward highlights and shows the right arrow, going back the left one, each
			// reset by a task 200 ms later.
			if ((this.itemCount > 0) && (this.currentPage > this.lastPage)) {
				this.pageRightIcon.setImageResource(R.drawable.cate_icon_right_selected);
				this.pageRightIcon.setVisibility(View.VISIBLE);
				(new Handler()).postDelayed(new UninstallRightArrowHider(this), 200L);
			} else if ((this.itemCount > 0) && (this.currentPage < this.lastPage)) {
				this.pageLeftIcon.setImageResource(R.drawable.cate_icon_left_selected);
				(new Handler()).postDelayed(new UninstallLeftArrowHider(this), 200L);
				this.pageLeftIcon.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void refreshPages() {
		// The current page is bound and labelled before the next and previous pages.
		this.bindPage(this.getPage(this.currentPage), this.currentPage);
		this.updatePageLabel();
		this.bindPage(this.getPage(this.currentPage + 1), this.currentPage + 1);
		this.bindPage(this.getPage(this.currentPage - 1), this.currentPage - 1);
	}
	
	/**
	 * Moving back calls updateFocusIndex on the new page's adapter, moving forward calls
	 * resetFocus, and staying put does nothing.
	 */
	public void updateScroll() {
		AppCardAdapter adapter = this.currentPageAdapter();
		if (this.lastPage > this.currentPage) {
			adapter.updateFocusIndex();
		} else if (this.lastPage < this.currentPage) {
			adapter.resetFocus();
		}
	}
	
	//ChangeListener
		public ViewPager.OnPageChangeListener pageChangeListener = new UninstallPageListener(this);
//</UninstallPage>

//<system life cycle>
	@Override
	public void onAttach(Activity activity) {
		// The activity becomes the context for each AppCardAdapter built in buildPage.
		this.context = activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// The root view and its listeners are built only once and reused afterwards.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_gm_uninstall, container, false);
			initViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached root is removed from its old parent so it can be attached again when the view
		// is next created.
		if (rootView != null) {
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Visibility changes map to onShow and onHide; logging happens only while
		// AppState.mappingEnabled is set.
		if (!hidden) {
			if (AppState.mappingEnabled)
				Log.e("FragmentGMUninstall", "onFragmentResume");
			onShow();
		} else {
			if (AppState.mappingEnabled)
				Log.e("FragmentGMUninstall", "onFragmentPause");
			onHide();
		}
	}

//</system life cycle>
}
