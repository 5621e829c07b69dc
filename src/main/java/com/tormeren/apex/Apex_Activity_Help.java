/*
 * Help screen that loads one of three help pages into a WebView, chosen by the int extra "type",
 * with a back button that finishes it. Each time it resumes, it sends the UART mode start command
 * through ApexUtils.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.game.motionelf.R;

public class Apex_Activity_Help extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private WebView webView;

    private void initViews() {

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.mywebview);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apex_activity_help);

        // On API 19 and above the status bar is made translucent, so the layout draws under it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // initViews must come after setContentView, because findViewById searches the inflated
        // layout. It must also come before loadUrl, which needs webView set.
        initViews();

        // A missing extra gives -1 and loads nothing. Values 1, 2 and 3 load ApexConfig.helpUrl1,
        // helpUrl2 and helpUrl3. Any other value also leaves the WebView empty.
        int type = getIntent().getIntExtra("type", -1);
        if (type != -1) {

            switch (type) {

                case 1:
                    webView.loadUrl(ApexConfig.helpUrl1);
                    break;

                case 2:
                    webView.loadUrl(ApexConfig.helpUrl2);
                    break;

                case 3:
                    webView.loadUrl(ApexConfig.helpUrl3);
                    break;

                default:
                    break;
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        ApexUtils.sendUratModeStart();
    }

}
