/*
 * Copies a mapping config from the app's cfg assets into AppState.configDir and reports the
 * outcome to an optional handler: message 0 when the file is present or was copied, 1 on failure.
 */
package com.tormeren.broadcast;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

class ConfigCopyTask implements Runnable {
    private final String fileName;
    private final Handler handler;

    ConfigCopyTask(String fileName, Handler handler) {
        this.fileName = fileName;
        this.handler = handler;
    }

    @Override
    public void run() {
        File dir = new File(AppState.configDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(AppState.configDir + fileName);
        // An existing file is never overwritten and counts as success.
        if (file != null && file.exists()) {
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
            return;
        }
        try {
            InputStream in = AppState.appContext.getAssets().open("cfg/" + fileName);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = in.read(buffer);
                // read returns -1 at the end of the stream, and a 0 is also treated as the end.
                if (read <= 0) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial copy so that a later run does not see it as a finished file and
            // skip copying.
            file.delete();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
