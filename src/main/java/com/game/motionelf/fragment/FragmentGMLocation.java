/*
 * Lists the device's storage volumes, five per page, in a ViewPager that reuses three inflated
 * page layouts, each with its own StorageAdapter. loadData copies the volumes from AppManager,
 * drops those with order 2 on a MiBox, splits the rest into numbered pages in pageMap and works
 * out pageCount. A logical page number is mapped onto one of the three adapters by taking it
 * modulo three. onShow and onHiddenChanged drive reload, which resets the pager to page zero and
 * moves focus. Page changes record the previous page so that focus and the arrow icons follow the
 * direction of travel.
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

import com.android.motionelf.GamepadState;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.BannerPagerAdapter;
import com.game.motionelf.adapter.StorageAdapter;
import com.game.motionelf.b.StorageVolume;
import com.game.motionelf.cache.AppManager;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentGMLocation extends BaseFragment {

	//与数据相关的成员
	private View loadingView = null;
	private ViewPager pager = null;
	private TextView titleView = null;
	private View emptyView = null;
	private Context context = null;
	private View rootView = null;
	
	/**
	 * Logical page index, which can go past the three reused layouts; lastPage keeps its value
	 * from before the latest page change so the direction can be compared.
	 */
	int currentPage = 0;
	int itemCount = 0;
	/**
	 * Item count from the previous load, compared with itemCount to decide whether the pager needs
	 * a new page count and whether the parent must hear that the list became empty.
	 */
	private int lastItemCount = 0;
	private int pageCount = 0;
	private int lastPage = 0;

	/**
	 * Page number (boxed Integer) to the LocationItemList holding up to five volumes of that page;
	 * cleared and rebuilt on every loadData.
	 */
	public HashMap pageMap = new HashMap();
	ArrayList pageViews = new ArrayList();
	/**
	 * One StorageAdapter per entry of pageViews, in the same order, so index i of both lists
	 * belongs to the same page layout.
	 */
	private ArrayList pageAdapters = new ArrayList();
	private BannerPagerAdapter pagerAdapter = null;
	
	//监听器
	private View.OnFocusChangeListener focusListener = new LocationItemFocusListener(this);
	private View.OnClickListener clickListener = new LocationClickListener(this);
	private View.OnKeyListener keyListener = new LocationItemKeyListener(this);
	
	private boolean firstLoad = true;
	private ImageView expandIcon = null;
	ImageView pageLeftIcon = null;
	ImageView pageRightIcon = null;
	private TextView pageLabel = null;
	private View pageLabelLayout = null;
	private boolean pendingScroll = false;
	
	Handler handler = new LocationHandler(this);

	/**
	 * Every item shares the fragment's three listeners, and pressing up from any item moves focus
	 * to the title view, so titleView must already be set when this runs.
	 */
	private void buildPage(int id, View layout) {
		StorageAdapter adapter = new StorageAdapter(this.context);
		ArrayList itemContainers = new ArrayList();
		itemContainers.add((TVItemContainer)layout.findViewById(R.id.item_1));
		itemContainers.add((TVItemContainer)layout.findViewById(R.id.item_2));
		itemContainers.add((TVItemContainer)layout.findViewById(R.id.item_3));
		itemContainers.add((TVItemContainer)layout.findViewById(R.id.item_4));
		itemContainers.add((TVItemContainer)layout.findViewById(R.id.item_5));
		for (int index = 0; index < itemContainers.size(); index++) {
			TVItemContainer view = (TVItemContainer) itemContainers.get(index);
			view.setNextFocusUpId(this.titleView.getId());
			
			view.setOnFocusChangeListener(this.focusListener);
			view.setOnClickListener(this.clickListener);
			view.setOnKeyListener(this.keyListener);
		}
		adapter.setContainers(itemContainers);
		this.pageAdapters.add(adapter);
	}
	
	/**
	 * titleView is looked up before initPager because buildPage reads its id for each item's
	 * up-focus target.
	 */
	private void initViews(View view) {
		this.loadingView = view.findViewById(R.id.iv_loading);		
		this.pager = (ViewPager) view.findViewById(R.id.vp_all_game);
		this.emptyView = view.findViewById(R.id.layout_data_empty);
		this.setLoading(true);

		this.titleView = (TextView) view.findViewById(R.id.tv_top_title);
		this.titleView.setAlpha(0f);
		this.titleView.setOnFocusChangeListener(new LocationFocusListener(this));
		emptyView.setOnKeyListener(new LocationTopKeyListener(this));
		
		this.initPager();
		this.initPageLabel(view);
		this.initExpandIcon(view);
	}

	/**
	 * lastPage must be captured before setCurrentPage overwrites currentPage; otherwise
	 * updateScroll and the arrow logic would see no movement.
	 */
	final void onPageSelected(int index) {
		this.lastPage = this.currentPage;
		this.setCurrentPage(index);
		updateScroll();
		
		if (this.pendingScroll) {
			this.pendingScroll = false;
			(new Handler()).postDelayed(new LocationDataRefresher(this), 100L);
		} else {
			this.refreshCurrentPage();
		}
	}
	
	private void initExpandIcon(View view) {
		this.expandIcon = (ImageView) view.findViewById(R.id.iv_mi_sd_expand);
	}

	/**
	 * Only three page layouts exist, and refreshPages binds just the current page and its two
	 * neighbours into them. The pager is made unfocusable so that D-pad focus goes to the item
	 * containers.
	 */
	private void initPager() {
		LayoutInflater inflater = ActivityMotionelf.getInstance().getLayoutInflater();
		for (int index = 0; index < 3; index++) {
			View view = inflater.inflate(R.layout.gridview_gm_location, null);
			this.buildPage(index, view);
			this.pageViews.add(view);
		}
		this.pagerAdapter = new BannerPagerAdapter(this.pageViews);
		this.pager.setAdapter(this.pagerAdapter);
		pager.setOnPageChangeListener(this.pageChangeListener);
		pager.setFocusable(false);
		pager.setFocusableInTouchMode(false);
	}

	/**
	 * For example currentPage 4 gives 4 % 3 = 1, the second adapter. This relies on initPager
	 * having filled pageAdapters, since an empty list would make the modulo divide by zero.
	 */
	final StorageAdapter currentPageAdapter() {
		int index = this.currentPage % this.pageAdapters.size();
		return (StorageAdapter) this.pageAdapters.get(index);
	}
	
	private void showExpandIcon() {
		// 有扩展空间时显示它
		if (AppManager.getInstance().hasLargeInternalStorage()) {
			this.expandIcon.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The page label stays hidden here whether or not there are items.
	 */
	private void updateEmptyState() {
		this.emptyView.setVisibility(this.itemCount > 0 ? View.GONE : View.VISIBLE);
		this.pager.setVisibility(this.itemCount > 0 ? View.VISIBLE : View.GONE);
		this.pageLabelLayout.setVisibility(View.INVISIBLE);
		
		// Only when the list has just become empty (now zero and different from the last count) is
		// message 0 sent to the parent and paused cleared, so repeated empty loads send nothing.
		if (this.emptyView.getVisibility() == View.VISIBLE) {
			if (this.itemCount != this.lastItemCount) {
				this.paused = false;
				this.parentHandler.sendEmptyMessage(0);
			}
		}
	}
	
	final void refreshCurrentPage() {
		if (this.itemCount > 0) {
			this.currentPageAdapter().requestFocus();
		}
	}
	
	public LocationItemList getPage(int index) {
		return (LocationItemList) this.pageMap.get(Integer.valueOf(index));
	}
	
//<BaseFragment>
	@Override
	public void onShow() {
		// Passes this fragment's handler to the parent in a what=1 message, then sets firstLoad so
		// that reload skips its extra focus refresh.
		this.showExpandIcon();
		Message msg = new Message();
		msg.what = 1;
		msg.obj = handler;
		this.parentHandler.sendMessage(msg);
		this.paused = false;
		this.firstLoad = true;
		this.reload();
		AppManager.getInstance().onPageStart("下载位置", new String[0]);
	}
//</BaseFragment>
	
//<LocationPage>
	public void initPageLabel(View view) {
		this.pageLabelLayout = view.findViewById(R.id.layout_page_label);
		pageLeftIcon = (ImageView) view.findViewById(R.id.iv_page_left);
		pageRightIcon = (ImageView) view.findViewById(R.id.iv_page_right);
        this.pageLabel = (TextView)view.findViewById(R.id.tv_page_label);
        this.pageLabelLayout.setVisibility(View.GONE);
	}
	
	//绑定数据
	public void bindPage(LocationItemList page, int index) {
		// Negative indices, which refreshPages makes for the page before page zero, are skipped; a
		// null page, such as the one after the last, clears the adapter with an empty list.
		if (index >= 0) {
			int pos = index % this.pageAdapters.size();
			StorageAdapter adapter = (StorageAdapter) this.pageAdapters.get(pos);
			ArrayList items = (page != null) ? page.items : new ArrayList();
			adapter.setItems(items);
		}
	}
	
	public void setLoading(boolean loading) {
	}
	
	@Override
	public void onHide() {
		this.resetPaging();
		this.setLoading(true);
	}
	//当前页面
	public void setCurrentPage(int index) {
		// The update task is posted to run 100 ms later on this thread's looper instead of running
		// inside this call.
		this.currentPage = index;
		(new Handler()).postDelayed(new LocationUpdateTask(this), 100L);
	}
	
	//恢复页码
	public void resetPaging() {
		// Calls resetFocus on all three adapters, not just the current one.
		this.lastPage = 0;
		this.currentPage = 0;
		
		for (int index = 0; index < this.pageAdapters.size(); index++) {
			StorageAdapter adapter = (StorageAdapter) this.pageAdapters.get(index);
			adapter.resetFocus();
		}
	}

	public void reload() {
		this.loadData();
		
		// Set only when the pager is already on page zero, there are items, and this is not the
		// first load after onShow; it triggers a second refreshCurrentPage at the end.
		int shouldAnimate = 0;
		if (this.pager.getCurrentItem() == 0) {
			if ((this.itemCount > 0) && (!this.firstLoad)) {
				shouldAnimate = 1;
				this.firstLoad = false;
			}
		}
		
		if (this.firstLoad) {
			this.firstLoad = false;
		}
		
		this.pager.setCurrentItem(0);
		this.setCurrentPage(0);
		(new Handler()).postDelayed(new LocationHideLoadingTask(this), 500L);
		// While the game manager's panel is active, focus is not moved here, unless shouldAnimate
		// forces it below.
		boolean panelActive = FragmentGameManager.getInstance().isPanelActive();
		if (!panelActive)
			this.refreshCurrentPage();
		
		if (shouldAnimate != 0) {
			this.refreshCurrentPage();
		}
	}

	public void loadData() {
		ArrayList allStorage = new ArrayList();
		allStorage.addAll(AppManager.getInstance().storages);
		ArrayList tempStorage = new ArrayList();
		
		if (AppManager.getInstance().isMiBox()) {
			for (int index = 0; index < allStorage.size(); index++) {
				StorageVolume storage = (StorageVolume) allStorage.get(index);
				if (storage.order != 2) {
					tempStorage.add(storage);
				}
			}
		} else {
			tempStorage.addAll(allStorage);
		}
		
		this.pageMap.clear();
		LocationItemList page = null;
		for (int index = 0; index < tempStorage.size(); index++) {
			// A new page list starts at every fifth volume, so volumes 0–4 go to page 0 and 5–9 to
			// page 1. Index 0 always starts a page, so page is set before its first use.
			if (index % 5 == 0) {
				page = new LocationItemList(this);
				this.pageMap.put(index / 5, page);
			}
			
			StorageVolume st = (StorageVolume) tempStorage.get(index);
			page.items.add(st);
		}
		
		// The old count is saved before itemCount changes so updateEmptyState can tell whether the
		// list has just become empty.
		this.lastItemCount = this.itemCount;
		this.itemCount = tempStorage.size();
		int temp =  this.itemCount % 5;
		int count = this.itemCount / 5;
		// Ceiling of itemCount / 5: 12 volumes give 2 full pages plus a remainder of 2, so
		// pageCount is 3; zero volumes give 0 pages.
		this.pageCount = (temp != 0) ? count + 1 : count;
		this.updateEmptyState();
		
		if (this.itemCount != this.lastItemCount) {
			this.pagerAdapter.setCount(this.pageCount);
			this.lastItemCount = this.itemCount;
		}
		
		if (this.itemCount > 0) {
			this.loaded = false;
		} else {
			this.loaded = true;
		}
	}
	
	public void updatePageLabel() {
		// One-based page over total, for example "2  |  3" on the second of three pages, or "0  |
		// 0" when empty.
		int page = this.itemCount > 0 ? this.currentPage + 1 : 0;
		String pageLabelText = String.format("%d  |  %d", Integer.valueOf(page), Integer.valueOf(this.pageCount));
		this.pageLabel.setText(pageLabelText);
		
		// Moving forward highlights the right arrow and moving back the left one, each reset by a
		// task posted 200 ms later; staying on the same page changes neither.
		if ((this.itemCount > 0) && (this.currentPage > this.lastPage)) {
			this.pageRightIcon.setImageResource(R.drawable.cate_icon_right_selected);
			this.pageRightIcon.setVisibility(View.VISIBLE);
			(new Handler()).postDelayed(new LocationRightArrowHider(this), 200L);
		} else if ((this.itemCount > 0) && (this.currentPage < this.lastPage)) {
			this.pageLeftIcon.setImageResource(R.drawable.cate_icon_left_selected);
			(new Handler()).postDelayed(new LocationLeftArrowHider(this), 200L);
			this.pageLeftIcon.setVisibility(View.VISIBLE);
		}
	}
	
	//更新上一页，当前页，下一页数据
	public void refreshPages() {
		// At page zero the previous index is -1, which bindPage ignores.
		this.bindPage(this.getPage(this.currentPage), this.currentPage);
		this.updatePageLabel();
		this.bindPage(this.getPage(this.currentPage + 1), this.currentPage + 1);
		this.bindPage(this.getPage(this.currentPage - 1), this.currentPage - 1);
	}
	
	/**
	 * Going back calls updateFocusIndex on the new page's adapter and going forward calls
	 * resetFocus; no page change leaves focus alone.
	 */
	public void updateScroll() {
		StorageAdapter adapter = this.currentPageAdapter();
		if (this.lastPage > this.currentPage) {
			adapter.updateFocusIndex();
		} else if (this.lastPage < this.currentPage) {
			adapter.resetFocus();
		}
	}

	//PageChangeListener
		public ViewPager.OnPageChangeListener pageChangeListener = new LocationPageListener(this);
//</LocationPage>
	
//<system life cycle>
	@Override
	public void onAttach(Activity activity) {
		// The activity is kept as the context handed to each StorageAdapter in buildPage.
		this.context = activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root is cached, so views and listeners are built once and reused when the view is
		// created again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_gm_location, container, false);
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
		// A view that still has a parent cannot be added to another container, so the cached root
		// is detached here for the next onCreateView.
		if (rootView != null) {
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// The log lines appear only while GamepadState.x9Pending is set.
		if (!hidden) {
			if (GamepadState.x9Pending)
				Log.e("FragmentGMLocation", "onFragmentResume");
			onShow();
		} else {
			if (GamepadState.x9Pending)
				Log.e("FragmentGMLocation", "onFragmentPause");
			onHide();
		}
	}

//</system life cycle>
}
