/*
 * Shows the current download tasks five to a page through a ViewPager that reuses three inflated
 * page views, each driven by its own DownloadAdapter. onShow rebuilds the page map from
 * AppManager's task list, refreshes the pages and starts a once-a-second timer; onHide stops the
 * timer and rewinds focus state. Page index p is served by adapter p mod 3, and filling page p
 * also fills p-1 and p+1 so both neighbours are ready. When there are no tasks, the empty view
 * takes the pager's place and the focus, and the page label reads "0  |  0".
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.BannerPagerAdapter;
import com.game.motionelf.adapter.DownloadAdapter;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.downloader.DownloadTask;
import com.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class FragmentGMDownloading extends BaseFragment {

    private View loadingView = null;
    private ViewPager viewPager = null;
    private TextView topTitle = null;
    private View emptyView = null;
    private Context context = null;
    private View rootView = null;
    Button downloadNowButton = null;
    /**
     * Index of the page being shown; adapter currentPage % 3 holds its items.
     */
    int currentPage = 0;
    int downloadCount = 0;
    /**
     * Task count at the last reload; -1 forces the next refreshPages to reload, because a list
     * size is never negative.
     */
    private int lastDownloadCount = -1;
    int pageCount = 0;
    /**
     * Page shown before the latest selectPage, compared with currentPage to choose the focus
     * behaviour and which arrow to flash.
     */
    private int lastPage = 0;
    private Timer updateTimer = null;
    int pageDirection = 0;
    public Handler handler = new DownloadingHandler(this);
    /**
     * Maps a page index (Integer) to the ItemListHolder holding that page's tasks; cleared and
     * refilled by each rebuildPageMap.
     */
    public HashMap pageMap = new HashMap();
    ArrayList pageViews = new ArrayList();
    /**
     * The three DownloadAdapters, in the same order as pageViews.
     */
    private ArrayList pages = new ArrayList();
    private BannerPagerAdapter pagerAdapter = null;
    private View.OnFocusChangeListener focusListener = new DownloadItemFocusListener(this);
    private View.OnTouchListener touchListener = new DownloadTouchListener(this);
    private View.OnClickListener clickListener = new DownloadItemClickListener(this);
    private View.OnKeyListener keyListener = new DownloadItemKeyListener(this);
    /**
     * Set by onShow and cleared by reloadPages; while it is set, reloadPages skips its extra
     * updatePageState call.
     */
    private boolean needsReset = true;
    ImageView leftArrow = null;
    ImageView rightArrow = null;
    TextView pageLabel = null;
    private View pageLabelLayout = null;
    /**
     * While true, updatePageLabel changes only the text and flashes no arrow.
     */
    boolean labelLocked = false;
    /**
     * Set by scrollToPage so the next selectPage defers its page refresh.
     */
    boolean scrollPending = false;
    /**
     * Page for which an arrow was last flashed, so each page change flashes an arrow at most once.
     */
    private int lastLabelPage = 0;
    Handler pageHandler = new DownloadHandler(this);

    public ViewPager.OnPageChangeListener pageChangeListener = new DownloadPageChangeListener(this);
    public boolean pendingRefresh = false;

    /**
     * Collects the five item tiles of one page view, points their focus-up at the top title and
     * attaches the shared listeners. It then appends a new DownloadAdapter for those tiles, so
     * pages gains one adapter per call.
     */
    private void addPageItems(int pageIndex, View pageView) {
        ArrayList<TVItemContainer> containers = null;
        DownloadAdapter adapter = new DownloadAdapter(context);

        containers = new ArrayList<TVItemContainer>();
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_1));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_2));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_3));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_4));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_5));

        int i = 0;
        while (i < containers.size()) {
            TVItemContainer container = (TVItemContainer) containers.get(i);
            container.setNextFocusUpId(this.topTitle.getId());
            container.setOnFocusChangeListener(this.focusListener);
            container.setOnTouchListener(this.touchListener);
            container.setOnKeyListener(this.keyListener);
            i += 1;
        }

        adapter.setContainers(containers);
        this.pages.add(adapter);
    }

    private void bindViews(View root) {
        this.loadingView = root.findViewById(R.id.iv_loading);
        this.viewPager = ((ViewPager) root.findViewById(R.id.vp_all_game));
        this.emptyView = root.findViewById(R.id.layout_data_empty);

        onEmptyStateChanged(true);
        this.downloadNowButton = ((Button) root.findViewById(R.id.btn_download_now));
        this.downloadNowButton.setOnClickListener(new GMDownloadingTypeClickListener(this));
        this.downloadNowButton.setOnKeyListener(new DownloadNowKeyListener(this));
        this.topTitle = ((TextView) root.findViewById(R.id.tv_top_title));
        this.topTitle.setAlpha(0.0F);
        this.topTitle.setOnFocusChangeListener(new DownloadFocusListener(this));
        this.emptyView.setOnKeyListener(new DownloadingKeyListener(this));
        // Must follow topTitle's assignment, because addPageItems reads its id for every tile.
        initPager();
        bindPageLabel(root);
    }

    /**
     * Moves to a page chosen through the pager, saving lastPage first so playPageDirection can
     * tell the direction. After scrollToPage, the data refresh and a RefreshRunnable3 are each
     * posted 100 ms later. Otherwise the page is filled, the focus index is adjusted and focus is
     * requested at once.
     */
    final void selectPage(int page) {
        this.pageDirection = 1;
        this.lastPage = this.currentPage;
        if (this.scrollPending) {
            goToPageDelayed(page);
            this.scrollPending = false;
            playPageDirection();

            new Handler().postDelayed(new RefreshRunnable3(this), 100L);
        } else {
            setPageIndex(page);
            playPageDirection();
            updatePageState();
        }
    }

    private void initPager() {
        LayoutInflater layoutInflater = ActivityMotionelf.getInstance().getLayoutInflater();
        int i = 0;
        View pageView;
        // Only three page views exist; refreshCurrentPage fills page p and its two neighbours,
        // which map to three different adapters.
        while (i < 3) {
            pageView = layoutInflater.inflate(R.layout.gridview_gm_downloading, null);
            addPageItems(i, pageView);
            this.pageViews.add(pageView);
            i += 1;
        }
        // The pager's page count is set later, by rebuildPageMap through setCount.
        pagerAdapter = new BannerPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    final DownloadAdapter getCurrentPageItems() {
        // Example: with three adapters, currentPage 4 returns adapter 1.
        return (DownloadAdapter) this.pages.get(this.currentPage % this.pages.size());
    }

    private void updateEmptyState() {
        // Visibility codes: 0 is VISIBLE, 4 INVISIBLE and 8 GONE. With no tasks the empty view
        // replaces the pager, and the label is hidden but keeps its space.
        this.emptyView.setVisibility(this.downloadCount > 0 ? 8 : 0);
        this.viewPager.setVisibility(this.downloadCount > 0 ? 0 : 8);
        this.pageLabelLayout.setVisibility(this.downloadCount > 0 ? 0 : 4);
        // The parent is sent what 0 only when the list is empty and its count differs from the
        // last reloaded count, not on every refresh while it stays empty.
        if ((this.emptyView.getVisibility() == View.VISIBLE) && (this.downloadCount != this.lastDownloadCount)) {
            this.paused = false;
            this.parentHandler.sendEmptyMessage(0);
        }
    }

    final void updatePageState() {
        if (this.downloadCount > 0) {

            // With tasks, focus goes to the current page's adapter; otherwise it goes to the empty
            // view, which is made fully opaque first.
            getCurrentPageItems().requestFocus();

            pageLabelLayout.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setAlpha(1.0F);
            AppUtils.focusView(this.emptyView, true);

            this.pageLabelLayout.setVisibility(View.INVISIBLE);
        }
    }

    public ItemListHolder getPageAt(int page) {
        // The int is boxed to an Integer, matching the keys rebuildPageMap stores; a page with no
        // entry returns null.
        return (ItemListHolder) this.pageMap.get(page);
    }

    @Override
    public void onShow() {
        // Hands this fragment's pageHandler to the parent in a what-1 message before refreshing.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = this.pageHandler;
        this.parentHandler.sendMessage(msg);
        this.paused = false;
        // Resetting to -1 makes refreshPages take the full reloadPages path on every show.
        this.lastDownloadCount = -1;
        this.needsReset = true;
        refreshPages();
        startUpdateTimer();
        AppManager.getInstance().onPageStart("游戏下载", new String[0]);
    }

    public void bindPageLabel(View root) {
        pageLabelLayout = root.findViewById(R.id.layout_page_label);
        leftArrow = ((ImageView) root.findViewById(R.id.iv_page_left));
        rightArrow = ((ImageView) root.findViewById(R.id.iv_page_right));
        pageLabel = ((TextView) root.findViewById(R.id.tv_page_label));
        setArrowVisibility(false);
        pageLabelLayout.setOnFocusChangeListener(new DownloadFocusListener2(this));
        pageLabelLayout.setOnKeyListener(new DownloadKeyListener(this));
    }

    /**
     * Loads a page's items into adapter page % 3; for example, page 7 uses adapter 1. A null
     * holder, for a page past the end, clears the adapter with an empty list, and a negative page
     * is ignored.
     */
    public void setPageData(ItemListHolder holder, int page) {
        if (page >= 0) {

            int i = page % this.pages.size();
            DownloadAdapter adapter = (DownloadAdapter) this.pages.get(i);
            ArrayList pageItems;
            if (holder != null)
                pageItems = holder.items;
            else
                pageItems = new ArrayList();

            adapter.setItems(pageItems);
        }
    }

    public void onEmptyStateChanged(boolean empty) {
    }

    public void showArrows(boolean showLeft, boolean showRight) {
        if (showLeft) {
            this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
            // Posts LeftArrowResetRunnable 200 ms later on a Handler bound to the calling thread's
            // looper.
            new Handler().postDelayed(new LeftArrowResetRunnable(this), 200L);
        }

        if (showRight) {
            this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
            new Handler().postDelayed(new RightArrowResetRunnable(this), 200L);
        }

    }

    /**
     * Stops the timer first so no CountdownTask runs while hidden, then rewinds to page 0.
     */
    @Override
    public void onHide() {
        stopUpdateTimer();
        resetPageItems();
        onEmptyStateChanged(true);
    }

    /**
     * Unlike goToPageDelayed, this refills the adapters immediately.
     */
    public void setPageIndex(int page) {
        this.currentPage = page;
        refreshCurrentPage();
    }

    public void goToPageDelayed(int page) {
        this.currentPage = page;
        // Only currentPage changes now; DownloadingRefreshTask runs 100 ms later on this thread's
        // looper.
        new Handler().postDelayed(new DownloadingRefreshTask(this), 100L);
    }

    public void setArrowVisibility(boolean visible) {
        this.leftArrow.setVisibility(visible ? 0 : 4);
        // Both arrows get the same state: VISIBLE when true, INVISIBLE otherwise.
        this.rightArrow.setVisibility(!visible ? 4 : 0);
    }

    public void startUpdateTimer() {
        // The null check keeps a single timer. java.util.Timer runs CountdownTask on its own
        // background thread, first at once and then every 1000 ms.
        if (this.updateTimer == null) {
            this.updateTimer = new Timer("TIMER_UPDATE_DL");
            this.updateTimer.scheduleAtFixedRate(new CountdownTask(this), 0L, 1000L);
        }
    }

    public void scrollToPage(int page) {
        // The flag makes the next selectPage defer its refresh; the target adapter's focus is
        // disabled before the animated scroll starts.
        this.scrollPending = true;

        DownloadAdapter adapter = (DownloadAdapter) this.pages.get(page % this.pages.size());

        adapter.disableFocus();
        this.viewPager.setCurrentItem(page, true);
    }

    public void stopUpdateTimer() {
        // A cancelled Timer cannot be rescheduled, so it is dropped to let startUpdateTimer create
        // a new one.
        if (this.updateTimer != null) {
            this.updateTimer.cancel();
            this.updateTimer = null;
        }
    }

    /**
     * If the task count is unchanged, only the visible pages are refilled. Otherwise everything is
     * reloaded from page 0 and the new count is remembered; for example, 7 tasks after 5 triggers
     * a reload with two pages.
     */
    public void refreshPages() {
        rebuildPageMap();
        if (this.lastDownloadCount == this.downloadCount) {
            refreshCurrentPage();
        } else {
            reloadPages();
            this.lastDownloadCount = this.downloadCount;
        }
    }

    /**
     * Rewinds to page 0 and calls resetFocusIndex on all three adapters.
     */
    public void resetPageItems() {
        this.lastPage = 0;
        this.currentPage = 0;

        int i = 0;
        while (i < this.pages.size()) {
            ((DownloadAdapter) this.pages.get(i)).resetFocusIndex();
            i += 1;
        }
    }

    public void reloadPages() {
        resetPageItems();
        int i = 0;

        // i becomes 1 only when the pager already sits on item 0, tasks exist, and this is not the
        // first load after onShow. In that case updatePageState runs even while the game-manager
        // panel is active, and it can run twice when the panel is inactive.
        if ((this.viewPager.getCurrentItem() == 0) && (this.downloadCount > 0) && (!this.needsReset)) {
            i = 1;
            this.needsReset = false;
        }

        if (this.needsReset) {
            this.needsReset = false;
        }

        // Returns the pager and the data to page 0, then posts DelayedLoadRunnable 500 ms later.
        this.viewPager.setCurrentItem(0);
        setPageIndex(0);

        new Handler().postDelayed(new DelayedLoadRunnable(this), 500L);

        // While the game-manager panel reports active, focus is left alone unless i was set above.
        if (!FragmentGameManager.getInstance().isPanelActive()) {
            updatePageState();

        }

        if (i != 0)
            updatePageState();
    }

    /**
     * Copies AppManager's task list, then splits it into ItemListHolders of five keyed by page.
     * Example: 12 tasks give pages 0 and 1 with five each and page 2 with two, so pageCount is 3;
     * 10 tasks give exactly 2.
     */
    public void rebuildPageMap() {
        ArrayList tasks = new ArrayList();
        tasks.addAll(AppManager.getInstance().getDownloadTasks());

        this.pageMap.clear();

        // Group the download tasks into pages of five
        ItemListHolder holder = null;
        int i = 0;
        while (i < tasks.size()) {
            // Indexes 0, 5, 10 and so on start a new holder, so holder is never null when an item
            // is added.
            if (i % 5 == 0) {
                holder = new ItemListHolder(this);
                this.pageMap.put(Integer.valueOf(i / 5), holder);
            }
            holder.items.add((DownloadTask) tasks.get(i));

            i += 1;
        }
        this.downloadCount = tasks.size();
        int remainder = this.downloadCount % 5;
        int total = this.downloadCount / 5;

        if (remainder != 0)
            total += 1;

        this.pageCount = total;

        // Compared against lastDownloadCount, which refreshPages updates only after this method
        // returns; after onShow it is -1, so the count is always set then.
        if (this.downloadCount != this.lastDownloadCount)
            this.pagerAdapter.setCount(this.pageCount);

        // loaded is true only for an empty task list.
        if (this.downloadCount > 0)
            this.loaded = false;
        else
            this.loaded = true;

        updateEmptyState();
    }

    public void updatePageLabel() {
        // Shows the one-based page over the total: page index 1 of 3 reads "2  |  3", and an empty
        // list reads "0  |  0".
        String str = String.format("%d  |  %d",
                new Object[] { Integer.valueOf(this.downloadCount > 0 ? this.currentPage + 1 : 0),
                        Integer.valueOf(this.pageCount) });

        this.pageLabel.setText(str);

        // Flashes the arrow toward the move: right when going forward, left when going back. A
        // hide runnable follows after 200 ms.
        if ((!this.labelLocked) && (this.lastLabelPage != this.currentPage)) {
            if ((this.downloadCount > 0) && (this.currentPage > this.lastPage)) {

                this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
                this.rightArrow.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new RightArrowHideRunnable(this), 200L);

            } else if ((this.downloadCount > 0) && (this.currentPage < this.lastPage)) {
                this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);

                Handler h = new Handler();
                this.leftArrow.setVisibility(View.VISIBLE);
                h.postDelayed(new LeftArrowHideRunnable(this), 200L);
            }

            this.lastLabelPage = this.currentPage;

        }
    }

    public void refreshCurrentPage() {
        // Fills the current page and both neighbours so a swipe finds them ready. Example: on page
        // 4, adapter 1 gets page 4, adapter 2 page 5 and adapter 0 page 3; on page 0, setPageData
        // skips the -1 neighbour.
        if (this.downloadCount > 0) {
            setPageData(getPageAt(this.currentPage), this.currentPage);
            updatePageLabel();

            setPageData(getPageAt(this.currentPage + 1), this.currentPage + 1);
            setPageData(getPageAt(this.currentPage - 1), this.currentPage - 1);
        }
    }

    /**
     * Going back to an earlier page calls findFocusIndex on the new page's adapter, going forward
     * calls resetFocusIndex, and staying on the same page does nothing.
     */
    public void playPageDirection() {
        DownloadAdapter adapter = getCurrentPageItems();
        if (this.lastPage > this.currentPage) {
            adapter.findFocusIndex();
        } else if (this.lastPage < this.currentPage) {
            adapter.resetFocusIndex();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps the activity as the context for the DownloadAdapters built in addPageItems.
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated root is cached, so views and listeners are bound only once per fragment
        // instance, even when the view is requested again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_gm_downloading,
                    container, false);
            bindViews(this.rootView);
        }

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        stopUpdateTimer();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the cached root from its old parent so the next onCreateView can return it and
        // have it added again.
        if (this.rootView != null)
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
    }

    /**
     * Showing or hiding this fragment drives onShow and onHide; the log lines appear only while
     * GamepadState.x9Pending is set.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (GamepadState.x9Pending) {
                Log.e("FragmentGMDownloading", "onFragmentResume");
            }

            onShow();
        } else {

            if (GamepadState.x9Pending) {
                Log.e("FragmentGMDownloading", "onFragmentPause");
            }

            onHide();
        }
    }
}
