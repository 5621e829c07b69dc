/*
 * Stand-in for ShareSDK's entry point, which no registry serves. Sharing goes through the
 * platform's own share sheet (see OnekeyShare), which needs no set-up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /**
     * Does nothing here, while ShareSDK's own initSDK sets up the SDK.
     */
    public static void initSDK(Context context) {
    }
}
