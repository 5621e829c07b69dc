/*
 * Promotion page that plays a preview video above a grid of six promo items and a row of three
 * tabs. Selecting or clicking an item sets currentUrl and posts autoPlayRunnable, which plays it
 * through VideoController. Every way out follows the same pattern: start ActivityMotionelf, call
 * one of its mainPage actions, then finish through exitHandler. These exits include back, left on
 * the grid, focusing another tab and pausing. The finishing flag is shared with the listener and
 * runnable classes, and keeps onPause and the delayed playback from acting once an exit has begun.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.adapter.TopBarAdapter;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.b.PromoInfo;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.data.GameDataManager;

import java.util.ArrayList;

public class ActivityMedioPromotion extends Activity {

	/**
	 * Created in initViews and bound to the surface and seek bar there; onDestroy stops it and
	 * drops the reference.
	 */
	VideoController player = null;

	TVItemContainer gameItem0 = null;
	TVItemContainer gameItem1 = null;
	TVItemContainer gameItem2 = null;
	private TVItemContainer gameItem3 = null;
	TVItemContainer gameItem4 = null;
	private TVItemContainer gameItem5 = null;

	private SurfaceView surfaceView = null;
	private SeekBar seekBar = null;
	private View loadingLayout = null;
	ImageView loadingIcon = null;
	private ProgressBar loadingProgress = null;

	ImageView shortcutIcon = null;

	private TopBarAdapter itemAdapter;
	/**
	 * Game id of the item last scheduled for playback. It starts at -2, so the first click on any
	 * item whose id is not -2 schedules it.
	 */
	int focusedGameId = -2;

	private Button promotionTab = null;
	private Button myTab = null;
	private Button managerTab = null;

	private SeekBar.OnSeekBarChangeListener seekListener = new PromotionSeekBarListener(this);

	private View.OnClickListener clickListener = new PromotionItemClickListener(this);
	Handler handler = new Handler();
	public Runnable autoPlayRunnable = new PromotionAutoPlayRunnable(this);

	PromoInfo focusedItem = null;
	private View.OnFocusChangeListener focusListener = new PromotionItemFocusListener(this);

	/**
	 * Read by autoPlayRunnable when it fires, not when it is posted, so it always plays the most
	 * recent URL set by scheduleAutoPlay.
	 */
	public String currentUrl = "";

	private View.OnKeyListener keyListener = new PromotionItemKeyListener(this);

	/**
	 * Exits queue a message here instead of calling finish directly. finishSelf then runs in a
	 * later pass of the main looper, after the current callback has started ActivityMotionelf.
	 */
	public Handler exitHandler = new PromotionExitHandler(this);
	public Handler playHandler = new PromotionPlayHandler(this);

	/**
	 * Set before any self-driven exit so the onPause that follows does not start ActivityMotionelf
	 * a second time.
	 */
	boolean finishing = false;

	/**
	 * Activates only the matching tab and deactivates the other two; any other view leaves all
	 * three unchanged.
	 */
	private void selectTab(View selectTab){

		if (selectTab == promotionTab){
			promotionTab.setActivated(true);
			myTab.setActivated(false);
			managerTab.setActivated(false);
		} else if (selectTab == myTab) {
			promotionTab.setActivated(false);
			myTab.setActivated(true);
			managerTab.setActivated(false);
		} else if (selectTab == managerTab) {
			promotionTab.setActivated(false);
			myTab.setActivated(false);
			managerTab.setActivated(true);
		}
	}

	/**
	 * Must run after setContentView. Focusing the my or manager tab leaves the page at once
	 * through their focus listeners, so left or right from the promotion tab acts as an exit.
	 */
	private void initTabs(){
		promotionTab = (Button)findViewById(R.id.btn_main_page_promotion);
		myTab = (Button)findViewById(R.id.btn_main_page_my);
		managerTab = (Button)findViewById(R.id.btn_main_page_manager);

		managerTab.setNextFocusDownId(R.id.main_manager_manager);
		promotionTab.setNextFocusLeftId(myTab.getId());
		promotionTab.setNextFocusRightId(managerTab.getId());

		promotionTab.setOnFocusChangeListener(new PromotionTabFocusListener(this));
		promotionTab.setOnClickListener(new PromotionButtonClickListener(this));
		myTab.setOnFocusChangeListener(new PromotionMyTabFocusListener(this));
		myTab.setOnClickListener(new PromotionMyTabClickListener(this));
		managerTab.setOnFocusChangeListener(new PromotionManagerTabFocusListener(this));
		managerTab.setOnClickListener(new PromotionManagerTabClickListener(this));
		selectTab(promotionTab);
		// Focus is forced onto the promotion tab, since focus landing on either other tab would
		// end the activity.
		AppUtils.requestFocusForce(promotionTab);
	}

	/**
	 * Assumes ActivityMotionelf.getInstance() returns a live instance. It is started first, told
	 * to run mainPageAction2, and this page finishes afterwards.
	 */
	final void returnToMyTab(){
		finishing = true;
		startMotionelfActivity();
		ActivityMotionelf.getInstance().mainPageAction2();
		exitHandler.sendEmptyMessage(0);
	}

	/**
	 * Same sequence as returnToMyTab, except that mainPageAction3 is called on ActivityMotionelf.
	 */
	final void returnToManagerTab(){
		finishing = true;
		startMotionelfActivity();
		ActivityMotionelf.getInstance().mainPageAction3();
		exitHandler.sendEmptyMessage(0);
	}

	/**
	 * The list order gameItem0 to gameItem5 decides which container receives which item. It must
	 * run after initViews has looked up all six containers.
	 */
	private void initItemAdapter(){
		itemAdapter = new TopBarAdapter();
		ArrayList<View> itemContainers = new ArrayList<>();

		itemContainers.add(gameItem0);
		itemContainers.add(gameItem1);
		itemContainers.add(gameItem2);
		itemContainers.add(gameItem3);
		itemContainers.add(gameItem4);
		itemContainers.add(gameItem5);

		itemAdapter.setContainers(itemContainers);
	}

	/**
	 * Before initItemAdapter has run, the fetched list is dropped and focus is not requested.
	 */
	private void refreshItemList(){

		ArrayList<PromoInfo> items = GameDataManager.getInstance().getRecommendVideos();
		if (itemAdapter != null){
			itemAdapter.setItems(items);
			requestFirstItemFocus();
		}
	}

	public void refresh(){
		refreshItemList();
	}

	/**
	 * Debounces selection by cancelling the pending playback and reposting it 500 ms later. For
	 * example, clicking A at 0 ms and B at 300 ms plays only B, at 800 ms. A null item changes
	 * nothing.
	 */
	public void scheduleAutoPlay(PromoInfo item){
		if (item != null){
			currentUrl = item.getVideoUrl();
			handler.removeCallbacks(autoPlayRunnable);
			handler.postDelayed(autoPlayRunnable, 500);
		}
	}

	/**
	 * Focus is moved 50 ms later, on a new Handler tied to the calling thread's looper, instead of
	 * immediately.
	 */
	public void requestFirstItemFocus(){

		new Handler().postDelayed(new PromotionFirstItemFocusRunnable(this), 50);
	}

	/**
	 * Only items with a game id of 0 or more are opened. The exit message is queued before the
	 * play message on the same main looper, so finishSelf runs before openGame.
	 */
	public void playItemAndExit(PromoInfo item){
		if (item != null && item.getGameId() >= 0){
			Message message = new Message();
			message.obj = item;

			startMotionelfActivity();
			ActivityMotionelf.getInstance().mainPageAction();
			exitHandler.sendEmptyMessage(0);
			playHandler.sendMessage(message);
		}
	}

	/**
	 * Order matters here. The tabs are set up before the grid, because the grid's up links use
	 * promotionTab's id. The containers are found before the adapter is built, and loadingIcon
	 * before bindPlayButton.
	 */
	public void initViews(){
		surfaceView = (SurfaceView)findViewById(R.id.surfaceview_video);
		seekBar = (SeekBar)findViewById(R.id.skbProgress);
		seekBar.setOnSeekBarChangeListener(seekListener);
		player = new VideoController(this);
		player.bindViews(surfaceView, seekBar);
		loadingLayout = findViewById(R.id.layout_loading);
		loadingIcon = (ImageView)findViewById(R.id.iv_loading);
		loadingProgress = (ProgressBar)findViewById(R.id.pb_loading);

		shortcutIcon = (ImageView)findViewById(R.id.iv_shortcut_function);
		shortcutIcon.setOnClickListener(clickListener);
		initTabs();

		gameItem0 = (TVItemContainer)findViewById(R.id.icon_game_line3_0);
		gameItem1 = (TVItemContainer)findViewById(R.id.icon_game_line3_1);
		gameItem2 = (TVItemContainer)findViewById(R.id.icon_game_line3_2);
		gameItem3 = (TVItemContainer)findViewById(R.id.icon_game_line3_3);
		gameItem4 = (TVItemContainer)findViewById(R.id.icon_game_line3_4);
		gameItem5 = (TVItemContainer)findViewById(R.id.icon_game_line3_5);

		gameItem0.setOnFocusChangeListener(focusListener);
		gameItem1.setOnFocusChangeListener(focusListener);
		gameItem2.setOnFocusChangeListener(focusListener);
		gameItem3.setOnFocusChangeListener(focusListener);
		gameItem4.setOnFocusChangeListener(focusListener);
		gameItem5.setOnFocusChangeListener(focusListener);

		gameItem0.setOnClickListener(clickListener);
		gameItem1.setOnClickListener(clickListener);
		gameItem2.setOnClickListener(clickListener);
		gameItem3.setOnClickListener(clickListener);
		gameItem4.setOnClickListener(clickListener);
		gameItem5.setOnClickListener(clickListener);

		// The grid is three rows of two, paired as (0,1), (2,3) and (4,5). Up and down move within
		// a column, and the top row goes up to the promotion tab.
		gameItem0.setNextFocusUpId(promotionTab.getId());
		gameItem1.setNextFocusUpId(promotionTab.getId());
		gameItem2.setNextFocusUpId(gameItem0.getId());
		gameItem3.setNextFocusUpId(gameItem1.getId());
		gameItem4.setNextFocusUpId(gameItem2.getId());
		gameItem5.setNextFocusUpId(gameItem3.getId());

		gameItem0.setNextFocusDownId(gameItem2.getId());
		gameItem1.setNextFocusDownId(gameItem3.getId());
		gameItem2.setNextFocusDownId(gameItem4.getId());
		gameItem3.setNextFocusDownId(gameItem5.getId());

		// Left from 0, 2 or 4 is also caught on key down by keyListener, which leaves the page
		// instead.
		gameItem0.setNextFocusLeftId(gameItem1.getId());
		gameItem2.setNextFocusLeftId(gameItem3.getId());
		gameItem4.setNextFocusLeftId(gameItem5.getId());

		gameItem1.setNextFocusRightId(gameItem0.getId());
		gameItem3.setNextFocusRightId(gameItem2.getId());
		gameItem5.setNextFocusRightId(gameItem4.getId());

		gameItem0.setOnKeyListener(keyListener);
		gameItem1.setOnKeyListener(keyListener);
		gameItem2.setOnKeyListener(keyListener);
		gameItem3.setOnKeyListener(keyListener);
		gameItem4.setOnKeyListener(keyListener);
		gameItem5.setOnKeyListener(keyListener);

		// Down from the promotion tab enters the grid at its first item.
		promotionTab.setNextFocusDownId(gameItem0.getId());

		initItemAdapter();

		bindPlayButton();
	}

	/**
	 * item must not be null. The game id goes to ActivityMotionelf's mainHandler as message 2 with
	 * a "gameid" bundle, and the detail view is then reported with the source "promotion".
	 */
	public void openGame(PromoInfo item){
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("gameid", item.getGameId());

		msg.what = 2;
		msg.obj = bundle;

		ActivityMotionelf.getInstance().mainHandler.sendMessage(msg);
		AppManager.getInstance().reportGameDetail(item.getGameId(), item.getName(), "promotion");
	}

	public void bindPlayButton(){
		loadingIcon.setOnClickListener(new PromotionPlayButtonListener(this));
	}

	/**
	 * The loading icon stays unclickable while loading, so the play button cannot requeue playback
	 * mid-load.
	 */
	public void showLoading(){
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.VISIBLE);
		loadingIcon.setClickable(false);
	}

	public void hideLoading(){
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Shown when the seek bar reaches 100: the icon switches to the end drawable and the spinner
	 * is hidden.
	 */
	public void showLoadingComplete(){
		loadingLayout.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.drawable.media_loading_end);
		loadingProgress.setVisibility(View.GONE);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is set on the intent before it is started.
	 */
	public void startMotionelfActivity(){
		Intent intent = new Intent(this, ActivityMotionelf.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * finishing is set before finish() so that the resulting onPause only finishes again and does
	 * not relaunch.
	 */
	public void finishSelf(){
		finishing = true;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_promotion_page2);
		initViews();
		// refresh relies on the adapter that initViews created.
		refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null){
			player.stopPlayback();
			player = null;
		}
	}

	/**
	 * Back leaves to ActivityMotionelf's main page, menu is consumed and does nothing, and every
	 * other key takes the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		 if (keyCode == KeyEvent.KEYCODE_BACK){
			 handled = true;

			 startMotionelfActivity();
			 ActivityMotionelf.getInstance().mainPageAction();
			 exitHandler.sendEmptyMessage(0);
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU){
			handled = true;
		 }
		else{
			 handled = super.onKeyDown(keyCode, event);
		 }
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Any pause that none of this page's own exits started sends the user back to
		// ActivityMotionelf's main page.
		if (!finishing){
			startMotionelfActivity();
			ActivityMotionelf.getInstance().mainPageAction();
		}
		// The page always finishes when paused, so it never stays in the background.
		finishSelf();
	}
}
