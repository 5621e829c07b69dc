/*
 * Shows one game's detail page and is driven by remote-control and gamepad keys. onData stores the
 * requested gameId. Each onShow registers activityListener with ActivityMotionelf, then loadDetail
 * either binds the cached GameProfile or asks the activity to fetch it, and the reply comes back
 * to activityListener. bindGameInfo fills the views from the cached profile and sets gameInfo,
 * which the popups, click handlers and updateDownloadState read afterwards. While the page is
 * shown, a one-second Timer keeps the download button and progress bar current; onHide and
 * onDestroy stop it. The bottom buttons open the download-channel, menu and gift popups, whose
 * Handlers turn choices into messages to the activity or into new activities; every Handler here
 * ignores messages while visibleState is 0.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.tormeren.android.activity.Activity_User_Login;
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityGameGift;
import com.game.motionelf.adapter.DetailButtonAdapter;
import com.game.motionelf.adapter.IntroductionPanel;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.b.DownloadState;
import com.game.motionelf.b.Result;
import com.game.motionelf.b.GameProfile;
import com.game.motionelf.b.StorageVolume;
import com.game.motionelf.popup.ChannelDownloadPopup;
import com.game.motionelf.popup.GameDescPopup;
import com.game.motionelf.popup.GameListPopup;
import com.game.motionelf.popup.RightPopup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentGameDetail extends BaseFragment {

    private View loadingView = null;

    private ImageView topUpIcon;
    private ImageView towardIcon;
    private ImageView bottomArrowIcon;
    private LinearLayout galleryLayout;

    /**
     * Built in initViews over the gallery layout; resetViews and bindGameInfo hand it each game's
     * getButtons() list.
     */
    IntroductionPanel galleryAdapter = null;
    ImageView iconBgView = null;
    private ImageView iconView = null;
    private ProgressBar downloadProgress = null;
    private TextView nameCnText = null;
    private TextView nameEnText = null;
    private TextView downloadTimesText = null;
    private TextView scoreText = null;
    private TextView availableStorageText = null;
    private ImageView handX9Icon = null;// 手柄 X9
    private ImageView handM3Icon = null;// 手柄 M3
    private ImageView handRcIcon = null;
    private TextView languageText = null;
    private TextView typeText = null;
    private TextView driveTypeText = null;
    private TextView warningLabel = null;
    private TextView warningContent = null;
    private TextView descLabel = null;
    private TextView descContent = null;
    private View gameLayout = null;

    private DisplayImageOptions displayOptions = null;
    private ImageLoader imageLoader = null;

    /**
     * Set in onAttach; views, popups, toasts and intents all use it, so none of them work before
     * the fragment is attached.
     */
    Context context = null;

    /**
     * Inflated once and kept across view destruction; every popup is anchored on it.
     */
    private View rootView = null;
    private GameDescPopup gameInfoPopup = null;
    private RightPopup menuPopup = null;
    private ChannelDownloadPopup operationPopup = null;
    private GameListPopup giftPopup = null;
    /**
     * Set by onData from the "gameid" key, and 0 if the key is missing; updateDownloadState does
     * nothing while it is not positive.
     */
    int gameId = 0;
    /**
     * Non-null only while the one-second refresh runs; start and stop both test for null, so at
     * most one timer exists at a time.
     */
    private Timer updateTimer = null;

    //处理软键盘弹出的消息
    public Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (visibleState == 0) {
                return;
            }
            switch (msg.what) {
                case FloatingDef.ACTIVITY_MSG_HIDE_SOFTKEY://隐藏软键盘
                    gameInfoPopup.hideSoftKey();
                    break;
                case FloatingDef.ACTIVITY_MSG_SHOW_SOFTKEY://显示软键盘
                    gameInfoPopup.showSoftKey();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Registered as the activity's message handler in onShow, so detail replies and download-state
     * notices reach this page only once it has been shown.
     */
    Handler activityListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (visibleState == 0) {
                return;
            }
            String id;
            Bundle item;
            ActionData action;
            switch (msg.what) {
                case FragmentDef.SUBFRAGMENT_GET_GAME_DETAIL:
                    // The reply is a Result whose title is the action; a parsed detail reply stands
                    // for the game this page asked for.
                    id = (((Result) msg.obj).getTitle().equals("get_game_detail") && ((Result) msg.obj).getCode() == 0) ? String.valueOf(gameId) : null;
                    if (!AppUtils.isEmpty(id)) {
                        int gameid = Integer.parseInt(id);
                        if (gameid != gameId) {
                            return;
                        }
                        // Even after a successful reply the cache is read again; when the entry is
                        // still missing the request is sent again, so the page keeps asking until
                        // GameDataManager holds this id.
                        GameProfile game = (GameProfile) GameDataManager.getInstance()
                                .getGameDetails().get(gameid);
                        if (game == null) {
                            ActivityMotionelf.getInstance().dispatchFragmentData(
                                    "get_game_detail", Integer.valueOf(gameid));
                            setLoadingState(true);
                        } else {
                            refreshDetail();
                            setLoadingState(false);
                        }
                    }
                    break;
                // 下载状态变化
                case FloatingDef.ACTIVITY_MSG_DWLD_STATE:
                    // Does the same work as a timer tick, but at once, when the activity reports a
                    // change.
                    updateDownloadState();
                    break;
                // 立即登入
                case FragmentDef.FRAGMENT_DETAIL_LOGIN:
                    // Request code 201 is the one onActivityResult checks before it opens the gift
                    // page. The activity starts it, so the code comes back unchanged to
                    // ActivityMotionelf, which hands it to this page.
                    getActivity().startActivityForResult(new Intent(context, Activity_User_Login.class), 201);
                    break;
                // 排行榜登入
                case FragmentDef.FRAGMENT_TOP_LOGIN:
                    break;
                case FloatingDef.ACTIVITY_MSG_PROMOTE:
                    // obj must be a Bundle; its optional "action" parcelable is handed to
                    // AppManager, and a bundle without that key is ignored.
                    item = (Bundle) msg.obj;
                    if (item.containsKey("action")) {
                        action = item.getParcelable("action");
                        AppManager.getInstance().respondToActionData(action, context);
                    }
                    break;
                case FloatingDef.ACTIVITY_MSG_TIMER:
                    break;
            }
        }
    };

    GameProfile gameInfo = null;
    public ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }

    };

    /**
     * Given to the gallery panel; it only checks visibleState and passes messages on to the
     * default Handler.
     */
    private Handler galleryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (visibleState == 0) {
                return;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * updateDownloadState uses setButtonState with first argument 0 and states 0 to 4; onShow,
     * initNavigation and bindGameInfo use first argument 1 with 0 or 1 taken from isEnabled.
     */
    DetailButtonAdapter keyNavigator = null;// 游戏详情底部的按钮
    /**
     * Attached only to the download button. Left is consumed on both key-down and key-up, but only
     * key-up goes back to the home page, so one press switches pages once.
     */
    private OnKeyListener keyListener = new OnKeyListener() {// 下载按钮的左键处理

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (visibleState == 0) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == GamepadDef.KEYCODE_DPAD_LEFT) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    SwitchFragmentData data = new SwitchFragmentData();
                    data.isForward = false;
                    ActivityMotionelf.getInstance().switchFragmentWithData(FragmentDef.FRAGMENT_HOME, data.data);
                }
                return true;
            }
            return false;
        }
    };

    private OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            if (visibleState == 0) {
                return;
            }
            // Focus can still land on a button that is not VISIBLE; a click on such a button does
            // nothing.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            switch (view.getId()) {
                case R.id.item_1:// 下载
                    showOperationPopup();
                    break;
                case R.id.item_2:
                    showMenuPopup();
                    break;
                case R.id.item_3:
                    // 礼包按钮
                    showGiftPopup();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every handled choice dismisses the menu first, which also drops the instance, so the next
     * showMenuPopup builds a new one.
     */
    private Handler menuPopupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (visibleState == 0) {
                return;
            }
            switch (msg.what) {
                case FragmentDef.POPUP_RESUME_MSG:
                    dismissMenuPopup();
                    break;
                case FragmentDef.POPUP_RESTART_MSG:
                    dismissMenuPopup();
                    AppManager.getInstance().restartGame(context);
                    break;
                case FragmentDef.POPUP_QUIT_MSG:
                    dismissMenuPopup();
                    ActivityMotionelf.getInstance().dispatchAbortMessage(FloatingDef.ACTIVITY_MSG_KILLGAME);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private Handler giftPopupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (visibleState == 0) {
                return;
            }
            switch (msg.what) {
                case FragmentDef.POPUP_PRESSED_MSG:
                    boolean isLogin = AppManager.getInstance().isLoggedin(context);
                    // When logged in, the gift page for this game opens (openGiftPage).
                    // Otherwise login opens with request code 201, and a successful result opens
                    // the gift page from onActivityResult.
                    if (isLogin) {// 已经登陆
                        SwitchFragmentData data = new SwitchFragmentData();
                        data.isForward = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", gameInfo.getId());
                        data.data = bundle;
                        openGiftPage();
                    } else {// 还未登录
                        getActivity().startActivityForResult(new Intent(context, Activity_User_Login.class), 201);
                    }
                    break;
                // The top promotion message is ignored; only the bottom one carries an ActionData
                // in obj, which AppManager handles.
                case FragmentDef.POPUP_PROMOTE_TOP_MSG:
                    break;
                case FragmentDef.POPUP_PROMOTE_BOTTOM_MSG:
                    ActionData action = (ActionData) msg.obj;
                    AppManager.getInstance().respondToActionData(action, context);
                    break;
                case FragmentDef.POPUP_WEB_MSG:
                    // obj is the URL, and an empty one does nothing. The page opens in
                    // ActivityX5WebView with orientation 1; if no activity is found a toast is
                    // shown, and any other failure is only printed.
                    String url = (String) msg.obj;
                    if (!AppUtils.isEmpty(url)) {
                        try {
                            Intent webIntent = new Intent(getActivity(), ActivityX5WebView.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("path", url);
                            bundle.putInt("orientation", 1);
                            webIntent.putExtras(bundle);
                            startActivity(webIntent);
                        } catch (ActivityNotFoundException ae) {
                            Toast.makeText(context, "请安装浏览器后再试！", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 下载操作面板的消息
    private Handler operationPopupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (visibleState == 0) {
                return;
            }
            Bundle bundle;
            String packageName;
            DownloadState state;
            switch (msg.what) {
                // Starts a download but leaves the popup open.
                case FloatingDef.DWLD_STATE_UNINSTALL:
                    bundle = new Bundle();
                    bundle.putParcelable("state", gameInfo);
                    ActivityMotionelf.getInstance().dispatchMessage(FloatingDef.ACTIVITY_MSG_DOWNLOAD, bundle);
                    break;
                case FloatingDef.DWLD_STATE_UPDATE:
                    // A disabled game ignores the update choice and the popup stays open.
                    if (!gameInfo.isEnabled()) {
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putParcelable("state", gameInfo);
                    ActivityMotionelf.getInstance().dispatchMessage(FloatingDef.ACTIVITY_MSG_UPDATE, bundle);
                    dismissOperationPopup();
                    break;
                case FloatingDef.DWLD_STATE_INSTALLED:
                    // The profile's getDescription() value serves as the package name. The app is
                    // launched only when the status built for that package carries this game's id;
                    // the popup closes either way.
                    packageName = gameInfo.getDescription();
                    state = AppManager.getInstance().buildStatusPayload(packageName);
                    if (state != null && state.getGameId() == gameInfo.getId()) {
                        AppUtils.launchApp(context, packageName);
                    }
                    dismissOperationPopup();
                    break;
                case FragmentDef.POPUP_CHANNEL_DOWNLOAD_MSG:
                    // obj is the chosen CDN entry; it travels with the game so the activity
                    // downloads from that channel.
                    CDN download = (CDN) msg.obj;
                    bundle = new Bundle();
                    bundle.putParcelable("state", gameInfo);
                    bundle.putParcelable("cdn", download);
                    ActivityMotionelf.getInstance().dispatchMessage(FloatingDef.ACTIVITY_MSG_DOWNLOAD, bundle);
                    dismissOperationPopup();
                    // Focus on the bottom buttons is turned back on once the popup has handled the
                    // choice; the pause, resume and pressed cases do the same.
                    keyNavigator.setEnableFocus(true);
                    break;
                case FragmentDef.POPUP_DISABLED_MSG:
                    break;
                case FragmentDef.POPUP_PRESSED_MSG:
                    keyNavigator.setEnableFocus(true);
                    dismissOperationPopup();
                    break;
                case FragmentDef.POPUP_PAUSE_MSG:
                    bundle = new Bundle();
                    bundle.putParcelable("state", gameInfo);
                    // Pause is sent to the activity as ACTIVITY_MSG_STOP.
                    ActivityMotionelf.getInstance().dispatchMessage(FloatingDef.ACTIVITY_MSG_STOP, bundle);
                    keyNavigator.setEnableFocus(true);
                    dismissOperationPopup();
                    break;
                case FragmentDef.POPUP_RESUME_MSG:
                    bundle = new Bundle();
                    bundle.putParcelable("state", gameInfo);
                    ActivityMotionelf.getInstance().dispatchMessage(FloatingDef.ACTIVITY_MSG_RESUME, bundle);
                    keyNavigator.setEnableFocus(true);
                    dismissOperationPopup();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only a press is acted on, and it releases the description popup.
     */
    private Handler gameInfoPopupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (visibleState == 0) {
                return;
            }
            switch (msg.what) {
                case FragmentDef.POPUP_PRESSED_MSG:
                    dismissGameInfoPopup();
                    break;
                case FragmentDef.POPUP_OPEN_MSG:
                    break;
                case FragmentDef.POPUP_DISABLED_MSG:
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Releases the popup and then nulls it, so the next showGameInfoPopup builds a fresh one.
     */
    final void dismissGameInfoPopup() {
        if (gameInfoPopup != null) {
            gameInfoPopup.release();
            gameInfoPopup = null;
        }
    }

    /**
     * Runs once, from the first onCreateView. It looks up the views, builds the gallery adapter
     * and bottom buttons and sets the image options, then wires key and click listeners on the
     * arrow icons and the game layout.
     */
    private void initViews(View view) {

        // 加载提示控件
        loadingView = view.findViewById(R.id.iv_loading);
        topUpIcon = (ImageView) view.findViewById(R.id.iv_top_up);
        towardIcon = (ImageView) view.findViewById(R.id.iv_toward);
        bottomArrowIcon = (ImageView) view.findViewById(R.id.iv_main_bottom_arrow);
        iconBgView = (ImageView) view.findViewById(R.id.iv_detail_icon_bg);
        iconView = (ImageView) view.findViewById(R.id.iv_detail_icon);// 游戏图标
        // 下载进度
        downloadProgress = (ProgressBar) view.findViewById(R.id.pb_progress_dding);
        nameCnText = (TextView) view.findViewById(R.id.tv_detail_name_cn);// 游戏名称
        nameEnText = (TextView) view.findViewById(R.id.tv_detail_name_en);
        typeText = (TextView) view.findViewById(R.id.tv_detail_type);// 类型
        // 驱动方式
        driveTypeText = (TextView) view.findViewById(R.id.tv_detail_drive_type);
        languageText = (TextView) view.findViewById(R.id.tv_detail_language);// 语言
        availableStorageText = (TextView) view.findViewById(R.id.tv_detail_vailable_storage);// 可用空间
        downloadTimesText = (TextView) view.findViewById(R.id.tv_detail_download_times);// 下载量
        scoreText = (TextView) view.findViewById(R.id.tv_detail_score);// 评分
        handX9Icon = (ImageView) view.findViewById(R.id.iv_detail_hand_x9);
        handM3Icon = (ImageView) view.findViewById(R.id.iv_detail_hand_m3);
        handRcIcon = (ImageView) view.findViewById(R.id.iv_detail_hand_rc);
        warningLabel = (TextView) view.findViewById(R.id.tv_detail_warning_label);
        warningContent = (TextView) view.findViewById(R.id.tv_detail_warning_content);
        descLabel = (TextView) view.findViewById(R.id.tv_detail_desc_label);
        descContent = (TextView) view.findViewById(R.id.tv_detail_desc_content);

        galleryLayout = (LinearLayout) view.findViewById(R.id.id_gallery);
        galleryAdapter = new IntroductionPanel(context, galleryLayout, galleryHandler);

        gameLayout = (View) view.findViewById(R.id.layout_relative_game);
        gameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.launchApp(context, gameInfo.getDescription());
            }
        });

        // 初始化底部按钮
        initNavigation(view);
        // 初始化图片加载库
        imageLoader = ImageLoader.getInstance();

        // Placeholders for loading, an empty URI and failure are all transparent. Images are
        // cached on disk but not in memory, and decoded as RGB_565, which uses two bytes per pixel
        // instead of four.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)// 图片的解码类型
                .build();

        onBindViews();
        onSetup();
        onBindData();
        onBindListeners();

        // Key-up of right moves forward to the top list. Key-up of up or down is consumed and does
        // nothing. The gamepad button opens the description popup.
        towardIcon.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (visibleState == 0) {
                    return false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    SwitchFragmentData data = new SwitchFragmentData();
                    data.isForward = true;
                    ActivityMotionelf.getInstance().switchFragmentWithData(FragmentDef.FRAGMENT_TOP_LIST, data.data);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == GamepadDef.KEYCODE_BUTTON) {
                    showGameInfoPopup();
                    return true;
                }
                return false;
            }
        });

        // Does the same forward move to the top list as the right key on the toward arrow.
        view.findViewById(R.id.tv_more_desc).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SwitchFragmentData data = new SwitchFragmentData();
                data.isForward = true;
                ActivityMotionelf.getInstance().switchFragmentWithData(FragmentDef.FRAGMENT_TOP_LIST, data.data);
            }
        });

        // Key-up of up goes back to the home page, left and right key-ups are consumed, and the
        // gamepad button opens the description popup.
        topUpIcon.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (visibleState == 0) {
                    return false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    SwitchFragmentData data = new SwitchFragmentData();
                    data.isForward = false;
                    ActivityMotionelf.getInstance().switchFragmentWithData(FragmentDef.FRAGMENT_HOME, data.data);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == GamepadDef.KEYCODE_BUTTON) {
                    showGameInfoPopup();
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.top_click).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                ActivityMotionelf.getInstance().dispatchMessage(FloatingDef.ACTIVITY_MSG_CLICK_DEMO, null);
            }
        });

        // Down is consumed. The gamepad button opens the popup but still returns false, so the
        // event is not consumed.
        bottomArrowIcon.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (visibleState == 0) {
                    return false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == GamepadDef.KEYCODE_BUTTON) {
                    showGameInfoPopup();
                }
                return false;
            }
        });
        // This is the same view as gameLayout. setOnClickListener keeps only the last listener, so
        // this one handles its clicks and opens the game manager.
        view.findViewById(R.id.layout_relative_game).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                SwitchFragmentData data = new SwitchFragmentData();
                data.isForward = true;
                Bundle bundle = new Bundle();
                // FragmentGameManager.onData reads both keys; index 1 selects its downloading
                // sub-page.
                bundle.putInt("fragment", 1);
                bundle.putBoolean("showmenu", false);
                data.data = bundle;
                ActivityMotionelf.getInstance().switchFragmentWithData(FragmentDef.FRAGMENT_GAME_MANAGER, data.data);
            }
        });
    }

    private void setLoadingState(boolean state) {
    }

    /**
     * 初始化底部按钮
     */
    private void initNavigation(View view) {
        // The adapter receives the list in this order: download, second button, gift. Up from any
        // button goes to the top arrow, right from the gift button goes to the toward arrow, and
        // only the download button handles left.
        keyNavigator = new DetailButtonAdapter(context);
        ArrayList<TVItemContainer> list = new ArrayList<TVItemContainer>();
        // 按钮一，下载
        TVItemContainer button1 = (TVItemContainer) view.findViewById(R.id.item_1);
        button1.setOnKeyListener(keyListener);
        list.add(button1);
        TVItemContainer button2 = (TVItemContainer) view.findViewById(R.id.item_2);
        list.add(button2);
        // 按钮三，礼包
        TVItemContainer button3 = (TVItemContainer) view.findViewById(R.id.item_3);
        button3.setNextFocusRightId(R.id.iv_toward);
        list.add(button3);
        for (int i = 0; i < list.size(); i++) {
            TVItemContainer item = (TVItemContainer) list.get(i);
            item.setNextFocusUpId(R.id.iv_top_up);
            item.setOnClickListener(itemClickListener);
        }
        keyNavigator.setItems(list);
        keyNavigator.setButtonState(1, 0);
    }

    /**
     * 缓存中是否已有当前游戏的详情
     *
     * @return
     */
    private boolean isGameCached() {
        // Uses the same lookup as bindGameInfo; true means loadDetail can bind without a fetch.
        return GameDataManager.getInstance().getGameDetails().containsKey(gameId);
    }

    /**
     * 只有简介不为空且其余各项均为空时返回 true
     *
     * @return
     */
    final boolean isGameInfoComplete() {
        boolean complete = gameInfo != null && !AppUtils.isEmpty(gameInfo.getSummary())
                && AppUtils.isEmpty(gameInfo.getPlatform()) && AppUtils.isEmpty(gameInfo.getGenre())
                && AppUtils.isEmpty(gameInfo.getReleaseDate()) && AppUtils.isEmpty(gameInfo.getPublisher())
                && AppUtils.isEmpty(gameInfo.getTag()) && AppUtils.isEmpty(gameInfo.getHint())
                && AppUtils.isEmpty(gameInfo.getDownloadUrl()) && AppUtils.isEmpty(gameInfo.getPackageName());
        return complete;
    }

    /**
     * 跳转到礼包页面
     */
    final void openGiftPage() {
        // Needs gameInfo to be bound. It is reached from the gift popup when the user is already
        // logged in, or from onActivityResult after a successful login.
        Intent intent = new Intent(context, ActivityGameGift.class);
        intent.putExtra("id", gameInfo.getId());
        startActivity(intent);
    }

    final void showMenuPopup() {
        if (menuPopup == null) {
            menuPopup = new RightPopup(context, rootView, menuPopupHandler);
        }
        menuPopup.showPopup();
    }

    final void dismissMenuPopup() {
        if (menuPopup != null) {
            menuPopup.dismissPopup();
            menuPopup = null;
        }
    }

    /**
     * 显示礼包悬浮框
     */
    final void showGiftPopup() {
        // The gift button does nothing until a profile with at least one action is bound. Items
        // are reset on every show, so they follow the current game; the same list decides
        // gameLayout and the bottom arrow in bindGameInfo.
        if (gameInfo != null && gameInfo.getActions().size() > 0) {
            if (giftPopup == null) {
                giftPopup = new GameListPopup(context, rootView, giftPopupHandler);
            }
            giftPopup.setItems(gameInfo.getActions());
            giftPopup.show();
        }
    }

    final void dismissGiftPopup() {
        if (giftPopup != null) {
            giftPopup.dismiss();
            giftPopup = null;
        }
    }

    /**
     * 显示下载操作面板
     */
    final void showOperationPopup() {
        // Channels are refilled from gameInfo on every show, and the popup is rebuilt after each
        // dismissOperationPopup.
        if (gameInfo != null) {
            if (operationPopup == null) {
                operationPopup = new ChannelDownloadPopup(context, rootView, operationPopupHandler);

            }
            operationPopup.showChannels(gameInfo);
            operationPopup.showPopup();
        }
    }

    final void dismissOperationPopup() {
        if (operationPopup != null) {
            operationPopup.dismissAll();
            operationPopup = null;
        }
    }

    /**
     * 显示游戏简介浮层
     */
    final void showGameInfoPopup() {
        if (gameInfo != null) {
            if (gameInfoPopup == null) {
                gameInfoPopup = new GameDescPopup(context, rootView, gameInfoPopupHandler);
            }
            // Theme and language are the same values bindGameInfo puts into warningContent and
            // descContent.
            gameInfoPopup.fillContent(gameInfo.getTheme(), gameInfo.getLanguage(), gameInfo.getFilePath());
            gameInfoPopup.show();
        }
    }

    /**
     * 页面显示时调用，重新载入数据
     */
    @Override
    public void onShow() {
        // The handler is registered before loadDetail, so the reply to the fetch it may send comes
        // back here. The timer starts last, and its first tick runs at once.
        ActivityMotionelf.getInstance().setMessageHandler(activityListener);
        AppManager.getInstance().resetConfigCrc();
        if (keyNavigator != null) {
            // Resets button 1 to state 0 before data arrives; bindGameInfo later sets it from
            // isEnabled.
            keyNavigator.setButtonState(1, 0);
        }
        loadDetail();
        startUpdateTimer();
    }

    /**
     * 设置下载量
     *
     * @param times
     */
    public void setDownloadTimes(int times) {
        String unit = context.getResources().getString(
                R.string.new_download_times_unit);
        // The count is scaled by 9 and then rounded up into a bucket label. For example, 60
        // becomes 540, which falls in 501–1000 and shows "1000+"; 2000 becomes 18000 and gives "5"
        // plus the unit string. A negative product, including one from a count large enough to
        // overflow int, misses every range and shows "1000" plus the unit.
        times *= 9;
        String display;
        if (times >= 0 && times <= 500) {
            display = "500+" ;
        }else if (times >= 501 && times <= 1000) {
            display = "1000+" ;
        }else if (times >= 1001 && times <= 5000) {
            display = "5000+" ;
        }else if (times >= 5001 && times <= 10000) {
            display = "1" + unit;
        }else if (times >= 10001 && times <= 50000) {
            display = "5" + unit;
        }else if (times >= 50001 && times <= 100000) {
            display = "10" + unit;
        }else if (times >= 100001 && times <= 500000) {
            display = "50" + unit;
        }else if (times >= 500001 && times <= 1000000) {
            display = "100" + unit;
        }else if (times >= 1000001 && times <= 5000000) {
            display = "500" + unit;
        }else {
            display = "1000" + unit;
        }

        display = String.format(context.getResources().getString(
                R.string.new_download_times), display);
        downloadTimesText.setText(display);
    }

    /**
     * 接收 gameId
     */
    @Override
    public void onData(Object data) {
        // Clearing gameInfo stops updateDownloadState and the popups from using the previous
        // game's profile until bindGameInfo sets the new one.
        Bundle bundle = (Bundle) data;
        gameId = bundle.getInt("gameid");
        gameInfo = null;
    }

    /**
     * 页面隐藏时调用
     */
    @Override
    public void onHide() {
        stopUpdateTimer();
        AppManager.getInstance().onPageEvent("detail");
    }

    /**
     * 延迟刷新详情
     */
    public void scheduleDetailRefresh() {
        // The Handler is bound to the calling thread's Looper, so this must be called on a thread
        // that has one; the refresh runs there 100 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshDetail();
            }
        }, 100);
    }

    /**
     * 开启下载状态刷新定时器
     */
    public void startUpdateTimer() {
        if (updateTimer == null) {
            updateTimer = new Timer("TIMER_UPDATE_DETAIL");
            // The first run is at once and then every 1000 ms on the timer's own thread. Each tick
            // posts to mainHandler, so the view updates run on that Handler's Looper.
            updateTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            updateDownloadState();
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    /**
     * 停止下载状态刷新定时器
     */
    public void stopUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    /**
     * 更新下载状态
     */
    public void updateDownloadState() {
        // Status comes from AppManager for the package name held in getDescription(), and the
        // first true test wins. Installed gives state 4, an existing APK gives 3, download status
        // 0 gives 2 and status 1 gives 1 (both show progress), and enable-download gives 0. When
        // none match, the button keeps its last state and the bar stays hidden.
        if (gameId > 0 && gameInfo != null) {
            DownloadState downloadState = AppManager.getInstance().buildStatusPayload(gameInfo.getDescription());
            if (downloadState != null) {
                downloadProgress.setVisibility(View.INVISIBLE);
                // 已安装
                if (downloadState.getInstalled() == 1) {
                    keyNavigator.setButtonState(0, 4);
                } else if (downloadState.getApkExists() == 1) {// Apk存在
                    keyNavigator.setButtonState(0, 3);
                } else if (downloadState.getDownloadStatus() == 0) {
                    keyNavigator.setButtonState(0, 2);
                    downloadProgress.setVisibility(View.VISIBLE);
                    // The bar shows 100 minus getNumProcess(); for example, a value of 30 draws
                    // 70.
                    downloadProgress.setProgress(100 - downloadState.getNumProcess());
                } else if (downloadState.getDownloadStatus() == 1) {
                    keyNavigator.setButtonState(0, 1);
                    downloadProgress.setProgress(100 - downloadState.getNumProcess());
                    downloadProgress.setVisibility(View.VISIBLE);
                } else if (downloadState.getEnableDownload() == 1) {
                    keyNavigator.setButtonState(0, 0);
                }
            }
        }
    }

    /**
     * 刷新界面数据
     */
    public void refreshDetail() {
        bindGameInfo();
        setLoadingState(false);
        // Focus goes to the download button after binding, so the D-pad starts there.
        keyNavigator.requestFocusButton(0);
    }

    /**
     * 加载游戏详情
     */
    public void loadDetail() {
        setLoadingState(true);
        // Views are cleared before the cache check so the previous game never shows. A cache miss
        // sends the fetch, and its reply lands in activityListener.
        resetViews();
        if (isGameCached()) {
            refreshDetail();
        } else {
            ActivityMotionelf.getInstance().dispatchFragmentData("get_game_detail", Integer.valueOf(gameId));
        }
    }

    /**
     * 重设界面
     */
    public void resetViews() {
        // The labels are left alone. Only the value texts are emptied, the handset icons and the
        // progress bar are hidden, and a new GameProfile's getButtons() list replaces the last
        // game's in the gallery.
        GameProfile empty = new GameProfile();
        galleryAdapter.a(empty.getButtons());
        iconBgView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.translucent_background);
        downloadProgress.setVisibility(View.INVISIBLE);
        nameCnText.setText("");
        nameEnText.setText("");
        downloadTimesText.setText("");
        scoreText.setText("");
        availableStorageText.setText("");
        handX9Icon.setVisibility(View.INVISIBLE);
        handM3Icon.setVisibility(View.INVISIBLE);
        handRcIcon.setVisibility(View.INVISIBLE);
        languageText.setText("");
        typeText.setText("");
        driveTypeText.setText("");
        warningContent.setText("");
        descContent.setText("");
    }

    /**
     * 更新界面数据
     */
    public void bindGameInfo() {
        // A cache miss does nothing and leaves gameInfo as it was. The getters are used as they
        // stand: getAuthor as the icon URL, getIconPath as the second name, getLevel for the
        // category, getPlayerCount for the drive mode, getScore for the size, getHeight for the
        // download count, getRating for the score, getWidth for the handset bits, getTheme for the
        // warning and getLanguage for the description.
        GameProfile profile = (GameProfile) GameDataManager.getInstance()
                .getGameDetails().get(gameId);
        if (profile != null) {
            gameInfo = profile;
            imageLoader.displayImage(profile.getAuthor(), iconView, displayOptions, imageLoadingListener);// 游戏图标
            nameCnText.setText(profile.getName());// 游戏名称
            nameEnText.setText(profile.getIconPath());
            typeText.setText(GameDataManager.getInstance().getCategoryName(profile.getLevel()));// 类型
            driveTypeText.setText(AppUtils.getDriveModeName(context,profile.getPlayerCount()));// 驱动方式
            // A price of "1" picks the English label; any other value picks the Chinese one.
            languageText.setText(profile.getPrice().equals("1") ? context.getString(R.string.new_language_english) : context.getString(R.string.new_language_chinese));
            // 可用存储空间
            StorageVolume vlm = AppManager.getInstance().getDefaultStorage();
            String info = "";
            // Without a default storage volume only the size from getScore() is shown; with one,
            // its free bytes are added, formatted by AppUtils.formatFileSize.
            if (vlm == null) {
                info = String.format(context.getString(R.string.new_detail_apk_size), String.valueOf(profile.getScore()));
            } else {
                info = String.format(context.getString(R.string.new_detail_available_size), String.valueOf(profile.getScore()), AppUtils.formatFileSize(vlm.freeBytes));
            }
            availableStorageText.setText(info);
            setDownloadTimes(profile.getHeight());//设置下载量
            int score = profile.getRating();
            String template = context.getResources().getString(R.string.new_download_score);
            // The rating is in tenths, so 85 shows as 8.5. setSpan colours characters 0 to 3 of
            // the formatted text and throws if that text is shorter than three characters.
            String real = String.format(template, ((float) score) / 10);
            SpannableString highScore = new SpannableString(real);
            highScore.setSpan(new ForegroundColorSpan(0xFFECCC38), 0, 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreText.setText(highScore);
            // Only the low three bits choose icons: bit 2 is RC, bit 1 is X9 and bit 0 is M3. For
            // example, 5 (binary 101) gives leftMask 5, then gcMask 1 and zqMask 1, then x9Mask 0
            // and m3Mask 1, so X9 is GONE while M3 and RC show.
            int code = profile.getWidth();// 支持的手柄，按位编码
            int index = code / 8;
            int leftMask = code % 8;
            int gcMask = leftMask / 4;
            int zqMask = leftMask % 4;
            int x9Mask = zqMask / 2;
            int m3Mask = zqMask % 2;
            handX9Icon.setVisibility(x9Mask == 1 ? View.VISIBLE : View.GONE);
            handM3Icon.setVisibility(m3Mask == 1 ? View.VISIBLE : View.GONE);
            handRcIcon.setVisibility(gcMask == 1 ? View.VISIBLE : View.GONE);

            warningLabel.setVisibility(View.VISIBLE);
            // An empty theme hides the warning and lets the description use up to six lines; a
            // non-empty theme shows the warning and cuts the description to one line.
            if (profile.getTheme().equals("") == true) {
                warningContent.setVisibility(View.GONE);
                warningLabel.setVisibility(View.GONE);
                descContent.setMaxLines(6);
            } else {
                warningContent.setVisibility(View.VISIBLE);
                warningLabel.setVisibility(View.VISIBLE);
                warningContent.setText(profile.getTheme());
                descContent.setLines(1);
            }

            descLabel.setVisibility(View.VISIBLE);
            descContent.setText(profile.getLanguage());
            galleryAdapter.a(profile.getButtons());

            // The game layout and the bottom arrow appear only for a profile with at least one
            // action, the same test the gift button uses.
            if (profile.getActions().size() > 0) {
                gameLayout.setVisibility(View.VISIBLE);
                bottomArrowIcon.setVisibility(View.VISIBLE);
            } else {
                bottomArrowIcon.setVisibility(View.GONE);
                gameLayout.setVisibility(View.GONE);
            }
            boolean enabled = gameInfo.isEnabled();
            keyNavigator.setButtonState(1, enabled ? 1 : 0);
            // Runs once now, so the download button is right without waiting for the next timer
            // tick.
            updateDownloadState();

            String pageName = "详情:" + profile.getName();
            AppManager.getInstance().onPageStart(pageName, new String[0]);
        }
    }

    /**
     * 打开浏览器界面
     */
    public void openWebPage() {
        // The URL comes from getNotes(), and an empty one opens nothing.
        String url = gameInfo.getNotes();
        if (!AppUtils.isEmpty(url)) {
            try {
                Intent webIntent = new Intent(getActivity(), ActivityX5WebView.class);
                webIntent.putExtra("path", url);
                webIntent.putExtra("orientation", 1);
                startActivity(webIntent);
            } catch (android.content.ActivityNotFoundException ae) {
                Toast.makeText(context, "请安装浏览器后再试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    

    public void onBindViews() {

    }

    public void onBindListeners() {

    }

    public void onBindData() {

    }

    /**
     * 登录成功返回后打开礼包页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs RESULT_OK, request code 201 and a "result" extra of 0. A missing extra defaults to
        // 1, so nothing opens.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            int result = data.getIntExtra("result", 1);
            if (result == 0) {
                openGiftPage();
            }
        }
    }

    /**
     * 保存上下文
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建布局，只在第一次调用时填充
     *
     * @param inflater           用于填充布局
     * @param container          父视图
     * @param savedInstanceState 保存的状态
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is inflated and wired only once; later calls return the same tree, so
        // listeners and popups anchored on rootView stay valid.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_game_detail, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so its thread stops posting updates to this page.
        stopUpdateTimer();
        super.onDestroy();
    }

    /**
     * 把根视图从父视图中移除
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept rootView is detached from its old parent so the next onCreateView can hand it
        // to a new container; a view can have only one parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * 显示或隐藏时切换
     * state 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean state) {
        // Showing or hiding this fragment through a transaction is what drives onShow and onHide;
        // the log lines appear only while GamepadState.x9Pending is set.
        if (!state) {
            if (GamepadState.x9Pending) {
                Log.e("FragmentPromote", "onFragmentResume");
            }
            onShow();//界面显示
        } else {
            if (GamepadState.x9Pending) {
                Log.e("FragmentPromote", "onFragmentPause");
            }
            onHide();
        }
    }

    public void onSetup() {

    }

}
