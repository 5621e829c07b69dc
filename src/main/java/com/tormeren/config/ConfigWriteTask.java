/*
 * Runnable that writes a ProfileSet to a file through ProfileStore.saveProfiles, then reports the
 * boolean outcome to an optional Handler as a Message.
 */
package com.tormeren.config;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 配置写异步任务。
 */
class ConfigWriteTask implements Runnable {

    private final File file;
    private final ProfileSet config;
    private final Handler handler;

    /**
     * @param file    目标配置文件
     * @param config  待写入的配置对象
     * @param handler Handler（1=写入失败，0=写入成功）
     */
    ConfigWriteTask(File file, ProfileSet config, Handler handler) {
        this.file = file;
        this.config = config;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean success = ProfileStore.saveProfiles(file, config);
        // With a null handler the write still runs, but its result is dropped.
        if (handler != null) {
            Message msg = new Message();
            msg.what = success ? 0 : 1;
            handler.sendMessage(msg);
        }
    }
}
