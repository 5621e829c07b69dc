/*
 * Hides the agreement activity's progress view once the X5 WebView reports that the page has fully
 * loaded, at progress 100. Every progress update is passed to the base client first.
 */
package com.tormeren.android.activity;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class AgreementChromeClient extends WebChromeClient {
    final Activity_User_UserAgreement agreement;

    AgreementChromeClient(Activity_User_UserAgreement user_UserAgreement) {
        super();
        agreement = user_UserAgreement;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (progress == 100) {
            agreement.progressView.setVisibility(View.GONE);
        }
    }
}
