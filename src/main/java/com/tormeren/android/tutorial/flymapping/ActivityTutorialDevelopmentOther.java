/*
 * Shows a web page of developer-mode and USB-debugging instructions in a WebView with JavaScript
 * and DOM storage turned on. The hardware back key walks back through the page history before it
 * closes the screen, and every close plays the slide-to-right animation.
 */
package com.tormeren.android.tutorial.flymapping;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * 新手教程: 开启开发者模式和 USB 调试的网页说明, 用于没有图片说明的手机和模拟器。
 */
public class ActivityTutorialDevelopmentOther extends ActivityBase implements View.OnClickListener {
    private ImageView backButton;
    private WebView webView;

    /**
     * 初始化view控件
     */
    private void initViews(){
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.wv);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);

        webView.setWebChromeClient(new TutorialWebChromeClient(this));
        // Links open inside this page.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://www.tutorial-help.example/a/u.php?u=1514540605");
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the WebView first, and closes the screen only
        // at the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // The transition is set after super.finish so it applies to this closing animation; the
        // back button, the back key and any other caller all get it.
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_tutorial_flymapping_development_other);
        initViews();
    }
}
