/*
 * Runnable that holds text, a target file and a Handler, all fixed at construction; run hands all
 * three unchanged to ProfileStore.saveText on whichever thread runs it.
 */
package com.tormeren.config;

import android.os.Handler;

import java.io.File;

/**
 * 配置保存任务。
 */
class ConfigSaveTask implements Runnable {
    private final String content;
    private final File file;
    private final Handler handler;

    ConfigSaveTask(String content, File targetFile, Handler handler) {
        this.content = content;
        this.file = targetFile;
        this.handler = handler;
    }

    @Override
    public void run() {
        ProfileStore.saveText(this.content, this.file, this.handler);
    }
}
