/*
 * Shows one game's gift packs and opens the redeem-code screen for a chosen gift. onCreate reads
 * the game id, wires fifteen fixed item containers and then either binds a GiftDetail already held
 * in GameDataManager's topic map under that id or sends a Volley request. handleGiftResponse
 * checks a server reply, parses it with parseGift, caches the result and posts a message code to
 * the handler; bindGiftDetail copies the detail into the views. selectedGift, which this class
 * only reads, supplies the gift id passed to ActivityGameGiftRedeemCode.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.tormeren.helper.ApiUrls;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.b.GiftDetail;
import com.game.motionelf.b.GiftInfo;
import com.game.motionelf.network.GameApi;
import com.game.motionelf.user.UserInfo;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGameGift extends ActivityBase {
	// UI
	private GiftItemBinder giftListAdapter = null;
	/**
	 * Null until parseGift or the cache lookup assigns it; while it is null, bindGiftDetail shows
	 * the error layout instead of content.
	 */
	private GiftDetail giftDetail = null;
	/**
	 * Used both as the cache key and as a request parameter; stays 0 when the intent lacks the
	 * extra.
	 */
	private int gameId = 0;
	private TextView titleView = null;
	private TextView deadlineView = null;
	private TextView instructionView = null;
	Button backButton = null;
	ProgressBar loadingProgress = null;
	View rootView = null;
	private View contentLayout = null;
	private View errorLayout = null;
	private View loadingView = null;
	private TextView errorText = null;
	/**
	 * Package-visible so other classes in this package can set it; openRedeemCode reads it without
	 * a null check, so it must be set before that call.
	 */
	GiftInfo selectedGift = null;
	/**
	 * One instance serves every "get" button, so it has to work out for itself which item was
	 * pressed.
	 */
	private View.OnClickListener getClickListener = new GiftClickListener(this);
	/**
	 * Attached to both the root layout and the back button, so both trigger the same handling.
	 */
	public View.OnClickListener backClickListener = new GiftCloseClickListener(this);
	/**
	 * Receives the codes posted by handleGiftResponse: 0 after a successful parse, 2 when the
	 * server's err is 1, and 1 for every other handled failure.
	 */
	public Handler handler = new GiftHandler(this);

	/**
	 * The gift id sent on is selectedGift's count field, which parseGift fills from each entry's
	 * "gift_id"; the user id is whatever AppUtils.getMac returns.
	 */
	private void openRedeemCode(int pos) {
		Intent intent = new Intent(this, ActivityGameGiftRedeemCode.class);
		intent.putExtra("gift_id", this.selectedGift.getCount());
		intent.putExtra("game_id", this.gameId);
		intent.putExtra("user_id", AppUtils.getMac(this));
		startActivity(intent);
	}

	/**
	 * A hit means a GiftDetail for this game was stored earlier through addTopic in
	 * handleGiftResponse, possibly by an earlier instance, since GameDataManager is reached
	 * through getInstance.
	 */
	private boolean hasCachedGift() {
		return GameDataManager.getInstance().getTopicMap().containsKey(this.gameId);
	}

	private void initViews() {
		this.rootView = this.findViewById(R.id.layout_root);
		this.contentLayout = this.findViewById(R.id.layout_content_gift);
		this.errorLayout = this.findViewById(R.id.layout_err);
		this.loadingView = this.findViewById(R.id.iv_loading);
		this.errorText = (TextView) this.findViewById(R.id.tv_err_desc);

		// A tap anywhere on the root goes to the same listener as the back button.
		this.rootView.setOnClickListener(this.backClickListener);

		this.backButton = (Button) this.findViewById(R.id.btn_back);
		this.backButton.setOnClickListener(this.backClickListener);

		this.titleView = (TextView) this.findViewById(R.id.tv_title);
		this.deadlineView = (TextView) this.findViewById(R.id.tv_deadline);
		this.instructionView = (TextView) this.findViewById(R.id.tv_instruction_desc);
		this.loadingProgress = (ProgressBar) this.findViewById(R.id.iv_loading);

		// init gift list
		this.giftListAdapter = new GiftItemBinder(this, this);
		// Containers are collected in order, item_1 to item_15, before the list is handed to the
		// binder.
		ArrayList mContainers = new ArrayList();

		TVItemContainer container = (TVItemContainer) findViewById(R.id.item_1);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_2);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_3);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_4);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_5);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_6);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_7);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_8);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_9);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_10);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_11);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_12);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_13);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_14);
		mContainers.add(container);

		container = (TVItemContainer) findViewById(R.id.item_15);
		mContainers.add(container);

		// Each container's btn_get gets the shared listener, so the binder and listener must agree
		// on which container maps to which gift.
		for(int i = 0; i < mContainers.size(); i++) {
			container = (TVItemContainer) mContainers.get(i);
			View btn_get = container.findViewById(R.id.btn_get);
			btn_get.setOnClickListener(this.getClickListener);
		}
		this.giftListAdapter.setContainers(mContainers);
	}

	public void readGameId() {
		this.gameId = this.getIntent().getIntExtra("", 0);
	}

	/**
	 * errCode 1 shows the "no gift packs" text; any other value clears the text, leaving only the
	 * error layout visible.
	 */
	public void showEmptyState(int errCode) {
		this.contentLayout.setVisibility(View.GONE);
		this.loadingView.setVisibility(View.GONE);
		this.errorLayout.setVisibility(View.VISIBLE);
		if(errCode == 1) {
			this.errorText.setText("亲，没有礼包哟!");
		} else {
			this.errorText.setText("");
		}

	}

	/**
	 * Example: {"err":1} posts 2; {"err":0,"action":"other"} posts 1; a valid get_game_gift reply
	 * that parses posts 0. A missing "err" or "action" key throws, the catch only prints it, and
	 * no message is posted.
	 */
	public void handleGiftResponse(JSONObject response) {
		try {
			int errCode = response.getInt("err");
			if(errCode == 0) {
				String action = response.getString("action");
				if(action.equals("get_game_gift")) {
					if(this.parseGift(response)) {
						// Caching before signalling lets a later screen for the same game skip the
						// network request.
						GameDataManager.getInstance().addTopic(this.giftDetail);
						this.handler.sendEmptyMessage(0);
					} else {
						this.handler.sendEmptyMessage(1);
					}
				} else {
					// error_action.
					this.handler.sendEmptyMessage(1);
				}
			} else {
				if(errCode == 1) {
					this.handler.sendEmptyMessage(2);
				} else {
					this.handler.sendEmptyMessage(1);
				}
			}

		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * The deadline view shows the value parseGift stored from "date" through setImageUrl.
	 */
	public void bindGiftDetail() {
		if(this.giftDetail != null) {
			this.titleView.setText(this.giftDetail.getName());
			this.deadlineView.setText(this.giftDetail.getImageUrl());
			// The trailing newlines add blank space below the description text.
			this.instructionView.setText((new StringBuilder(String.valueOf(this.giftDetail.getSummary())))
					.append("\n \n \n").toString());
			this.giftListAdapter.setItems(this.giftDetail.getItems());
			this.contentLayout.setVisibility(View.VISIBLE);
			this.loadingView.setVisibility(View.GONE);
			this.errorLayout.setVisibility(View.GONE);
		} else {
			this.contentLayout.setVisibility(View.GONE);
			this.loadingView.setVisibility(View.GONE);
			this.errorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Gift List Item点击事件
	 */
	public void onGiftItemClick(int pos) {
		this.openRedeemCode(pos);
	}

	/**
	 * 解析礼包详情
	 */
	public boolean parseGift(JSONObject object) {
		try {
			JSONObject obj_result = object.getJSONObject("result");
			this.giftDetail = new GiftDetail();
			// The level field carries the game id, which lets the cached detail be associated with
			// this game.
			this.giftDetail.setLevel(this.gameId);
			this.giftDetail.setImageUrl(obj_result.getString("date"));
			this.giftDetail.setName(obj_result.getString("title"));
			this.giftDetail.setSummary(obj_result.getString("description"));
			JSONArray gift_list = obj_result.getJSONArray("list");
			for(int i = 0; i < gift_list.length(); i++) {
				JSONObject sub_gift = (JSONObject) gift_list.get(i);
				GiftInfo item = new GiftInfo();
				item.setTitle(sub_gift.getString("title"));
				item.setCount(sub_gift.getInt("gift_id"));
				// Items are appended in server order through the list that getItems returns.
				this.giftDetail.getItems().add(item);
			}
			return true;
		} catch(JSONException jsonExc) {
			jsonExc.printStackTrace();
		}
		return false;
	}

	/**
	 * Sends nothing unless the user type is above 0. The JSON parameters are URL-encoded and
	 * appended to the base URL, and a null body makes this Volley JsonObjectRequest a GET.
	 */
	public void requestGiftDetail() {
		UserInfo userInfo = UserInfo.getInstance();
		if(userInfo.getType() > 0) {
			JSONObject request = new JSONObject();
			try {
				request.put("channel", userInfo.getType());
				request.put("", this.gameId);
			} catch(JSONException jsonExc) {
				Log.e("VolleyCore.getGameDetail", jsonExc.toString());
			}
			String url = (new StringBuilder(String.valueOf(ApiUrls.getGameGiftUrl())))
					.append(URLEncoder.encode(request.toString())).toString();
			Log.e("", "url=" + url);
			GiftResponseListener responseListener = new GiftResponseListener(this);
			GiftErrorListener errorListener = new GiftErrorListener(this);
			JsonObjectRequest req = new JsonObjectRequest(url, null, responseListener, errorListener);
			GameApi.getInstance().addRequest(req);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the scale animation replaces the default exit transition.
		this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 201 with a gift already selected reopens the
		// redeem-code screen.
		if(resultCode == RESULT_OK && requestCode == 201 && this.selectedGift != null) {
			this.openRedeemCode(this.selectedGift.getCount());
		}
	}

	@Override
	public void onBackPressed() {
		// Routing back through finish makes it play the same exit animation.
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_game_gift);
		this.readGameId();
		this.initViews();
		// Runs after initViews because bindGiftDetail writes into the views it looks up.
		if(this.hasCachedGift()) {
			this.giftDetail = (GiftDetail) GameDataManager.getInstance().getTopicMap().get(this.gameId);
			this.bindGiftDetail();
		} else {
			this.requestGiftDetail();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
