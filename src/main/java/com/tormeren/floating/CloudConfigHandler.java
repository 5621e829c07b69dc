/*
 * Reacts to cloud-config events for the mode held in FloatingConfig.currentMode. Message 0 may
 * carry a Profile; if it does, the Profile is applied through the owner's skillHandler, and then
 * the floating UI is refreshed. Any other code first looks for a cached cloud file. If there is
 * none, it starts a download whose reply goes to menuHandler.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.CloudConfig;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileStore;

import java.io.File;

class CloudConfigHandler extends Handler {
    final FloatingWindow owner;

    CloudConfigHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        // Tracks whether a Profile came with the message, so refreshFloating receives true only in
        // that case.
        boolean applied = false;
        if (msg.what == 0) {
            if (msg.obj instanceof Profile) {
                Profile cloudCFG = (Profile) msg.obj;
                LogUtil.logDebug("applyCFGEntity false");
                ProfileStore.applyProfile(cloudCFG, owner.skillHandler, false);
                applied = true;
            }
            owner.refreshFloating(applied);
        } else {
            // The cache file is the mode plus ".cloud.fdg" inside AppState.configDir; for example,
            // mode "a.b" gives "a.b.cloud.fdg".
            File cloudFile = new File(AppState.configDir, FloatingConfig.currentMode + ".cloud.fdg");
            if (cloudFile != null && cloudFile.exists()) {
                LogUtil.logDebug("ppppppppppppppppppppppppppppppppppppppppppp");
                owner.refreshFloating(false);
            } else {
                //判断是否在支持的游戏列表中
                if (AppState.isWhitelistedPackage(FloatingConfig.currentMode)) {
                    LogUtil.logDebug("cloud.fdg ready download");
                    // The download starts only for whitelisted packages. For any other package
                    // nothing happens and the UI is not refreshed.
                    CloudConfig.fetchCloudConfig(FloatingConfig.currentMode, owner.menuHandler);
                }
            }
        }

    }
}
