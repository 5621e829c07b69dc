package com.tormeren.android.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.tormeren.floating.layout.X5WebView;
import com.game.motionelf.R;

/**
 * 用户协议页面
 *
 * Shows the user agreement in an X5 web view. AgreementChromeClient hides progressView once the
 * page reaches 100.
 */
public class Activity_User_UserAgreement extends Activity implements View.OnClickListener {

	/**
	 * The first commit names no address for the agreement; it is kept on the passport host that
	 * the login and register pages use.
	 */
	static final String AGREEMENT_URL = "https://passport.vendor.example/Account/agreement";

	private X5WebView webView;
	View progressView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The translucent status bar is applied only from KitKat (API 19) on, where the flag
			// exists.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_user_useragreement);
		findViewById(R.id.back).setOnClickListener(this);
		progressView = findViewById(R.id.loadingProgress);
		webView = (X5WebView) findViewById(R.id.webview);
		// The chrome client is set before loadUrl, so progress from the first load reaches it and
		// progressView can be hidden.
		webView.setWebChromeClient(new AgreementChromeClient(this));
		webView.loadUrl(AGREEMENT_URL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Destroyed here so the web view does not outlive the activity.
		webView.destroy();
		super.onDestroy();
	}
}
