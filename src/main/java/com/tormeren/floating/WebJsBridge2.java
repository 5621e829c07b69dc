/*
 * JavaScript bridge that lets a page in FloatingWebView ask for a config import. It parses the
 * link and posts message 100, carrying a Bundle, to the owner's handler.
 */
package com.tormeren.floating;

import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;

import java.net.URLDecoder;

public class WebJsBridge2 {
    final FloatingWebView owner;

    public WebJsBridge2(FloatingWebView floatingWebView){
         owner  = floatingWebView;
    }

    /**
     * fullUrl must contain '?', or substring(0, -1) throws. The part before '?' becomes url. name
     * is the first query parameter that contains type, with "filename=" removed and then
     * URL-decoded. For example, "p?filename=my%20cfg&n=2" with type "filename" gives url "p" and
     * name "my cfg". desc is always empty.
     */
    @JavascriptInterface
    public void importCFG(String fullUrl,String type) {
        String url ="";
        String name ="";
        String desc ="";
        int startIndex = fullUrl.indexOf("?");
        url = fullUrl.substring(0,startIndex);
        String url2 = fullUrl.substring(startIndex+1);
        String[] params2=null;
        params2  = url2.split("&");
        for (String pps:params2) {
            if(pps.contains(type)){
                name = URLDecoder.decode(pps.replace("filename=",""));
                break;
            }
        }
        // If no parameter matches, name stays empty, but the message is still sent.
        Message message = new Message();
        message.what = 100;
        Bundle bundle =new Bundle();
        bundle.putString("url", url);
        bundle.putString("name",name);
        bundle.putString("desc",desc);
        message.obj = bundle;
        owner.handler.sendMessage(message);

    }
}
