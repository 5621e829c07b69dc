/*
 * Holds a profile id, a file and a handler until a background thread runs it, then passes all
 * three unchanged to ProfileStore.handleFile.
 */
package com.tormeren.config;

import android.os.Handler;

import java.io.File;

/**
 * Reads one profile file on a background thread (ProfileStore.loadFileAsync).
 */
class LoadTask implements Runnable {
    private final String promId;
    private final File file;
    private final Handler handler;

    LoadTask(String promId, File file, Handler handler) {
        this.promId = promId;
        this.file = file;
        this.handler = handler;
    }

    @Override
    public void run() {
        ProfileStore.handleFile(this.promId, this.file, this.handler);
    }
}
