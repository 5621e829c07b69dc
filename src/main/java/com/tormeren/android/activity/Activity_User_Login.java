/*
 * Runs the login screen. It binds the views, lets the user clear fields or toggle password
 * visibility, and opens the agreement, forgotten-password and registration screens. On login it
 * checks the account and password lengths, shows a loading overlay and posts the account with an
 * AppUtils.md5 digest of the password. Package-visible fields and updateLoginButton and showState
 * can be reached by the watcher, focus listener, runnable and response objects built with this
 * activity.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.RequestHelper;
import com.game.motionelf.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录页面
 *
 */
public class Activity_User_Login extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_user_login);
		bindViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			AppUtils.flushPendingLaunch();
			finish();
			break;
		case R.id.image_account_clear:
			accountEdit.setText("");
			accountClearButton.setVisibility(View.GONE);
			break;
		case R.id.image_password_clear:
			passwordEdit.setText("");
			passwordClearButton.setVisibility(View.GONE);
			break;
		case R.id.image_password_visible:
			passwordEdit.setFocusable(true);
			passwordEdit.setFocusableInTouchMode(true);
			passwordEdit.requestFocus();
			passwordEdit.requestFocusFromTouch();
			// The passwordEdit tag, set false in bindViews, means the password is hidden; each tap
			// flips it and switches the input type and icon to match.
			if ((Boolean) passwordEdit.getTag()) {
				passwordEdit.setTag(false);
				passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
				passwordVisibleButton
						.setBackgroundResource(R.drawable.user_icon_password_invisible);
			} else {
				passwordEdit.setTag(true);
				passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordVisibleButton
						.setBackgroundResource(R.drawable.user_icon_password_visible);
			}
			break;
		case R.id.user_agreement:
			startActivity(new Intent(getApplicationContext(),
					Activity_User_UserAgreement.class));
			break;
		case R.id.login:
			// Uses trimmed lengths with lower bounds only. For example, an account of 5 characters
			// shows the account error, and a password of 7 shows the length error; there is no
			// upper limit on this screen.
			if (accountEdit.getText().toString().trim().length() < 6) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText("账号输入有误");
			} else if (passwordEdit.getText().toString().trim().length() < 8) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText("密码长度不能少于8位");
			} else {
				login();
			}
			break;
		case R.id.forget_password:
			startActivity(new Intent(getApplicationContext(),
					Activity_User_Forget_Password.class));
			break;
		case R.id.register:
			startActivity(new Intent(getApplicationContext(),
					Activity_User_Register.class));
			break;
		}
	}

	/** 顶部导航栏 */
	private ImageView backButton;
	/** 警告文字 */
	TextView warningText;
	/** 加载框 */
	View loadingLayout;
	private ProgressBar loadingProgressBar;
	private ImageView loadingImage;
	private TextView loadingText;

	EditText accountEdit;
	EditText passwordEdit;
	ImageView accountImage;
	ImageView passwordImage;
	View accountLine;
	View passwordLine;
	/** 账号清空按钮 */

	ImageView accountClearButton;
	/** 密码清空按钮 */

	ImageView passwordClearButton;

	/** 密码可见按钮 */
	private ImageView passwordVisibleButton;
	/** 登录按钮 */
	private TextView loginButton;
	/** 忘记登录密码 */
	private TextView forgetPasswordButton;
	/** 注册按钮 */
	private TextView registerButton;
	/** 用户协议 */
	private TextView userAgreementButton;

	/**
	 * Must run after setContentView. It also sets passwordEdit's tag to false, which the
	 * visibility toggle in onClick casts to Boolean.
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		// loading layout
		loadingLayout = findViewById(R.id.layout_loading);
		loadingLayout.setOnClickListener(this);
		loadingProgressBar = (ProgressBar) findViewById(R.id.layout_loading_progressbar);
		loadingImage = (ImageView) findViewById(R.id.layout_loading_image);
		loadingText = (TextView) findViewById(R.id.layout_loading_text);

		warningText = (TextView) findViewById(R.id.warning);

		// 密码可见性
		passwordVisibleButton = (ImageView) findViewById(R.id.image_password_visible);
		passwordVisibleButton.setOnClickListener(this);

		loginButton = (TextView) findViewById(R.id.login);
		forgetPasswordButton = (TextView) findViewById(R.id.forget_password);
		registerButton = (TextView) findViewById(R.id.register);
		userAgreementButton = (TextView) findViewById(R.id.user_agreement);
		loginButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		userAgreementButton.setOnClickListener(this);

		accountClearButton = (ImageView) findViewById(R.id.image_account_clear);
		passwordClearButton = (ImageView) findViewById(R.id.image_password_clear);
		accountClearButton.setOnClickListener(this);
		passwordClearButton.setOnClickListener(this);

		accountLine = findViewById(R.id.line_account);
		passwordLine = findViewById(R.id.line_password);

		accountImage = (ImageView) findViewById(R.id.image_account);
		passwordImage = (ImageView) findViewById(R.id.image_password);

		accountEdit = (EditText) findViewById(R.id.et_account);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		passwordEdit.setTag(false);

		accountEdit.addTextChangedListener(new LoginAccountWatcher(this));
		passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
		accountEdit.setOnFocusChangeListener(new LoginAccountFocusListener(this));
		passwordEdit
				.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
	}

	/** 状态指示常量 */
	private final int stateLoading = 0;
	/**
	 * Used as case labels in showState, which works because both are final with constant
	 * initializers.
	 */
	private final int stateError = 8;

	/** 状态指示 */
	final void showState(int status) {
		// Any other status keeps the current text and icons but still shows the overlay and
		// schedules it to hide.
		switch (status) {
		case stateLoading:
			loadingText.setText("登录中");
			loadingProgressBar.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.GONE);
			break;
		case stateError:
			loadingText.setText("网络异常");
			loadingProgressBar.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage
					.setBackgroundResource(R.drawable.sync_icon_http_error);
			break;
		}
		loadingLayout.setVisibility(View.VISIBLE);
		// The overlay is shown and a LoginHideLoadingRunnable is posted 2000 ms later on every
		// call.
		handler.postDelayed(new LoginHideLoadingRunnable(this), 2000);
	}

	private Handler handler = new Handler();

	/**
	 * Checks untrimmed lengths, unlike onClick. An account of 6 and a password of 8 turn the
	 * button blue, but six spaces also count as 6 here even though onClick trims them away. Only
	 * the background changes, and any warning is hidden first.
	 */
	final void updateLoginButton() {
		warningText.setVisibility(View.GONE);
		if (accountEdit.getText().toString().length() <= 5
				|| passwordEdit.getText().toString().length() <= 7) {
			// 登录按钮置灰
			loginButton
					.setBackgroundResource(R.drawable.bg_gray_5_stroke_gray);
		} else {
			loginButton
					.setBackgroundResource(R.drawable.bg_button_state_blue_5);
		}
	}

	/**
	 * 登录逻辑
	 */
	private void login() {
		// The overlay is shown before the request is sent.
		showState(stateLoading);
		Map<String, String> params = new HashMap<String, String>();
		params.put("email", accountEdit.getText().toString());
		// Only the digest from AppUtils.md5 is sent, never the typed password.
		params.put("password",
				AppUtils.md5(passwordEdit.getText().toString()));
		params.put("isuid", "2");
		params.put("device_id", "");
		// The URL is passed twice. LoginResponseListener gets this activity plus the application
		// context and the shared listeners from BaseRequestCallback.
		RequestHelper.sendRequest("https://passport.vendor.example/Account/Login",
				"https://passport.vendor.example/Account/Login", params,
				new LoginResponseListener(Activity_User_Login.this, getApplicationContext(),
						BaseRequestCallback.successListener,
						BaseRequestCallback.errorListener));
	}
}
