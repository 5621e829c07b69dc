/*
 * Stand-in for the UPYUN Android SDK's completion listener, which no registry serves. Written
 * from its one caller (CloudSyncUploadCallback): the success flag and the server's reply body.
 */
package com.upyun.library.listener;

public interface UpCompleteListener {

    void onComplete(boolean isSuccess, String result);
}
