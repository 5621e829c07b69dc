/*
 * Fetches and shows the redeem code for one gift. onCreate reads the game id, gift id and user id
 * from the intent, then either shows a code already stored in GameDataManager's game-name map
 * under the gift id or asks the server for one. handleKeyResponse stores the returned key in
 * redeemCode and in that map, then posts a code to the handler; showRedeemCode swaps the loading
 * view for the content.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.tormeren.helper.ApiUrls;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.network.GameApi;
import com.game.motionelf.user.UserInfo;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGameGiftRedeemCode extends ActivityBase {
	private int gameId = 0;
	private int giftId = 0;
	private String userId = "";
	/**
	 * Package-visible and read by showRedeemCode, so it must be assigned before showRedeemCode
	 * runs.
	 */
	String redeemCode = "";
	private TextView redeemCodeText = null;
	Button copyButton = null;
	View rootView = null;
	View contentLayout = null;
	View errorLayout = null;
	View loadingView = null;
	/**
	 * Receives the codes posted by handleKeyResponse: 0 once a key is stored, 1 when err is 2, and
	 * 2 for every other handled failure.
	 */
	public Handler handler = new RedeemCodeHandler(this);
	private View.OnClickListener clickListener = new GiftRedeemCodeClickListener(this);

	final void showRedeemCode() {
		this.contentLayout.setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.GONE);
		this.errorLayout.setVisibility(View.GONE);
		this.redeemCodeText.setText(this.redeemCode);
	}

	private boolean hasCachedKey() {
		// The map is keyed by gift id alone, so a code cached for a gift id is reused whatever the
		// game id.
		return GameDataManager.getInstance().getGameNames().containsKey(this.giftId);
	}

	private void initViews() {
		this.copyButton = (Button) this.findViewById(R.id.btn_copy);
		this.copyButton.setOnClickListener(this.clickListener);

		this.rootView = this.findViewById(R.id.layout_root);
		// The root layout and the copy button share one listener, which has to tell the two apart.
		this.rootView.setOnClickListener(this.clickListener);

		this.redeemCodeText = (TextView) this.findViewById(R.id.tv_redeemcode);

		this.contentLayout = this.findViewById(R.id.layout_content);
		this.errorLayout = this.findViewById(R.id.layout_err);
		this.loadingView = this.findViewById(R.id.iv_loading);
	}

	public void readIntentExtras() {
		Intent intent = this.getIntent();
		this.gameId = intent.getIntExtra("game_id", 0);
		this.giftId = intent.getIntExtra("gift_id", 0);
		// getStringExtra returns null when the extra is absent, which replaces the "" initial
		// value.
		this.userId = intent.getStringExtra("user_id");
	}

	/**
	 * Example: {"err":0,"action":"get_gift_key","key":K} stores K and posts 0; {"err":2} posts 1;
	 * any other err or action posts 2. A missing key throws, the catch only prints it, and nothing
	 * is posted.
	 */
	public void handleKeyResponse(JSONObject response) {
		try {
			int errCode = response.getInt("err");
			if(errCode == 0) {
				String action = response.getString("action");
				if(action.equals("get_gift_key")) {
					this.redeemCode = response.getString("key");
					// Caching the code lets the screen reopen for this gift without a request.
					GameDataManager.getInstance().addGameName(this.giftId, this.redeemCode);
					this.handler.sendEmptyMessage(0);
				} else {
					this.handler.sendEmptyMessage(2);
				}
			} else if(errCode == 2) {
				this.handler.sendEmptyMessage(1);
			} else {
				this.handler.sendEmptyMessage(2);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sends nothing unless the user type is above 0; the four parameters are URL-encoded onto the
	 * base URL and sent as a GET.
	 */
	public void requestRedeemCode() {
		UserInfo userInfo = UserInfo.getInstance();
		if(userInfo.getType() > 0) {
			JSONObject params = new JSONObject();
			try {
				params.put("channel", userInfo.getType());

				params.put("game_id", this.gameId);
				params.put("gift_id", this.giftId);
				params.put("user_id", this.userId);
			} catch(JSONException ex) {
				Log.e("VolleyCore.getGameDetail", ex.toString());
			}
			String url = (new StringBuilder(String.valueOf(ApiUrls.getGiftKeyUrl())))
					.append(URLEncoder.encode(params.toString())).toString();
			Log.e("", "acme=" + url);
			GiftRedeemCodeSuccessListener successListener = new GiftRedeemCodeSuccessListener(
					this);
			GiftRedeemCodeErrorListener errorListener = new GiftRedeemCodeErrorListener(this);
			JsonObjectRequest request = new JsonObjectRequest(url, null,
					successListener, errorListener);
			GameApi.getInstance().addRequest(request);
		}
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_game_gift_redeemcode);
		this.readIntentExtras();
		this.initViews();

		// Runs after initViews because showRedeemCode uses the views it finds.
		if(this.hasCachedKey()) {
			this.redeemCode = (String) GameDataManager.getInstance().getGameNames().get(this.giftId);
			this.showRedeemCode();
		} else {
			// 请求礼包码 
			this.requestRedeemCode();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
