/*
 * Shows the locally installed games from AppManager five to a page through a ViewPager that reuses
 * three inflated page views, each bound to a GameListAdapter. Each onShow rebuilds the page map
 * from the game list and returns the pager to page 0; onHide only rewinds focus state. Page p is
 * served by adapter p mod 3, and refreshCurrentPage fills p and both neighbours. A page move
 * updates currentPage at once but schedules InstallRefreshTask 100 ms later. With no games, the
 * empty view takes the pager's place and the focus.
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
import com.game.motionelf.adapter.GameListAdapter;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.b.AppInfo;
import com.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentGMInstall extends BaseFragment {

    private View loadingView = null;
    private ViewPager viewPager = null;
    private TextView topTitle = null;
    private View emptyView = null;
    private Context context = null;
    private View rootView = null;

    int currentPage = 0;
    int itemCount = 0;
    /**
     * Game count at the last pager-count update; -1 makes the first rebuild always set the pager
     * count.
     */
    private int lastItemCount = -1;
    int pageTotal = 0;
    /**
     * Page shown before the latest selectPage, used to choose the focus behaviour and which arrow
     * to flash.
     */
    private int lastPage = 0;

    /**
     * Maps a page index (Integer) to the InstallItemList holding that page's games.
     */
    public HashMap pageMap = new HashMap();
    ArrayList pageViews = new ArrayList();
    private ArrayList pages = new ArrayList();
    private BannerPagerAdapter pagerAdapter = null;
    private View.OnFocusChangeListener focusListener = new InstallItemFocusListener(this);
    private View.OnTouchListener touchListener = new TouchFocusListener(this);
    private View.OnKeyListener keyListener = new KeyNavListener(this);
    /**
     * Set by onShow and cleared by refreshPages; while it is set, refreshPages skips its extra
     * updatePageState call.
     */
    private boolean needsReset = true;
    ImageView leftArrow = null;
    ImageView rightArrow = null;
    TextView pageLabel = null;
    private View pageLabelLayout = null;
    /**
     * While true, updatePageLabel changes only the text.
     */
    boolean labelLocked = false;
    /**
     * Set by scrollToPage so the next selectPage hands focus handling to ShowPageTask.
     */
    boolean scrollPending = false;
    Handler pageHandler = new InstallHandler(this);
    public ViewPager.OnPageChangeListener pageChangeListener = new InstallPageChangeListener(this);

    /**
     * Binds one page view's five tiles: focus-up goes to topTitle, and the shared focus, touch and
     * key listeners are attached. A new GameListAdapter for those tiles is then appended to pages.
     */
    private void addPageItems(int index, View pageView) {
        ArrayList<TVItemContainer> containers = null;
        GameListAdapter adapter = new GameListAdapter(this.context);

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

    private void bindViews(View view) {
        this.loadingView = view.findViewById(R.id.iv_loading);
        this.viewPager = ((ViewPager) view.findViewById(R.id.vp_all_game));
        this.emptyView = view.findViewById(R.id.layout_data_empty);

        onEmptyStateChanged(true);

        this.topTitle = ((TextView) view.findViewById(R.id.tv_top_title));
        this.topTitle.setAlpha(0.0F);

        this.topTitle.setOnFocusChangeListener(new InstallFocusListener(this));
        this.emptyView.setOnKeyListener(new InstallKeyListener(this));
        // Must follow topTitle's assignment, because addPageItems reads its id for each tile.
        initPager();
        bindPageLabel(view);
    }

    /**
     * Page data always arrives 100 ms later through goToPageDelayed. currentPage is already
     * updated when playPageDirection runs, so the direction test sees the new page. After
     * scrollToPage, focus handling waits for ShowPageTask; otherwise updatePageState runs now.
     */
    final void selectPage(int page) {
        this.lastPage = this.currentPage;

        goToPageDelayed(page);
        playPageDirection();

        if (this.scrollPending) {
            this.scrollPending = false;
            new Handler().postDelayed(new ShowPageTask(this), 100L);
        } else {
            updatePageState();
        }
    }

    private void initPager() {
        LayoutInflater layoutInflater = ActivityMotionelf.getInstance().getLayoutInflater();
        int i = 0;
        View pageView;
        // Three views cover page p and its two neighbours, which always land on different adapters
        // p mod 3.
        while (i < 3) {
            pageView = layoutInflater.inflate(R.layout.gridview_gm_install, null);
            addPageItems(i, pageView);
            this.pageViews.add(pageView);
            i += 1;
        }
        this.pagerAdapter = new BannerPagerAdapter(this.pageViews);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);
        // The pager itself takes no focus, leaving focus to the item tiles and the page label.
        this.viewPager.setFocusable(false);
        this.viewPager.setFocusableInTouchMode(false);
    }

    final GameListAdapter getCurrentPageItems() {
        // Example: page 5 maps to adapter 2.
        return (GameListAdapter) pages.get(this.currentPage % this.pages.size());
    }

    private void updateEmptyState() {
        // 0 is VISIBLE, 4 INVISIBLE and 8 GONE: with no games the pager is removed and the label
        // is hidden.
        this.emptyView.setVisibility(this.itemCount > 0 ? 8 : 0);
        this.viewPager.setVisibility(this.itemCount > 0 ? 0 : 8);
        this.pageLabelLayout.setVisibility(this.itemCount > 0 ? 0 : 4);
        // The parent gets what 0 only when the list is empty and its count differs from the last
        // recorded one, meaning the list has just become empty or this is the first rebuild.
        if ((this.emptyView.getVisibility() == View.VISIBLE) && (this.itemCount != this.lastItemCount)) {
            this.paused = false;
            this.parentHandler.sendEmptyMessage(0);
        }
    }

    final void updatePageState() {
        if (this.itemCount > 0) {
            getCurrentPageItems().requestFocus();
            this.pageLabelLayout.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setAlpha(1.0F);
            AppUtils.focusView(this.emptyView, true);

            this.pageLabelLayout.setVisibility(View.INVISIBLE);
        }
    }

    public InstallItemList getPageAt(int page) {
        // Returns null for a page with no entry, which setPageData treats as an empty page.
        return (InstallItemList) this.pageMap.get(Integer.valueOf(page));
    }

    @Override
    public void onShow() {
        Message msg = new Message();
        msg.what = 1;
        // Gives the parent this fragment's pageHandler in a what-1 message.
        msg.obj = this.pageHandler;
        this.parentHandler.sendMessage(msg);
        this.paused = false;

        // lastItemCount is not reset here, so the pager count changes only when the number of
        // games does.
        this.needsReset = true;
        refreshPages();

        AppManager.getInstance().onPageStart("安装游戏", new String[0]);
    }

    public void bindPageLabel(View view) {
        this.pageLabelLayout = view.findViewById(R.id.layout_page_label);
        this.leftArrow = ((ImageView) view.findViewById(R.id.iv_page_left));
        this.rightArrow = ((ImageView) view.findViewById(R.id.iv_page_right));
        this.pageLabel = ((TextView) view.findViewById(R.id.tv_page_label));
        setArrowVisibility(false);

        this.pageLabelLayout.setOnFocusChangeListener(new InstallFocusListener2(this));
        this.pageLabelLayout.setOnKeyListener(new InstallKeyListener2(this));
    }

    /**
     * Loads a page's games into adapter page % 3, or an empty list when the page has no entry;
     * negative pages are ignored. Example: page 4 fills adapter 1.
     */
    public void setPageData(InstallItemList itemList, int page) {
        if (page >= 0) {

            int i = page % this.pages.size();
            GameListAdapter adapter = (GameListAdapter) this.pages.get(i);
            ArrayList pageItems;
            if (itemList != null)
                pageItems = itemList.items;
            else
                pageItems = new ArrayList();

            adapter.setItems(pageItems);
        }
    }

    public void onEmptyStateChanged(boolean empty) {
    }

    public void showArrows(boolean left, boolean right) {
        if (left) {
            // The null checks guard only the icon change; the reset task is posted either way.
            if (this.leftArrow != null) {
                this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
            }
            new Handler().postDelayed(new LeftIconResetTask(this), 200L);
        }

        if (right) {
            if (this.rightArrow != null) {
                this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
            }
            new Handler().postDelayed(new RightIconResetTask(this), 200L);
        }
    }

    @Override
    public void onHide() {
        // There is no timer here, so hiding only rewinds pages and focus.
        resetPageItems();
        onEmptyStateChanged(true);
    }

    public void goToPageDelayed(int page) {
        this.currentPage = page;
        // Only currentPage changes now; InstallRefreshTask runs 100 ms later on this thread's
        // looper.
        new Handler().postDelayed(new InstallRefreshTask(this), 100L);
    }

    public void setArrowVisibility(boolean visible) {
        this.leftArrow.setVisibility(visible ? 0 : 4);
        // Both arrows get the same state: VISIBLE when true, INVISIBLE otherwise.
        this.rightArrow.setVisibility(!visible ? 4 : 0);
    }

    public void scrollToPage(int page) {
        // The flag reroutes the next selectPage; the target adapter's focus is disabled before the
        // animated scroll starts.
        this.scrollPending = true;
        GameListAdapter adapter = (GameListAdapter) this.pages.get(page % this.pages.size());

        adapter.disableFocus();
        this.viewPager.setCurrentItem(page, true);
    }

    /**
     * Rewinds to page 0 and calls resetFocus on all three adapters.
     */
    public void resetPageItems() {
        this.lastPage = 0;
        this.currentPage = 0;

        int i = 0;
        while (i < this.pages.size()) {
            ((GameListAdapter) this.pages.get(i)).resetFocus();
            i += 1;
        }
    }

    /**
     * Every call returns the pager to page 0, whether or not the game count changed.
     */
    public void refreshPages() {
        rebuildPageMap();
        int i = 0;

        // i is set only when the pager is already on item 0, games exist, and this is not the
        // first refresh after onShow. Then updatePageState runs even while the game-manager panel
        // is active.
        if ((this.viewPager.getCurrentItem() == 0) && (this.itemCount > 0) && (!this.needsReset)) {
            i = 1;
            this.needsReset = false;
        }

        if (this.needsReset) {
            this.needsReset = false;
        }

        this.viewPager.setCurrentItem(0);
        goToPageDelayed(0);

        // Schedules InstallHideLoadingTask 500 ms after the reset.
        new Handler().postDelayed(new InstallHideLoadingTask(this), 500L);

        if (!FragmentGameManager.getInstance().isPanelActive()) {
            updatePageState();

        }

        if (i != 0)
            updatePageState();

        // When BackgroundTable.isPaused is set, it is cleared here; focus is rewound and, with
        // currentPage now 0, given to adapter 0.
        if (BackgroundTable.isPaused) {
            BackgroundTable.isPaused = false;

            resetPageItems();
            getCurrentPageItems().requestFocus();
        }
    }

    /**
     * Copies AppManager.localGames and splits it into groups of five keyed by page. Example: 11
     * games give pages 0 and 1 with five each and page 2 with one, so pageTotal is 3.
     */
    public void rebuildPageMap() {
        ArrayList games = new ArrayList();
        games.addAll(AppManager.getInstance().localGames);

        this.pageMap.clear();

        // Group the installed games into pages of five
        InstallItemList page = null;
        int i = 0;
        while (i < games.size()) {
            if (i % 5 == 0) {
                page = new InstallItemList(this);
                this.pageMap.put(Integer.valueOf(i / 5), page);
            }
            page.items.add((AppInfo) games.get(i));

            i += 1;
        }
        this.itemCount = games.size();
        int remainder = this.itemCount % 5;
        int total = this.itemCount / 5;

        if (remainder != 0)
            total += 1;

        this.pageTotal = total;
        // Runs before lastItemCount is updated, so updateEmptyState still compares against the
        // previous count.
        updateEmptyState();
        if (this.itemCount != this.lastItemCount) {
            this.pagerAdapter.setCount(this.pageTotal);
            this.lastItemCount = this.itemCount;
        }

        // loaded is true only when there are no games.
        if (this.itemCount > 0)
            this.loaded = false;
        else
            this.loaded = true;
    }

    public void updatePageLabel() {
        // One-based page over the total: index 0 of 3 reads "1  |  3", and no games reads "0  |
        // 0".
        String str = String.format("%d  |  %d",
                new Object[]{Integer.valueOf(this.itemCount > 0 ? this.currentPage + 1 : 0),
                        Integer.valueOf(this.pageTotal)});

        this.pageLabel.setText(str);

        // With no last-flashed-page check, an arrow flashes on every call while currentPage
        // differs from lastPage.
        if (!this.labelLocked) {
            if ((this.itemCount > 0) && (this.currentPage > this.lastPage)) {

                this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
                this.rightArrow.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new RightIconHideTask(this), 200L);

            } else if ((this.itemCount > 0) && (this.currentPage < this.lastPage)) {
                this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);

                Handler h = new Handler();
                this.leftArrow.setVisibility(View.VISIBLE);

                h.postDelayed(new LeftIconHideTask(this), 200L);

            }
        }
    }

    /**
     * Runs even with no games, in which case pages 0 and 1 clear adapters 0 and 1 and page -1 is
     * skipped. Example: on page 4, adapters 1, 2 and 0 get pages 4, 5 and 3.
     */
    public void refreshCurrentPage() {
        setPageData(getPageAt(this.currentPage), this.currentPage);
        updatePageLabel();

        setPageData(getPageAt(this.currentPage + 1), this.currentPage + 1);
        setPageData(getPageAt(this.currentPage - 1), this.currentPage - 1);
    }

    /**
     * Moving back calls updateFocusIndex on the new page's adapter, moving forward calls
     * resetFocus, and staying on the same page changes nothing.
     */
    public void playPageDirection() {
        GameListAdapter adapter = getCurrentPageItems();
        if (this.lastPage > this.currentPage) {
            adapter.updateFocusIndex();
        } else if (this.lastPage < this.currentPage) {
            adapter.resetFocus();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored for the GameListAdapters created in addPageItems.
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
        // The root view is inflated and bound only once, then reused.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_gm_install,
                    container, false);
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

        // Removes the cached root from its old parent so onCreateView can return it again.
        if (this.rootView != null)
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
    }

    /**
     * Showing and hiding the fragment run onShow and onHide; logging happens only while
     * GamepadState.x9Pending is set.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (GamepadState.x9Pending) {
                Log.e("FragmentGMInstall", "onFragmentResume");
            }

            onShow();
        } else {

            if (GamepadState.x9Pending) {
                Log.e("FragmentGMInstall", "onFragmentPause");
            }

            onHide();
        }
    }
}
