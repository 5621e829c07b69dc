/*
 * Click handler that toggles the download task held by a DownloadItemHolder.
 */
package com.game.motionelf.adapter;

import android.view.View;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.cache.AppManager;

class DownloadClickListener implements View.OnClickListener {
    final DownloadItemHolder owner;

    DownloadClickListener(DownloadItemHolder owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // With a task bound, it applies state 0. A paused task is then resumed and a task whose
        // canStart is true is stopped, each with a toast. If neither applies, only the state
        // changes.
        if (this.owner.task != null) {
            this.owner.applyState(0);
            if (this.owner.task.isPaused()) {
                AppUtils.showToast("游戏已开始下载");
                AppManager.getInstance().resumeTask(this.owner.task.packageName);
            } else if (this.owner.task.canStart()) {
                AppUtils.showToast("游戏已暂停下载");
                AppManager.getInstance().stopTask(this.owner.task.packageName);
            }
        }

    }
}
