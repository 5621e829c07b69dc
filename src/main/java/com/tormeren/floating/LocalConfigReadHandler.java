/*
 * Reads the locally stored config for the current mode and applies whichever source it finds.
 * Apart from the final test-mode check, nothing runs unless owner.helpShown is true. Code 0 checks
 * the local ProfileSet. Any other code walks a fallback chain: the legacy .x9.cfg file, then the
 * cached .cloud.fdg, then a cloud download guarded by CloudConfig.cacheEnabled.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.CloudConfig;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;
import com.tormeren.config.ProfileStore;

import java.io.File;

class LocalConfigReadHandler extends Handler {
    final FloatingWindow owner;

    LocalConfigReadHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        ProfileSet fcfg = null;
        if (owner.helpShown) {
            LogUtil.logDebug("HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");
            LogUtil.logDebug("handlerReadLocal 000");
            if (msg.what == 0) {
                LogUtil.logDebug("handlerReadLocal 111");
                fcfg = ProfileStore.getLocalProfile(FloatingConfig.currentMode);
                if (fcfg != null) {
                    // A ProfileSet with no landscape profiles counts as having no config. The UI
                    // is refreshed as empty, and a Profile in msg.obj, if there is one, is applied
                    // instead.
                    if(fcfg.landscapeProfiles.size()==0) {
                        owner.refreshFloating(false);
                        if (msg.obj instanceof Profile) {
                            ProfileStore.applyProfile((Profile) msg.obj, owner.skillHandler, false);
                        }
                    }else {
                        owner.refreshFloating(true);
                    }
                } else {
                    owner.refreshFloating(false);
                }
            } else {
                LogUtil.logDebug("handlerReadLocal 222");
                // The UI is refreshed as empty first; any profile found below is applied after
                // that.
                owner.refreshFloating(false);
                File nFile = new File(AppState.configDir, FloatingConfig.currentMode + ".x9.cfg");
                if (nFile != null && nFile.exists()) {
                        // The legacy profile gets a fixed display name. For modes starting with
                        // the prefix tested next, it also gets type 3. It is then applied through
                        // skillHandler.
                        Profile nCFG = ProfileStore.loadLegacyCfg(new File(AppState.configDir + FloatingConfig.currentMode + ".x9.cfg"));
                        nCFG.name = "默认配置";
                    if (FloatingConfig.currentMode.startsWith("com.tencent.tmgp.pubgm")) {
                        nCFG.type = 3;
                    }
                    ProfileStore.applyProfile(nCFG, owner.skillHandler, false);
                } else {
                    File cFile = new File(AppState.configDir, FloatingConfig.currentMode + ".cloud.fdg");
                    if (cFile != null && cFile.exists()) {
                        LogUtil.logDebug("cloud exists");
                        // The cloud file name goes through ProfileStore.cloudName, and the loaded
                        // profile is delivered to wheelHandler.
                        String cloudName = ProfileStore.cloudName(FloatingConfig.currentMode);
                        ProfileStore.loadCloudProfile(cloudName, owner.wheelHandler);
                    } else {
                        // cacheEnabled acts as an in-flight flag. It is set before fetching, so a
                        // repeated message does not start a second download, and
                        // DownloadResultHandler clears it when a result arrives.
                        if (CloudConfig.cacheEnabled == false) {
                            LogUtil.logDebug("DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD");
                            if (AppState.isWhitelistedPackage(FloatingConfig.currentMode)) {
                                CloudConfig.cacheEnabled = true;
                                LogUtil.logDebug("cloud.fdg ready download");
                                CloudConfig.fetchCloudConfig(FloatingConfig.currentMode, owner.menuHandler);
                            }
                        }

                    }
                }
            }
        }
        // Runs whatever helpShown is. So in test mode, a code-0 message can refresh the UI twice,
        // ending with true.
        if (msg.what == 0 && FloatingConfig.testMode) {
            owner.refreshFloating(true);
        }
    }
}
