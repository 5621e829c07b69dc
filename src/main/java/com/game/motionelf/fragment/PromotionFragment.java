/*
 * Runs the recommended-games page: a column of three buttons, six game-line tiles filled through
 * an adapter, and up to ten rows of six icons filled from the home data. Views are built once per
 * inflated root in onCreateView, which wires the focus moves, listeners and row maps. Becoming
 * visible registers uiHandler with the parent, loads data and checks whether a refresh is due.
 * requestRecommend is the single loading path; it is guarded by a pending mark and per-mode flags
 * and retried on a 2-second timer while the adapter is missing. setFirstFocusView must be called
 * before the view is created, because the focus map reads that view's id.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.broadcast.AppState;
import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.DeviceModeState;
import com.game.motionelf.adapter.PromotionAdapter;
import com.game.motionelf.b.AppConfig;
import com.game.motionelf.b.MatchRange;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.data.GameDataManager;

import java.util.ArrayList;
import java.util.HashMap;

public class PromotionFragment extends BaseFragment
{
    private View rootView = null;
    /**
     * Becomes 1 once hot games reach the adapter. While it is 1, requestRecommend does nothing
     * until onRefresh or resetRequestPending clears it.
     */
    private int requestPending = 0;
    /**
     * Time in milliseconds of the last view creation or stale-check refresh, compared against
     * REFRESH_INTERVAL.
     */
    private long lastRefreshTime = 0;
    /**
     * 5 * 60 * 1000 = 300000 ms, so refreshIfStale acts at most once every five minutes.
     */
    private static long REFRESH_INTERVAL = 5 * 60 * 1000;
    private PromotionAdapter gameLineAdapter;

    /**
     * Sent to the parent with code 1 so the parent can post request results back to this fragment.
     */
    Handler uiHandler = new PromotionHandler(this);

    private Handler secondaryHandler = null;

    private Handler callbackHandler = null;

    private Handler messageHandler = new IdleHandler(this);
    /**
     * Carries only refreshTask, so cancelRefresh clearing all of its callbacks affects nothing
     * else.
     */
    private Handler refreshHandler = new Handler();

    public Runnable refreshTask = new RefreshRunnable2(this);

    View allButton = null;
    View searchButton = null;
    View tvButton = null;
    TextView androidHintView, tvHintView;
    private static PromotionFragment instance = null;
    /**
     * Set in onAttach and used to build the adapter.
     */
    Context context;
    public ArrayList moreLayouts = new ArrayList();// 保存每行的布局，一行有六个Icon的一个LinearLayout
    public HashMap moreItemsByLayout = new HashMap();// 保存每行的布局中的每个Icon，一
                                                     // 行有六个Icon个View，
                                                     // Map的key就是每行的布局。
    private DisplayImageOptions displayOptions = null;
    private ImageLoader imageLoader = null;
    public ImageLoadingListener imageLoadListener = new ImageLoadListener(this);

    private View.OnClickListener moreItemClickListener = new GameTypeClickListener(
            this);
    private View.OnKeyListener itemKeyListener = new RightKeyListener2(this);
    private View.OnKeyListener buttonKeyListener = new LeftKeyListener2(this);

    public View gameLine1View0 = null;
    public View gameLine1View1 = null;
    public View gameLine1View2 = null;
    public View gameLine1View3 = null;
    public View gameLine2View0 = null;
    public View gameLine2View1 = null;

    private View.OnClickListener gameLineItemClickListener = new ActionClickListener(
            this);
    public View extraView = null;
    private View.OnClickListener gameLineClickListener = new AdClickListener(
            this);

    /**
     * Target of up moves from the top tiles and from the all-games button.
     */
    private View firstFocusView = null;
    public View.OnFocusChangeListener focusListener = new PromotionFocusListener(
            this);;
    public View.OnClickListener clickListener = new PromotionClickListener(this);;
    /**
     * Becomes 1 after data is loaded while the game list state is 2, and requestedGameFlag does
     * the same for state 4. Each flag stops later calls from loading again in its state.
     */
    private int requestedAndroidFlag = 0;
    private int requestedGameFlag = 0;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PromotionFragment getInstance()
    {
        if (instance == null)
        {
            instance = new PromotionFragment();
        }
        return instance;
    }

    private void initMoreLayouts(View rootView)
    {
        // Display options are built here so they exist before any row is bound.
        initImageOptions();
        // Clearing first stops a re-inflated view from adding a second set of ten rows after the
        // stale ones.
        if (moreLayouts.size() > 0)
        {
            moreLayouts.clear();
            moreItemsByLayout.clear();
        }

        View v = null;

        // Each of the ten blocks maps one row layout to its six cells in index order.
        // bindMoreGames fills the cells in this same order.
        v = rootView.findViewById(R.id.layout_more1);
        moreLayouts.add(v);
        ArrayList items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more1_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more1_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more1_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more1_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more1_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more1_5));
        moreItemsByLayout.put(v, items);

        v = rootView.findViewById(R.id.layout_more2);
        moreLayouts.add(v);
        items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more2_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more2_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more2_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more2_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more2_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more2_5));
        moreItemsByLayout.put(v, items);

        v = rootView.findViewById(R.id.layout_more3);
        moreLayouts.add(v);
        items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more3_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more3_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more3_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more3_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more3_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more3_5));
        moreItemsByLayout.put(v, items);

        v = rootView.findViewById(R.id.layout_more4);
        moreLayouts.add(v);
        items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more4_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more4_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more4_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more4_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more4_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more4_5));
        moreItemsByLayout.put(v, items);

        v = rootView.findViewById(R.id.layout_more5);
        moreLayouts.add(v);
        items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more5_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more5_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more5_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more5_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more5_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more5_5));
        moreItemsByLayout.put(v, items);

        v = rootView.findViewById(R.id.layout_more6);
        moreLayouts.add(v);
        items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more6_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more6_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more6_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more6_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more6_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more6_5));
        moreItemsByLayout.put(v, items);

        v = rootView.findViewById(R.id.layout_more7);
        moreLayouts.add(v);
        items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more7_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more7_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more7_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more7_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more7_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more7_5));
        moreItemsByLayout.put(v, items);

        v = rootView.findViewById(R.id.layout_more8);
        moreLayouts.add(v);
        items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more8_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more8_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more8_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more8_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more8_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more8_5));
        moreItemsByLayout.put(v, items);

        v = rootView.findViewById(R.id.layout_more9);
        moreLayouts.add(v);
        items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more9_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more9_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more9_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more9_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more9_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more9_5));
        moreItemsByLayout.put(v, items);

        v = rootView.findViewById(R.id.layout_more10);
        moreLayouts.add(v);
        items = new ArrayList();
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more10_0));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more10_1));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more10_2));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more10_3));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more10_4));
        items.add((TVItemContainer) rootView.findViewById(R.id.icon_more10_5));
        moreItemsByLayout.put(v, items);

        for (int i = 0; i < moreLayouts.size(); i++)
        {
            View temp = (View) moreLayouts.get(i);
            ArrayList temp1 = (ArrayList) moreItemsByLayout.get(temp);
            // All 60 cells share one click listener.
            for (int j = 0; j < temp1.size(); j++)
            {
                TVItemContainer m = (TVItemContainer) temp1.get(j);
                m.setOnClickListener(moreItemClickListener);
            }
            // only the first four rows are shown initially
            if (i > 3)
            {
                temp.setVisibility(View.GONE);
            }
        }
    }

    private void initGameLines(View rootView)
    {
        // The six tiles are four in line one and two in line two. All of them share one click
        // listener and are handed to the adapter in this order.
        gameLineAdapter = new PromotionAdapter(context);
        ArrayList gameLineList = new ArrayList();
        TVItemContainer item = (TVItemContainer) rootView
                .findViewById(R.id.icon_gameline1_0);
        gameLineList.add(item);
        item = (TVItemContainer) rootView.findViewById(R.id.icon_gameline1_1);
        gameLineList.add(item);
        item = (TVItemContainer) rootView.findViewById(R.id.icon_gameline1_2);
        gameLineList.add(item);
        item = (TVItemContainer) rootView.findViewById(R.id.icon_gameline1_3);
        gameLineList.add(item);
        item = (TVItemContainer) rootView.findViewById(R.id.icon_gameline2_0);
        gameLineList.add(item);
        item = (TVItemContainer) rootView.findViewById(R.id.icon_gameline2_1);
        gameLineList.add(item);
        for (int i = 0; i < gameLineList.size(); i++)
        {
            TVItemContainer gl = (TVItemContainer) gameLineList.get(i);
            gl.setOnClickListener(gameLineClickListener);
        }
        gameLineAdapter.setContainers(gameLineList);
    }

    private void initImageOptions()
    {
        imageLoader = ImageLoader.getInstance();
        // A transparent image is shown while loading, for an empty URI and on failure, so each
        // cell's own background shows until the icon arrives. Images are cached on disk but not in
        // memory, are decoded as RGB_565 (2 bytes per pixel, no alpha) and are rotated according
        // to EXIF data.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent).showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public void onShow()
    {
        // Without a parent handler nothing here runs, including the page-start event and the data
        // load.
        if (parentHandler != null)
        {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = uiHandler;
            parentHandler.sendMessage(msg);
            AppManager.getInstance().onPageStart("推荐", new String[0]);
            requestRecommend();
            // Loading comes before the stale check, so a flag cleared by that check only takes
            // effect on a later requestRecommend.
            refreshIfStale();
        }
    }

    public void initViews(View rootView)
    {
        allButton = rootView.findViewById(R.id.btn_main_all);
        allButton.setOnClickListener(clickListener);
        allButton.setOnFocusChangeListener(focusListener);
        androidHintView = (TextView) rootView
                .findViewById(R.id.tv_hint_android_game);
        tvHintView = (TextView) rootView.findViewById(R.id.tv_hint_tv_game);

        tvButton = rootView.findViewById(R.id.btn_main_tv);
        tvButton.setOnClickListener(clickListener);
        tvButton.setOnFocusChangeListener(focusListener);

        searchButton = rootView.findViewById(R.id.btn_main_search);
        searchButton.setOnClickListener(clickListener);

        TextView simulatorHint = (TextView) rootView
                .findViewById(R.id.simulator_hint);
        // The simulator hint shows only when AppState.maxRetryCount equals 3.
        if (AppState.maxRetryCount == 3)
            simulatorHint.setVisibility(View.VISIBLE);
        else
            simulatorHint.setVisibility(View.GONE);

        // All three buttons share one key listener.
        allButton.setOnKeyListener(buttonKeyListener);
        tvButton.setOnKeyListener(buttonKeyListener);
        searchButton.setOnKeyListener(buttonKeyListener);

        gameLine1View0 = rootView.findViewById(R.id.icon_gameline1_0);
        gameLine1View1 = rootView.findViewById(R.id.icon_gameline1_1);
        gameLine1View2 = rootView.findViewById(R.id.icon_gameline1_2);
        gameLine1View3 = rootView.findViewById(R.id.icon_gameline1_3);
        gameLine2View0 = rootView.findViewById(R.id.icon_gameline2_0);
        gameLine2View1 = rootView.findViewById(R.id.icon_gameline2_1);

        // Explicit D-pad focus map. For example, from gameLine1View1 down goes to gameLine1View2
        // and right goes to gameLine1View3, and from searchButton right goes to gameLine2View0.
        // Moves not set here fall back to Android's own focus search. firstFocusView must be
        // non-null at this point.
        gameLine1View0.setNextFocusUpId(firstFocusView.getId());
        gameLine1View0.setNextFocusDownId(gameLine2View0.getId());
        gameLine1View0.setNextFocusRightId(gameLine1View1.getId());
        gameLine1View0.setNextFocusLeftId(allButton.getId());

        gameLine1View1.setNextFocusUpId(firstFocusView.getId());
        gameLine1View1.setNextFocusDownId(gameLine1View2.getId());
        gameLine1View1.setNextFocusRightId(gameLine1View3.getId());
        gameLine1View1.setNextFocusLeftId(gameLine1View0.getId());

        gameLine1View2.setNextFocusUpId(gameLine1View1.getId());
        gameLine1View2.setNextFocusRightId(gameLine1View3.getId());
        gameLine1View2.setNextFocusLeftId(gameLine2View1.getId());

        gameLine1View3.setNextFocusUpId(firstFocusView.getId());
        gameLine1View3.setNextFocusLeftId(gameLine1View1.getId());

        gameLine2View0.setNextFocusLeftId(searchButton.getId());
        gameLine2View0.setNextFocusRightId(gameLine2View1.getId());
        gameLine2View0.setNextFocusUpId(gameLine1View0.getId());

        gameLine2View1.setNextFocusLeftId(gameLine2View0.getId());
        gameLine2View1.setNextFocusRightId(gameLine1View2.getId());
        gameLine2View1.setNextFocusUpId(gameLine1View0.getId());

        allButton.setNextFocusUpId(firstFocusView.getId());
        allButton.setNextFocusDownId(tvButton.getId());
        tvButton.setNextFocusDownId(searchButton.getId());
        searchButton.setNextFocusRightId(gameLine2View0.getId());

        // Passes the field, which onCreateView assigns before calling initViews, so it is the same
        // view as the parameter.
        initGameLines(this.rootView);
        initExtra(this.rootView);
        onInitFocus();
        // The rows are built last; this call also creates the image options that bindMoreGames
        // needs.
        initMoreLayouts(rootView);
    }

    public void onInitFocus()
    {

    }

    public void initExtra(View rootView)
    {

    };

    @Override
    public void onRefresh()
    {
        // Clears all three guards, so the next requestRecommend may load again in any state.
        requestPending = 0;
        requestedAndroidFlag = 0;
        requestedGameFlag = 0;
    }

    @Override
    public void onAttach(Activity activity)
    {
        // The context is stored before super.onAttach, so it is ready before anything else in the
        // attach runs.
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // The timestamp is reset on every call, even when the cached view is reused, so a stale
        // check within five minutes after that does nothing.
        lastRefreshTime = System.currentTimeMillis();
        // Views are inflated and wired only when no root is cached. A cached root is returned with
        // its listeners and bound data intact.
        if (rootView == null)
        {
            rootView = inflater.inflate(
                    R.layout.viewpager_main_promotion, container, false);
            initViews(rootView);
            onRefresh();
        }
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (rootView != null)
        {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            rootView = null;
        }
    };

    public void setFirstFocusView(View v)
    {
        firstFocusView = v;
    }

    /**
     * Reports a clicked view to the parent with code 22; parentHandler must already be set.
     */
    public void sendClickMessage(View v)
    {
        Message mm = new Message();
        mm.what = 22;
        mm.obj = v;
        parentHandler.sendMessage(mm);
    }

    public void onDataLoaded()
    {

    }

    public void refreshView()
    {
        showHint();
    }

    /**
     * Example: last refresh at t and a call at t + 400000 ms gives 400000 > 300000, so it may
     * reset the game flag and records the new time. A call at t + 200000 changes nothing.
     */
    public void refreshIfStale()
    {
        if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL
                && ActivityMotionelf.getInstance() != null)
        {
            // The game-mode flag is cleared only when the main activity reports a pending refresh,
            // which lets requestRecommend reload in state 4. The timestamp moves forward either
            // way.
            if (ActivityMotionelf.getInstance().consumeRefreshFlag())
            {
                resetGameFlag();
            }
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    public void sendRefreshMessage()
    {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = uiHandler;
        parentHandler.sendMessage(msg);
    }

    public void resetRequestPending()
    {
        requestPending = 0;
    }

    public void restartRefresh()
    {
        // Cancelling first keeps at most one retry queued.
        cancelRefresh();
        scheduleRefresh();
    }

    public void cancelRefresh()
    {
        refreshHandler.removeCallbacksAndMessages(null);
    }

    public void scheduleRefresh()
    {
        refreshHandler.postDelayed(refreshTask, 2000);
    }

    public void resetGameFlag()
    {
        requestedGameFlag = 0;
    }

    /**
     * Loads only when nothing is pending and the current list state still needs data. Example:
     * with state 2, requestedAndroidFlag 0 and requestPending 0 the call proceeds; after success
     * both marks are 1, so repeat calls return at once. State 1 sets no flag, so in that state
     * only requestPending stops repeat loads.
     */
    public void requestRecommend()
    {
        if (requestPending == 0
                && ((DeviceModeState.gameListState == 2 && requestedAndroidFlag == 0)
                        || (DeviceModeState.gameListState == 4 && requestedGameFlag == 0)
                        || DeviceModeState.gameListState == 1))
        {
            // The adapter is null until the view is built. Each retry calls this method again 2
            // seconds later, and retrying continues until the adapter exists or the guard fails.
            if (gameLineAdapter == null)
            {
                restartRefresh();
            } else
            {
                AppConfig ad = GameDataManager.getInstance().getHomeData();
                // With no home data, nothing changes and no retry is scheduled, so a later onShow
                // or result message has to try again.
                if (ad != null)
                {
                    if (DeviceModeState.gameListState == 2)
                        requestedAndroidFlag = 1;
                    else if (DeviceModeState.gameListState == 4)
                        requestedGameFlag = 1;

                    ArrayList hots = ad.getBlockedApps();
                    // The pending mark is set only when the hot list exists. If the hot list is
                    // null, the rows are still bound and a later call can load again.
                    if (gameLineAdapter != null && hots != null)
                    {
                        gameLineAdapter.setItems(hots);
                        requestPending = 1;
                    }

                    bindMoreGames(ad.getRecentApps());
                }
            }
        }
    }

    public void showHint()
    {
        AppUtils.requestFocusForce(allButton);
    }

    final void animateFade(View target, boolean flag)
    {
        if (flag)
        {
            // Both directions bring the hint to the front so it draws above its siblings during
            // the fade.
            target.bringToFront();
            Animation alphaAnimation = new AlphaAnimation(0, 1);
            // Fill-after holds the end alpha once the 500 ms animation ends, so a faded-out hint
            // stays invisible.
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(500);
            target.startAnimation(alphaAnimation);
        } else
        {
            target.bringToFront();
            Animation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(500);
            target.startAnimation(alphaAnimation);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // onShow or onHide runs before super records the hint. This can happen before the view
        // exists; onShow then does nothing if there is no parent handler yet.
        if (isVisibleToUser)
        {

            onShow();
        } else
        {
            onHide();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHide()
    {
        AppManager.getInstance().onPageEvent("promotion");
    }

    private void bindMoreGames(ArrayList apps_in_group)
    {
        // Row i shows group i, and rows beyond the group count are hidden. Example: with 3 groups,
        // rows 0 to 2 are shown and bound and rows 3 to 9 are gone, replacing the initial four-row
        // display. Each group is read at indices 0 to 5, one entry per cell.
        for (int i = 0; i < moreLayouts.size(); i++)
        {
            View v = (View) moreLayouts.get(i);
            if (i < apps_in_group.size())
            {
                v.setVisibility(View.VISIBLE);
                ArrayList app_in_group = (ArrayList) apps_in_group.get(i);
                ArrayList itemList = (ArrayList) moreItemsByLayout.get(v);
                for (int j = 0; j < itemList.size(); j++)
                {
                    MatchRange app = (MatchRange) app_in_group.get(j);
                    TVItemContainer item = (TVItemContainer) itemList.get(j);
                    // The app record is stored on the cell view itself.
                    item.setTag(app);
                    TextView title = (TextView) item
                            .findViewById(R.id.tv_more_title);
                    ImageView icon = (ImageView) item
                            .findViewById(R.id.iv_more_icon);
                    ImageView frame = (ImageView) item
                            .findViewById(R.id.iv_more_bg);
                    // the load listener hides this background once the icon is loaded
                    icon.setTag(frame);
                    // The record's hint becomes the title and its label is passed as the image
                    // URI.
                    title.setText(app.hint);
                    imageLoader.displayImage(app.label, icon, displayOptions,
                            imageLoadListener);
                }
            } else
            {
                v.setVisibility(View.GONE);
            }
        }
    }
}
