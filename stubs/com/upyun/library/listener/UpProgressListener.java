/*
 * Stand-in for the UPYUN Android SDK's progress listener, which no registry serves. Written from
 * its one caller (UploadProgressListener).
 */
package com.upyun.library.listener;

public interface UpProgressListener {

    void onRequestProgress(long bytesWritten, long contentLength);
}
