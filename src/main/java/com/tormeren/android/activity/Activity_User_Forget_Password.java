/*
 * Runs a two-step password reset screen. On creation it binds the views, sets up the shared image
 * loader and fetches a captcha image keyed by AppUtils.getMacAddress3(). The send button posts
 * phone, captcha and that key to the first step; confirm posts phone, SMS code and new password to
 * the second step behind a loading overlay. Two view tags carry state between clicks:
 * sendCodeButton's Boolean tag gates sending, and passwordEdit's tag records whether the password
 * is shown. The package-visible fields and methods can be reached by the watcher, listener,
 * handler and request objects built with this activity.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.tormeren.broadcast.LogUtil;
import com.tormeren.broadcast.RequestHelper;
import com.game.motionelf.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

public class Activity_User_Forget_Password extends Activity implements View.OnClickListener {

	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;

	/**
	 * Built during construction with this activity and passed as the loading callback every time
	 * loadCaptcha displays the captcha.
	 */
	public ImageLoadingListener imageLoadListener = new ForgetPasswordImageLoadListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// The layout must be set before bindViews, since every findViewById there looks up the
		// views it inflates.
		setContentView(R.layout.activity_user_forget_password);
		bindViews();
		initImageLoader();
		// Must follow bindViews and initImageLoader, because it uses graphicCodeRefresh,
		// imageLoader and displayOptions, which are still null before those calls.
		loadCaptcha();
	}

	private void loadCaptcha() {
		LogUtil.logDebug("url:https://passport.vendor.example/validate/captcha?uuid="
				+ AppUtils.getMacAddress3());
		// The captcha URL is identical on every refresh, so the memory cache is emptied first so
		// that the loader does not reuse the earlier bitmap for the same URL.
		imageLoader.clearMemoryCache();
		// The uuid query value is the same AppUtils.getMacAddress3() value that
		// sendVerificationCode later sends as "uuid", which ties the typed captcha to this image.
		imageLoader.displayImage("https://passport.vendor.example/validate/captcha?uuid="
				+ AppUtils.getMacAddress3(), graphicCodeRefresh,
				displayOptions, imageLoadListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.phone_image_account_clear:
			phoneEdit.setText("");
			accountClearButton.setVisibility(View.GONE);
			break;
		case R.id.phone_image_graphic_code_clear:
			graphicCodeEdit.setText("");
			graphicCodeClearButton.setVisibility(View.GONE);
			break;
		case R.id.get_graphic_code:
			loadCaptcha();
			break;
		case R.id.phone_image_verification_code_clear:
			verificationCodeEdit.setText("");
			verificationCodeClearButton.setVisibility(View.GONE);
			break;
		case R.id.send_verification_code:
			// Checks use trimmed length and only a lower bound, so 11 or more characters pass
			// here, while updateSendCodeButton styles the button as ready only at an untrimmed
			// length of exactly 11.
			if (phoneEdit.getText().toString().trim().length() < 11) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText("手机号输入有误");
			} else if (graphicCodeEdit.getText().toString().trim().length() < 4) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText("系统验证码输入有误");
			} else if ((Boolean) sendCodeButton.getTag()) {
				sendCodeButton.setTag(false);
				sendCodeButton.setTextColor(getResources().getColor(
						R.color.lib_color_25));
				sendCodeButton
						.setBackgroundResource(R.drawable.bg_white_4_stroke_gray_1);
				sendCodeButton
						.setText("获取中...");
				// The button is grayed and relabeled before the request goes out, so the busy
				// state shows at once.
				sendVerificationCode();
			} else {
				AppUtils.showToast("请稍候尝试");
			}
			break;
		case R.id.phone_image_password_clear:
			passwordEdit.setText("");
			passwordClearButton.setVisibility(View.GONE);
			break;
		case R.id.phone_image_password_visible:
			// The field is made focusable and given focus before its input type changes, so the
			// toggle acts on the field the user is editing.
			passwordEdit.setFocusable(true);
			passwordEdit.setFocusableInTouchMode(true);
			passwordEdit.requestFocus();
			passwordEdit.requestFocusFromTouch();
			// The tag starts false in bindViews, meaning hidden, so the first tap reveals the
			// text, and each later tap flips it back.
			if ((Boolean) passwordEdit.getTag()) {
				// 当前可见，切换为隐藏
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
		case R.id.confirm:
			// Rules are checked in order and only the first failure is shown. For example, a
			// trimmed password of 7 characters shows the too-short message, and one of 17 shows
			// the too-long message; only 8 to 16 reaches resetPassword.
			if (phoneEdit.getText().toString().trim().length() < 11) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText("手机号输入有误");
			} else if (graphicCodeEdit.getText().toString().trim().length() < 4) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText("系统验证码输入有误");
			} else if (verificationCodeEdit.getText().toString().trim()
					.length() < 6) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText("手机验证码输入有误");
			} else if (passwordEdit.getText().toString().trim().length() < 8) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText("密码不能少于8位");
			} else if (passwordEdit.getText().toString().trim().length() > 16) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText("密码不能多于16位");
			} else {
				// The captcha is validated for length here but is not among the parameters
				// resetPassword sends.
				resetPassword();
			}
			break;
		}
	}

	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();

		// One drawable covers loading, empty-URI and failure states, so a failed captcha looks
		// like a blank box. Corners are rounded with radius 4, and RGB_565 stores each pixel in 2
		// bytes with no alpha.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_white_4_stroke_gray_1)
				.showImageForEmptyUri(R.drawable.bg_white_4_stroke_gray_1)
				.showImageOnFail(R.drawable.bg_white_4_stroke_gray_1)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(4))
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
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

	ImageView accountImage;
	ImageView graphicCodeImage;
	ImageView verificationCodeImage;
	ImageView passwordImage;
	View accountView;
	View graphicCodeView;
	View verificationCodeView;
	View passwordView;

	/** 图形验证码 */
	private ImageView graphicCodeRefresh;

	/** 密码可见按钮 */
	private ImageView passwordVisibleButton;
	/** 账号清空按钮 */
	ImageView accountClearButton;
	/** 图形验证码清空按钮 */
	ImageView graphicCodeClearButton;
	/** 手机验证码清空按钮 */
	ImageView verificationCodeClearButton;
	/** 密码清空按钮 */
	ImageView passwordClearButton;

	EditText phoneEdit;
	EditText graphicCodeEdit;
	EditText verificationCodeEdit;
	EditText passwordEdit;

	/** 发送校验码 */
	TextView sendCodeButton;

	/** 确认 */
	private TextView confirmButton;

	/**
	 * Besides wiring views and listeners, this sets the initial Boolean tags that onClick casts,
	 * so it must run before any click can arrive.
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		warningText = (TextView) findViewById(R.id.warning);

		// loading layout
		loadingLayout = findViewById(R.id.layout_loading);
		loadingLayout.setOnClickListener(this);
		loadingProgressBar = (ProgressBar) findViewById(R.id.layout_loading_progressbar);
		loadingImage = (ImageView) findViewById(R.id.layout_loading_image);
		loadingText = (TextView) findViewById(R.id.layout_loading_text);

		sendCodeButton = (TextView) findViewById(R.id.send_verification_code);
		sendCodeButton.setOnClickListener(this);
		// True means a code may be requested now.
		sendCodeButton.setTag(true);

		graphicCodeRefresh = (ImageView) findViewById(R.id.get_graphic_code);
		graphicCodeRefresh.setOnClickListener(this);

		accountImage = (ImageView) findViewById(R.id.phone_image_account);
		graphicCodeImage = (ImageView) findViewById(R.id.phone_image_graphic_code);
		verificationCodeImage = (ImageView) findViewById(R.id.phone_image_verification_code);
		passwordImage = (ImageView) findViewById(R.id.phone_image_password);
		accountView = findViewById(R.id.phone_view_account);
		graphicCodeView = findViewById(R.id.phone_view_graphic_code);
		verificationCodeView = findViewById(R.id.phone_view_verification_code);
		passwordView = findViewById(R.id.phone_view_password);

		accountClearButton = (ImageView) findViewById(R.id.phone_image_account_clear);
		graphicCodeClearButton = (ImageView) findViewById(R.id.phone_image_graphic_code_clear);
		verificationCodeClearButton = (ImageView) findViewById(R.id.phone_image_verification_code_clear);
		passwordClearButton = (ImageView) findViewById(R.id.phone_image_password_clear);
		accountClearButton.setOnClickListener(this);
		graphicCodeClearButton.setOnClickListener(this);
		verificationCodeClearButton.setOnClickListener(this);
		passwordClearButton.setOnClickListener(this);

		// 密码可见性
		passwordVisibleButton = (ImageView) findViewById(R.id.phone_image_password_visible);
		passwordVisibleButton.setOnClickListener(this);

		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.et_phone_account);
		graphicCodeEdit = (EditText) findViewById(R.id.et_phone_graphic_code);
		verificationCodeEdit = (EditText) findViewById(R.id.et_phone_verification_code);
		passwordEdit = (EditText) findViewById(R.id.et_phone_password);
		// False means the password is currently hidden.
		passwordEdit.setTag(false);
		phoneEdit
				.addTextChangedListener(new PhoneTextWatcher(this));
		// 图形验证码
		graphicCodeEdit
				.addTextChangedListener(new ForgetPasswordCodeInputWatcher(this));
		verificationCodeEdit
				.addTextChangedListener(new ForgetPasswordPhoneInputWatcher(this));
		passwordEdit
				.addTextChangedListener(new ForgetPasswordPasswordWatcher(this));
		phoneEdit
				.setOnFocusChangeListener(new ForgetPasswordFirstFocusListener(
						this));
		graphicCodeEdit
				.setOnFocusChangeListener(new ForgetPasswordSecondFocusListener(
						this));
		verificationCodeEdit
				.setOnFocusChangeListener(new PhoneFocusListener(this));
		passwordEdit
				.setOnFocusChangeListener(new PasswordFocusListener(this));
	}

	/**
	 * Compares untrimmed lengths: phone exactly 11, captcha exactly 4, SMS code exactly 6 and
	 * password at least 8. It changes only the background; onClick validates again regardless of
	 * the color. It also hides any earlier warning.
	 */
	final void updateConfirmButton() {
		warningText.setVisibility(View.GONE);
		if (phoneEdit.getText().toString().length() == 11
				&& graphicCodeEdit.getText().toString().length() == 4
				&& verificationCodeEdit.getText().toString().length() == 6
				&& passwordEdit.getText().toString().length() > 7) {
			confirmButton
					.setBackgroundResource(R.drawable.bg_button_state_blue_5);
		} else {
			confirmButton
					.setBackgroundResource(R.drawable.bg_gray_5_stroke_gray);
		}
	}

	/**
	 * Turns blue with light text only when the phone has exactly 11 characters and the captcha
	 * exactly 4; otherwise it falls back to the gray style used while sending.
	 */
	final void updateSendCodeButton() {
		warningText.setVisibility(View.GONE);
		if (phoneEdit.getText().toString().length() == 11
				&& graphicCodeEdit.getText().toString().length() == 4) {
			sendCodeButton
					.setBackgroundResource(R.drawable.bg_button_state_blue_5);
			sendCodeButton.setTextColor(getResources().getColor(
					R.color.lib_color_11));
		} else {
			sendCodeButton
					.setBackgroundResource(R.drawable.bg_white_4_stroke_gray_1);
			sendCodeButton.setTextColor(getResources().getColor(
					R.color.lib_color_25));
		}
	}

	/**
	 * Removes any pending countdownRunnable callback first so that a queued tick cannot run after
	 * the reset. It then restores the counter to its starting value of 10, re-enables sending
	 * through the tag and restyles the button from the current input.
	 */
	final void resetCountdown() {
		countdownHandler.removeCallbacks(countdownRunnable);
		countdown = 10;
		// 设置控件可用
		sendCodeButton.setTag(true);
		sendCodeButton
				.setText("获取验证码");
		updateSendCodeButton();
	}

	/**
	 * The same URL is passed twice to RequestHelper.sendRequest. SendSmsCodeRequest gets this
	 * activity plus the application context and the shared success and error listeners from
	 * BaseRequestCallback.
	 */
	private void sendVerificationCode() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", phoneEdit.getText().toString());
		params.put("captchaCode", graphicCodeEdit.getText().toString());
		params.put("uuid", AppUtils.getMacAddress3());
		RequestHelper
				.sendRequest(
						"https://passport.vendor.example/Account/resetStepOne",
						"https://passport.vendor.example/Account/resetStepOne",
						params,
						new SendSmsCodeRequest(
								Activity_User_Forget_Password.this,
								getApplicationContext(),
								BaseRequestCallback.successListener,
								BaseRequestCallback.errorListener));
	}

	/**
	 * The overlay is shown before the request is built, so the user sees the submitting state
	 * while it is in flight.
	 */
	private void resetPassword() {
		showState(stateLoading);
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", phoneEdit.getText().toString());
		params.put("code", verificationCodeEdit.getText().toString());
		params.put("password", passwordEdit.getText().toString());
		RequestHelper.sendRequest("https://passport.vendor.example/Account/resetStepTwo",
				"https://passport.vendor.example/Account/resetStepTwo", params,
				new ResetPasswordRequest(this, getApplicationContext(),
						BaseRequestCallback.successListener,
						BaseRequestCallback.errorListener));
	}

	/**
	 * Created with the activity at construction time. countdown starts at 10, the same value
	 * resetCountdown restores.
	 */
	Handler countdownHandler = new CountdownHandler(
			Activity_User_Forget_Password.this);
	int countdown = 10;
	Runnable countdownRunnable = new CountdownStartRunnable(
			Activity_User_Forget_Password.this);

	/**
	 * These are constant variables (final, with constant initializers), which lets showState use
	 * them as case labels.
	 */
	private final int stateLoading = 0;
	private final int stateError = 8;

	final void showState(int status) {
		// A value other than 0 or 8 matches no case, leaves the text and icons as they were, and
		// still shows the overlay and schedules its hiding below.
		switch (status) {
		case stateLoading:
			loadingText
					.setText("提交中");
			loadingProgressBar.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.GONE);
			break;
		case stateError:
			loadingText
					.setText("网络异常");
			loadingProgressBar.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage
					.setBackgroundResource(R.drawable.sync_icon_http_error);
			break;
		}
		// Every call shows the overlay and posts a HideErrorRunnable to run 2000 ms later, so each
		// loading or error state is shown for about two seconds.
		loadingLayout.setVisibility(View.VISIBLE);
		handler.postDelayed(new HideErrorRunnable(Activity_User_Forget_Password.this), 2000);
	}

	/**
	 * Declared after showState but initialized at construction, before onCreate runs. The
	 * no-argument Handler binds to the Looper of the thread creating the activity.
	 */
	private Handler handler = new Handler();
}
