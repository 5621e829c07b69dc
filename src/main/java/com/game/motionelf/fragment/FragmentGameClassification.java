/*
 * Shows one game category as pages of eight game tiles in a ViewPager that reuses three page
 * views, with a page label, arrow hints and a category background. Page data comes from
 * GameDataManager caches keyed by category id and page number; when a page is missing it is
 * requested through the activity's dispatchFragmentData. switchCategory resets everything, picks
 * the category and schedules refreshRunnable; jumpToPage and loadAdjacentPages then find cached
 * data, and renderPage fills slot currentPage % 3 and derives the page count. The fields
 * currentPage, lastPage, totalCount and pageCount are shared by all of these methods. mainType,
 * set by onData, chooses the phone (0) or TV (1) caches, request keys and analytics names.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

import com.common.helper.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tormeren.broadcast.AppState;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.DeviceModeState;
import com.game.motionelf.adapter.BannerPagerAdapter;
import com.game.motionelf.adapter.GameListAdapter2;
import com.game.motionelf.b.GameListParams;
import com.game.motionelf.b.NamedItem;
import com.game.motionelf.b.ListPage;
import com.game.motionelf.b.PageItem;
import com.game.motionelf.b.Result;
import com.game.motionelf.b.SettingsCache;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.popup.GameGalleryPopup;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 游戏分类页面，显示分类的游戏列表
 */
public class FragmentGameClassification extends BaseFragment {

    /** 是否为电视 0:手机 , 1:电视 */
    int mainType = 0;
    /** 加载图标 */
    private View loadingView = null;
    /** 页面视图(ViewPager) */
    private ViewPager viewPager = null;
    /** 无数据时显示 */
    private TextView emptyView = null;
    /** 界面上下文 */
    private Context context = null;
    /** 根布局 */
    private View rootView = null;
    /** 根布局 */
    private View rootLayout = null;
    /** 当前页 */
    int currentPage = 0;
    /** 当前分类id */
    private int currentCategoryId = -1;
    /** 总资源数 */
    int totalCount = 0;
    /** 上一次总资源数 */
    private int lastTotalCount = -1;
    /** 翻页数量 */
    int pageCount = 0;
    /** 上一页位置 */
    private int lastPage = 0;
    /** Handler实例 */
    private android.os.Handler uiHandler = new android.os.Handler();
    /** 上一次获取焦点的item */
    View focusView = null;
    /** 列表类型，从参数"type"读取 */
    private int listType = 1;
    /** 刷新任务 */
    public Runnable refreshRunnable = new ClassificationUpdateTask(this);
    /** 当前分类 */
    public NamedItem currentCategory = null;
    /** 背景图片加载配置 */
    private DisplayImageOptions imageOptions = null;
    /** 图片加载 */
    private ImageLoader imageLoader = null;
    /** 三个页面的画布 */
    ArrayList pageViews = new ArrayList();
    /** 每页的适配器 */
    private ArrayList pageHolders = new ArrayList();
    /** viewpager中pageview适配器 */
    private BannerPagerAdapter pagerAdapter = null;
    /** 分类item点击焦点监听 */
    private View.OnFocusChangeListener focusListener = new ClassificationItemFocusListener(this);
    /** 分类item点击事件监听 */
    private View.OnClickListener clickListener = new ClassificationItemClickListener(this);
    /** 分类标题 */
    private TextView titleView = null;
    /** 搜索按钮 */
    private Button searchButton = null;
    /** 分类背景 */
    private ImageView backgroundImage = null;
    /** 分页标签左箭头 */
    ImageView leftArrow = null;
    /** 分页标签右箭头 */
    ImageView rightArrow = null;
    /** 分页标签 */
    TextView pageLabel = null;
    /** 分页标签布局 */
    private View pageLabelLayout = null;
    /** 控制是否显示分页标签箭头 */
    boolean suppressArrows = false;
    /** 通过switchToPage换页时置位 */
    boolean pendingSwitch = false;
    /** 处理UI操作 */
    Handler messageHandler = new ClassificationMessageHandler(this);
    private int pageSelectionState = 0;
    private int pageSelectionCount = 0;
    /** 切换监听 */
    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    /** 加载页控制 */
    private GameGalleryPopup galleryPopup = null;
    /** 加载页回调 */
    private Handler loadHandler = new ClassificationPageHandler(this);

    /**
     * 初始化界面
     */
    private void bindViews(View view) {
        // Views are looked up first because the steps below read them: buildPage points focus at
        // titleView, initPagerAdapter attaches to viewPager, and the popup is built over
        // rootLayout.
        rootLayout = view.findViewById(R.id.layout_root);
        loadingView = view.findViewById(R.id.iv_loading);
        viewPager = (ViewPager) view.findViewById(R.id.vp_all_game);
        backgroundImage = (ImageView) view.findViewById(R.id.iv_gc_bg);
        emptyView = (TextView) view.findViewById(R.id.tv_data_empty);

        // 分类标题搜索
        titleView = (TextView) view.findViewById(R.id.tv_gc_title);
        searchButton = (Button) view.findViewById(R.id.btn_gc_search);
        // The title starts fully transparent; only the focus listener attached here is left to
        // change how it is shown.
        titleView.setAlpha(0.0f);
        titleView.setOnFocusChangeListener(new ClassificationFocusListener(this));
        searchButton.setOnClickListener(new ClassificationTitleClickListener(this));

        // 初始化适配器
        initPagerAdapter();

        // 初始化加载页
        initLoadingController();

        // 分页标签，分页左右箭头
        bindPageLabel(view);

        // Both options builders use transparent placeholders while loading, for an empty URI and
        // on failure, cache on disk but not in memory, stretch to the view exactly and decode as
        // RGB_565.
        imageLoader = ImageLoader.getInstance();
        if (AppState.maxRetryCount == 1) {
            imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent).showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(false)
                    .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565).build();
        } else {
            imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent).showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(false)
                    .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
    }

    /**
     * 初始化画布
     */
    private void buildPage(int pageIndex, View pageView) {
        // One GameListAdapter2 is made per inflated page and appended to pageHolders, so a
        // holder's index is the order in which its page was built.
        GameListAdapter2 holder = new GameListAdapter2(this.context);
        ArrayList containers = new ArrayList();
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_1));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_2));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_3));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_4));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_5));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_6));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_7));
        containers.add((TVItemContainer) pageView.findViewById(R.id.item_8));
        // The loop sets up containers 0 to 7 in order and only hands the list to the holder after
        // the last one is configured.
        int i = 0;
        do {
            if (i >= containers.size()) {
                holder.setContainers(containers);
                this.pageHolders.add(holder);
                return;
            }
            TVItemContainer container = (TVItemContainer) containers.get(i);
            // Only the first four containers get an explicit up-focus target, so pressing up from
            // them moves to the title view.
            if (i < 4)
                container.setNextFocusUpId(this.titleView.getId());
            container.setOnFocusChangeListener(this.focusListener);
            container.setOnClickListener(this.clickListener);
            i++;
        } while (true);
    }

    /**
     * 选中页面
     */
    final void selectPage(int position) {
        // A pending flag means switchToPage started this move: data loading is then deferred by
        // scrollToPage and a refresher is posted 100 ms later. Otherwise the page loads at once
        // and gets focus.
        if (pendingSwitch) {
            pendingSwitch = false;
            this.scrollToPage(position);
            this.animatePageChange();
            new Handler().postDelayed(new ClassificationDataRefresher(this), 100);
        } else {
            this.jumpToPage(position);
            this.animatePageChange();
            this.playCurrentPage();
        }
        // Recorded last, so updatePageLabel and animatePageChange still compare against the page
        // being left during this call.
        this.lastPage = this.currentPage;
    }

    /**
     * 初始化viewpager
     */
    private void initPagerAdapter() {
        // Exactly three page layouts are inflated; pageViews and pageHolders are filled in the
        // same order, so pageViews index i and pageHolders index i belong to the same page.
        int i = 0;
        LayoutInflater inflater = ActivityMotionelf.getInstance().getLayoutInflater();
        while (true) {
            if (i >= 3) {
                // 新建适配器
                this.pagerAdapter = new BannerPagerAdapter(this.pageViews);
                this.viewPager.setAdapter(this.pagerAdapter);
                this.viewPager.setOnPageChangeListener(this.pageChangeListener);
                return;
            }
            // Inflated with no parent; the views are handed to BannerPagerAdapter instead of being
            // attached here.
            View pageView = inflater.inflate(R.layout.gridview_game_classification, null);
            buildPage(i, pageView);
            this.pageViews.add(pageView);
            ++i;
        }
    }

    /**
     * 重置页面
     */
    private void resetPages() {
        // Runs after resetState has filled every slot with placeholders; it clears each holder's
        // focus, then calls hideLoading.
        int i = 0;
        while (true) {
            if (i >= this.pageHolders.size()) {
                this.hideLoading();
                return;
            }
            ((GameListAdapter2) this.pageHolders.get(i)).clearFocus2();
            ++i;
        }
    }

    /**
     * 获取当前页的分类数据集
     */
    final GameListAdapter2 currentPageHolder() {
        // Maps the page number onto one of the reused slots, e.g. currentPage 4 with three holders
        // gives slot 1. This needs initPagerAdapter to have run, or the modulo divides by zero.
        return (GameListAdapter2) pageHolders.get(currentPage % pageHolders.size());
    }

    /**
     * 根据总数显示或隐藏无数据提示
     */
    private void updateEmptyView() {
        // Any total of zero or less shows the empty text.
        this.emptyView.setVisibility(this.totalCount > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置当前选中页焦点
     */
    final void playCurrentPage() {
        currentPageHolder().requestFocus();
    }

    /**
     * 初始化加载页
     */
    private void initLoadingController() {
        // Needs context from onAttach and rootLayout from bindViews, so it can only run inside
        // bindViews after those lookups.
        galleryPopup = new GameGalleryPopup(context, rootLayout, loadHandler);
    }

    /**
     * 隐藏加载页
     */
    final void hideLoading() {
        galleryPopup.show();
    }

    /**
     * 显示加载页
     */
    final void showLoading() {
        galleryPopup.hide();
    }

    /**
     * Picks the phone or TV cache by mainType, then the page by number. It returns null when
     * mainType is neither 0 nor 1, when the category has no entry, or when that page is not
     * cached. Callers pass currentPage + 1, so the shown page 0 is stored under key 1.
     */
    public ListPage findPageData(int categoryId, int pageIndex) {
        GameDataManager instans = GameDataManager.getInstance();
        SettingsCache data = null;
        if (mainType == 0) {
            data = (SettingsCache) instans.gameLists.get(categoryId);
        } else if (mainType == 1) {
            data = (SettingsCache) instans.tvGameLists.get(categoryId);
        }
        if (data != null)
            return (ListPage) data.values.get(Integer.valueOf(pageIndex));
        return null;
    }

    @Override
    public void onShow() {
        // Both page indices go back to 0 so the first label update flashes no arrow. Registering
        // messageHandler routes the activity's messages, such as postListEvent's, to this
        // fragment.
        this.lastPage = 0;
        this.currentPage = 0;
        ActivityMotionelf.getInstance().setMessageHandler(this.messageHandler);
        maybeRequestLoading();
        this.hideLoading();
        if (mainType == 0) {
            AppManager.getInstance().onPageStart("手机游戏", new String[0]);
        } else if (mainType == 1) {
            AppManager.getInstance().onPageStart("电视游戏", new String[0]);
        }

    }

    /**
     * The arrows start INVISIBLE, not GONE, so they keep their space and the label does not shift
     * when they flash.
     */
    public void bindPageLabel(View view) {
        pageLabelLayout = view.findViewById(R.id.layout_page_label);
        leftArrow = (ImageView) view.findViewById(R.id.iv_page_left);
        rightArrow = (ImageView) view.findViewById(R.id.iv_page_right);
        pageLabel = (TextView) view.findViewById(R.id.tv_page_label);
        setArrowsVisible(false);
        pageLabelLayout.setOnFocusChangeListener(new ClassificationTitleFocusListener(this));
        pageLabelLayout.setOnKeyListener(new ClassificationNavKeyListener(this));
    }

    /**
     * Wraps the result in a message with what = 10, so ClassificationMessageHandler processes it
     * from the handler's queue rather than inside this call.
     */
    public void postListEvent(Result params) {
        Message msg = new Message();
        msg.what = 10;
        msg.obj = params;
        this.messageHandler.sendMessage(msg);
    }

    /**
     * A positive id from BackgroundTable means a bundled image is decoded from raw resources.
     * Otherwise a non-empty icon path is loaded through ImageLoader, and an empty path leaves the
     * previous background in place.
     */
    public void showCategory(NamedItem category) {
        int i = BackgroundTable.getBackgroundResId(category.getId(), category.getIconPath());
        if (i > 0)
            this.backgroundImage.setImageBitmap(AppUtils.loadRawBitmap(this.context, i));
        else if (!category.getIconPath().equals(""))
            loadBackground(category.getIconPath());
        this.titleView.setText(category.getName());
    }

    /**
     * The two slots other than currentPage % 3 are filled with placeholders first, so neighbouring
     * pages never show stale games.
     */
    public void renderPage(ListPage page) {
        if (AppState.mappingEnabled)
            Log.e("updateFrame", String.valueOf(currentPage));
        // Example: currentPage 4 gives slot 1, so slots 0 and 2 are cleared.
        int i = currentPage % 3;
        int j = 0;
        for (;;) {
            if (j >= 3) {
                // In this code page.getPageIndex() supplies the total number of games in the
                // category.
                this.totalCount = page.getPageIndex();
                // The page count is the total divided by eight, rounded up: 20 games give 2
                // remainder 4, so 3 pages, while 16 games give exactly 2.
                int k = this.totalCount % 8;
                int l = this.totalCount / 8;
                this.pageCount = l;
                if (k != 0)
                    this.pageCount = (l + 1);
                // The adapter's count is only pushed when the total changes; reloadCategory sets
                // lastTotalCount to -1 to force this update.
                if (this.totalCount != this.lastTotalCount) {
                    this.pagerAdapter.setCount(this.pageCount);
                    this.lastTotalCount = this.totalCount;
                }
                // The inherited loaded flag is true only when the category has no games.
                if (totalCount > 0) {
                    loaded = false;
                } else {
                    loaded = true;
                }
                updateEmptyView();
                ((GameListAdapter2) pageHolders.get(i)).setItems(page.getItems());
                updatePageLabel();
                onPageIdle(false);
                return;
            }
            if (i != j)
                clearPage(j);
            j++;
        }
    }

    @Override
    public void onData(Object obj) {
        if (obj != null) {
            Bundle args = (Bundle) obj;
            listType = args.getInt("type");
            mainType = args.getInt("maintype");
        }
    }

    /**
     * Removes every pending callback and message on uiHandler whatever runnable is passed, so
     * scheduleRefresh drops any earlier refresh before posting a new one.
     */
    public void cancelDelayed(Runnable runnable) {
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    public void loadBackground(String iconPath) {
        this.imageLoader.displayImage(iconPath, this.backgroundImage, this.imageOptions);
    }

    public void onPageIdle(boolean idle) {
    }

    /**
     * Each requested arrow switches to its selected drawable, and a runnable posted 200 ms later
     * handles the reset.
     */
    public void showArrowHints(boolean showLeft, boolean showRight) {
        if (showLeft) {
            this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
            new Handler().postDelayed(new ClassificationLeftArrowReset(this), 200);
        }
        if (showRight) {
            this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
            new Handler().postDelayed(new ClassificationRightArrowReset(this), 200);
        }
    }

    /**
     * Returns false and leaves the current category unchanged when the list for this mainType is
     * null or empty. The index wraps by modulo, e.g. index 7 with 5 categories selects item 2. The
     * index must be non-negative, because Java's % keeps the sign.
     */
    public boolean setCurrentCategory(int index) {
        ArrayList categories = null;
        boolean rs = false;
        if (mainType == 0) {
            categories = GameDataManager.getInstance().getCategoryList();
        } else if (mainType == 1) {
            categories = GameDataManager.getInstance().getTvCategoryList();
        }
        if ((categories == null) || (categories.size() <= 0))
            return rs;
        NamedItem category = (NamedItem) categories.get(index % categories.size());
        this.currentCategoryId = category.getId();
        this.currentCategory = category;
        if (AppState.mappingEnabled)
            Log.e("setCurrentCategory", "mCurrentCategory = " + this.currentCategoryId);
        rs = true;
        return rs;
    }

    @Override
    public void onHide() {
        this.listType = 1;
        pauseAllPages();
        onPageIdle(true);
        if (mainType == 0) {
            AppManager.getInstance().onPageEvent("category_android");
        } else if (mainType == 1) {
            AppManager.getInstance().onPageEvent("category_tv");
        }
    }

    /**
     * The pager returns to position 0 and the old data is cleared before the category is chosen.
     * If no category exists the placeholders stay and no refresh is scheduled.
     */
    public void switchCategory(int index) {
        this.viewPager.setCurrentItem(0);
        resetState();
        if (!setCurrentCategory(index))
            return;
        onPageIdle(true);
        scheduleRefresh();
    }

    /**
     * Builds a request for eight games of the given page number and sends it under the phone or TV
     * key. A mainType other than 0 or 1 sends nothing.
     */
    public void requestGameList(int categoryId, int pageIndex) {
        GameListParams localAndroidGameReq = new GameListParams();

        // -100 is sent as category 1 with list type (order) 2. Any other value is sent as the
        // category with list type 0. The pad filter (handwayreq) 15 asks for games of every pad.
        if (categoryId == -100) {
            localAndroidGameReq.category = 1;
            localAndroidGameReq.order = 2;
        } else {
            localAndroidGameReq.category = categoryId;
            localAndroidGameReq.order = 0;
        }

        localAndroidGameReq.filter = 15;
        localAndroidGameReq.page = pageIndex;
        // Eight matches the eight item containers per page and the divisor used in renderPage.
        localAndroidGameReq.size = 8;

        if (mainType == 0) {
            ActivityMotionelf.getInstance().dispatchFragmentData("get_game_list", localAndroidGameReq);
        } else if (mainType == 1) {
            ActivityMotionelf.getInstance().dispatchFragmentData("get_tvgames_list", localAndroidGameReq);
        }
    }

    /**
     * Posted on uiHandler so that cancelDelayed can remove it before it runs.
     */
    public void postRefresh(Runnable runnable) {
        this.uiHandler.postDelayed(runnable, 500L);
    }

    public void setArrowsVisible(boolean enable) {
        this.leftArrow.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        this.rightArrow.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fills the slot with eight placeholder items of id -1 wrapped in a fresh ListPage, so every
     * container stays bound to an item while real data is absent.
     */
    public void clearPage(int slot) {
        GameListAdapter2 holder = (GameListAdapter2) this.pageHolders.get(slot);
        ListPage localPage = new ListPage();
        ArrayList<PageItem> items = new ArrayList();
        int i = 0;
        while (true) {
            if (i >= 8) {
                localPage.setItems(items);
                holder.setItems(localPage.getItems());
                return;
            }
            PageItem localGameInfo = new PageItem(Objects.requireNonNull(localPage));
            localGameInfo.setId(-1);
            items.add(localGameInfo);
            i++;
        }
    }

    /**
     * Debounces refreshes: a switch at 0 ms and another at 300 ms leave a single run of
     * refreshRunnable, at about 800 ms.
     */
    public void scheduleRefresh() {
        cancelDelayed(this.refreshRunnable);
        postRefresh(this.refreshRunnable);
    }

    /**
     * 跳转到指定页
     */
    public void jumpToPage(int page) {
        // Unlike scrollToPage, data for the new page is looked up or requested at once, in the
        // same call.
        currentPage = page;
        updatePageLabel();
        onPageIdle(true);
        this.loadAdjacentPages();
    }

    /**
     * 重置分类数据
     */
    public void resetState() {
        // Totals are zeroed before the label update, so the label reads "0  |  0" and no arrow
        // flashes.
        totalCount = 0;
        pageCount = 0;

        updatePageLabel();

        for (int i = 0; i < 3; i++) {
            this.clearPage(i);
        }

        this.resetPages();
    }

    /**
     * 滑动到指定页
     */
    public void scrollToPage(int page) {
        // Only the number and label change now; the rest is left to ClassificationRefreshRunnable,
        // posted 100 ms later on a new Handler.
        currentPage = page;
        updatePageLabel();
        onPageIdle(true);
        new Handler().postDelayed(new ClassificationRefreshRunnable(this), 100);
    }

    /**
     * 显示已缓存的当前页数据
     */
    public void preloadNext() {
        // Renders the cached data for the current page (key currentPage + 1) if present; unlike
        // loadAdjacentPages it never sends a request when the data is missing.
        ListPage localPage = this.findPageData(currentCategoryId, currentPage + 1);
        if (localPage == null) {
            return;
        }
        this.renderPage(localPage);
    }

    /**
     * 跳转页
     */
    public void switchToPage(int page) {
        // The flag is consumed by selectPage once the pager reports the new position. Focus is
        // disabled on the target slot before the smooth scroll starts.
        this.pendingSwitch = true;
        ((GameListAdapter2) pageHolders.get(page % pageHolders.size())).disableFocus();
        viewPager.setCurrentItem(page, true);
    }

    /**
     * 加载相邻两页
     */
    public void loadAdjacentPages() {
        // The current page is stored under key currentPage + 1. When it is missing, all three
        // slots show placeholders and that page is requested; otherwise it is rendered.
        ListPage localPage = this.findPageData(currentCategoryId, currentPage + 1);
        if (localPage == null) {
            int i = 0;
            for (;;) {
                if (i >= 3) {
                    // 没有数据下载数据
                    requestGameList(currentCategoryId, currentPage + 1);
                    break;
                } else {
                    this.clearPage(i);
                    i++;
                }

            }
        } else {
            this.renderPage(localPage);
        }
        // The next page (key currentPage + 2) is prefetched only if it lies within pageCount and
        // is not already cached. With pageCount 3, page 1 checks key 3 but page 2 stops, since 4 >
        // 3. On a fresh category pageCount is 0, so no prefetch happens until renderPage sets it.
        if ((currentPage + 2 > pageCount) || (this.findPageData(currentCategoryId, currentPage + 2) != null))
            return;
        requestGameList(currentCategoryId, currentPage + 2);
    }

    /**
     * 重新加载当前分类
     */
    public void reloadCategory() {
        // Forces renderPage to push the page count into the adapter even if the total is the same
        // as before.
        lastTotalCount = -1;
        showCategory(currentCategory);
        int i = 0;

        while (i < pageHolders.size()) {
            ((GameListAdapter2) pageHolders.get(i)).resetFocusIndex();
            i++;
        }

        jumpToPage(0);
    }

    /**
     * pause
     */
    public void pauseAllPages() {
        // Resets the focus index of every holder; both onHide and reloadCategory rely on this
        // loop.
        int i = 0;
        while (i < pageHolders.size()) {
            ((GameListAdapter2) pageHolders.get(i)).resetFocusIndex();
            i++;
        }
    }

    /**
     * 延时执行初次加载
     */
    public void scheduleInitialLoad() {
        // The first load is posted 100 ms later on a Handler tied to the calling thread's looper.
        new Handler().postDelayed(new ClassificationUpdateRunnable(this), 100L);
    }

    /**
     * 更新分页标签及箭头
     */
    public void updatePageLabel() {
        // The label shows the 1-based page and the page count, e.g. currentPage 1 of 3 gives "2  |
        // 3". It shows 0 while there is no data.
        int i = totalCount > 0 ? currentPage + 1 : 0;
        String s = String.format("%d  |  %d", i, pageCount);
        pageLabel.setText(s);
        // An arrow flashes for 200 ms only when data exists and the page moved: forward lights the
        // right arrow and backward the left one. Staying on the same page or setting
        // suppressArrows shows neither.
        if (!suppressArrows) {
            if ((totalCount > 0) && (currentPage > lastPage)) {
                rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
                rightArrow.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ClassificationRightArrowHider(this), 200);
            } else if ((totalCount > 0) && (currentPage < lastPage)) {
                leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
                leftArrow.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ClassificationLeftArrowHider(this), 200);
            }
        }
    }

    public void onRefreshDone()
    {
    }

    /**
     * The popup is only updated when the device-mode state for the current mode equals 2 or 4.
     */
    public void maybeRequestLoading() {
        if (mainType == 0) {
            if ((DeviceModeState.categoryState == 2) || (DeviceModeState.categoryState == 4))
                galleryPopup.update(listType, mainType);
        } else if (mainType == 1) {
            if ((DeviceModeState.tvCategoryState == 2) || (DeviceModeState.tvCategoryState == 4)) {
                galleryPopup.update(listType, mainType);
            }
        }
    }

    /**
     * 根据翻页方向调整当前页焦点
     */
    public void animatePageChange() {
        // Moving back calls findFocusIndex and moving forward calls resetFocusIndex; staying on
        // the same page changes nothing. This must run before selectPage updates lastPage.
        GameListAdapter2 holder = currentPageHolder();
        if (this.lastPage > this.currentPage) {
            holder.findFocusIndex();
        } else if (this.lastPage < this.currentPage) {
            holder.resetFocusIndex();
        }
    }

    @Override
    public void onAttach(Activity context) {
        // Stored before bindViews runs, because the holders, the popup and loadRawBitmap all take
        // this context.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound only once and is returned again on later calls, so
        // the fields set in bindViews stay valid.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_game_classification, container, false);
            bindViews(rootView);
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
        // The cached root is detached from its old parent so the next onCreateView can hand it to
        // a new container, since a view may have only one parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again with the inherited visibleState at 1 and a remembered focusView, only
        // focus is restored; otherwise onShow reloads the page state. Hiding calls onHide.
        if (!hidden) {
            if (AppState.mappingEnabled) {
                Log.e("FragmentGameClassification", "onFragmentResume");
            }
            if (AppState.mappingEnabled) {
                Log.e("FragmentGameClassification", "isFromBack   :" + visibleState);
            }
            if ((visibleState == 1) && (focusView != null)) {
                focusView.requestFocusFromTouch();
                focusView.requestFocus();
            } else {
                onShow();
            }
        } else {
            if (AppState.mappingEnabled) {
                Log.e("FragmentGameClassification", "onFragmentPause");
            }
            onHide();
        }
    }

}
