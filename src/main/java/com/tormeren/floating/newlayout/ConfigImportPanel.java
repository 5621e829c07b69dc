/*
 * Shows a full-screen overlay where the user picks a local or cloud Profile for
 * FloatingConfig.currentMode and applies it. The constructor inflates and adds the window, then
 * fills a two-row tab list, the local list (stored profiles plus legacy .x9.cfg files) and the
 * cloud list, which refreshHandler can rebuild later after a load or download. The click listener
 * and handler classes write into its package-private fields: tabIndex and the two selected indices
 * decide what OK applies via ProfileStore, with importHandler reporting the outcome. Cancel sends
 * 404 to the parent handler and dismiss removes the window.
 */
package com.tormeren.floating.newlayout;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.Analytics;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.CloudConfig;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;
import com.tormeren.config.ProfileStore;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.layout.TVRelativeLayout;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener for the download, help-close, cancel and OK views wired in
 * initViews.
 */
public class ConfigImportPanel implements View.OnClickListener {
    /**
     * 0 while the local tab is active, 1 for the cloud tab; onClick uses it to choose which list
     * OK applies from.
     */
    int tabIndex;
    /**
     * Row index into localConfigNames, or -1 for no selection; each row or tab click sets the
     * other list's index to -1.
     */
    int selectedLocalIndex;
    int selectedCloudIndex;

    Context context;

    private TVRelativeLayout rootLayout;
    private View questionLayout;
    private Button questionCloseButton;
    private View downloadConfigView;
    private TextView cancelView;
    private TextView okView;
    private TextView emptyLocalText;
    private TextView emptyCloudText;

    TextView descText;
    ScrollView scrollView;
    ListView tabList;
    ListView localList;
    ListView cloudList;

    FloatingSettingAdapter tabAdapter;
    FloatingSettingAdapter localAdapter;
    FloatingSettingAdapter cloudAdapter;

    private List tabNames = new ArrayList();
    /**
     * Holds the names of localConfigs at the same indices, followed by names found only as files.
     */
    List localConfigNames = new ArrayList();
    List cloudConfigNames = new ArrayList();
    List localConfigs = new ArrayList();
    /**
     * Matches cloudConfigNames index for index; loadCloudConfigs fills both together and
     * RefreshHandler clears both together.
     */
    List cloudConfigs = new ArrayList();

    /**
     * Receives 404 when the user cancels and 0 after a successful import.
     */
    Handler parentHandler;

    private String[] tabTitles = {"我的配置", "推荐配置"};

    private WindowManager windowManager;

    /**
     * The implicit no-argument Handler constructor binds these handlers to the Looper of the
     * thread that constructs the panel, so their callbacks run there and may touch views.
     */
    public Handler downloadHandler = new DownloadHandler(this);

    public Handler refreshHandler = new RefreshHandler(this);

    Handler importHandler = new ImportResultHandler(this);

    public ConfigImportPanel(Context context, Handler handler) {
        this.context = context;
        this.parentHandler = handler;

        // initViews must run first, because initData notifies tabAdapter and fills lists whose
        // adapters and empty-state views initViews creates.
        initViews();
        initData();
    }

    /**
     * Fills the tabs and the local list, then the cloud list from the cached profile or, failing
     * that, from <mode>.cloud.fdg loaded asynchronously.
     */
    private void initData() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabNames.add(tabTitles[i]);
        }
        tabAdapter.notifyDataSetChanged();

        loadLocalConfigs();

        if (ProfileStore.getCloudProfile(FloatingConfig.currentMode) != null) {
            loadCloudConfigs();
        } else {
            File f = new File(AppState.configDir, FloatingConfig.currentMode + ".cloud.fdg");
            if (f != null && f.exists()) {
                LogUtil.logDebug("cloud exists");
                // The loaded result goes to refreshHandler, which rebuilds the cloud list on
                // message 0.
                ProfileStore.loadCloudProfile(ProfileStore.cloudName(FloatingConfig.currentMode), refreshHandler);
            }
        }

        // Runs even when a cached or stored copy exists, so a download can replace the cloud list
        // later through DownloadHandler.
        if (AppState.isWhitelistedPackage(FloatingConfig.currentMode)) {
            LogUtil.logDebug("cloud.fdg ready download");
            CloudConfig.fetchCloudConfig(FloatingConfig.currentMode, downloadHandler);
        }
    }

    /**
     * Inflates the layout, wires every click target, builds the three adapters over the shared
     * name lists and adds the root view as a full-screen overlay before the constructor returns.
     */
    private void initViews() {
        rootLayout = (TVRelativeLayout) View.inflate(context, LayoutIds.service_floating_setting_config_import, null);
        downloadConfigView = rootLayout.findViewById(ViewIds.download_config);
        downloadConfigView.setOnClickListener(this);
        questionLayout = rootLayout.findViewById(ViewIds.layout_question);
        questionCloseButton = (Button) rootLayout.findViewById(ViewIds.layout_question_close);
        questionCloseButton.setOnClickListener(this);
        cancelView = (TextView) rootLayout.findViewById(ViewIds.tv_cancel);
        okView = (TextView) rootLayout.findViewById(ViewIds.tv_ok);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        emptyLocalText = (TextView) rootLayout.findViewById(ViewIds.tv_config_null_1);
        emptyCloudText = (TextView) rootLayout.findViewById(ViewIds.tv_config_null_2);
        // Here peripheralType only selects which empty-state message the local list shows.
        if (DeviceExtras.peripheralType == 0) {
            emptyLocalText.setText("当前无手柄配置，另存后的配置会显示在这里。");
        } else {
            emptyLocalText.setText("当前无键鼠配置，另存后的配置会显示在这里。");
        }

        descText = (TextView) rootLayout.findViewById(ViewIds.tv_desc);
        scrollView = (ScrollView) rootLayout.findViewById(ViewIds.scrollview_list);
        tabList = (ListView) rootLayout.findViewById(ViewIds.listview_1);
        localList = (ListView) rootLayout.findViewById(ViewIds.listview_2);
        cloudList = (ListView) rootLayout.findViewById(ViewIds.listview_3);

        tabAdapter = new FloatingSettingAdapter(context, tabList, tabNames, 1);
        localAdapter = new FloatingSettingAdapter(context, localList, localConfigNames, 2);
        cloudAdapter = new FloatingSettingAdapter(context, cloudList, cloudConfigNames, 2);

        tabList.setAdapter(tabAdapter);
        localList.setAdapter(localAdapter);
        cloudList.setAdapter(cloudAdapter);

        // The listeners keep a back-reference to this panel and write its selection fields
        // directly.
        tabList.setOnItemClickListener(new TabClickListener(this));
        localList.setOnItemClickListener(new LocalConfigClickListener(this));
        cloudList.setOnItemClickListener(new CloudConfigClickListener(this));

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Overlay window type depends on vendor and API level
        if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            if (AppUtils.isVivoModel()) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        // NOT_FOCUSABLE keeps key focus out of this window, and NOT_TOUCH_MODAL lets touches
        // outside its bounds reach the windows behind it.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // Adding the view here makes the overlay appear at once; dismiss is the only place that
        // removes it.
        windowManager.addView(rootLayout, layoutParams);
    }

    /**
     * Rebuilds the local list from scratch: stored profiles of the orientation picked by
     * peripheralType, then, for peripheralType 0 only, names parsed from .x9.cfg files.
     */
    private void loadLocalConfigs() {
        localConfigs.clear();
        localConfigNames.clear();
        ProfileSet profileSet = ProfileStore.getLocalProfile(FloatingConfig.currentMode);
        if (profileSet != null) {
            if (DeviceExtras.peripheralType == 0) {
                // Starts at 1, so the entry at index 0 of the profile list is never offered.
                for (int i = 1; i < profileSet.portraitProfiles.size(); i++) {
                    localConfigs.add((Profile) profileSet.portraitProfiles.get(i));
                    localConfigNames.add(((Profile) profileSet.portraitProfiles.get(i)).name);
                }
            } else {
                for (int i = 1; i < profileSet.landscapeProfiles.size(); i++) {
                    localConfigs.add((Profile) profileSet.landscapeProfiles.get(i));
                    localConfigNames.add(((Profile) profileSet.landscapeProfiles.get(i)).name);
                }
            }
        }
        if (DeviceExtras.peripheralType == 0) {
            List configs = new ArrayList();
            String pkgName = FloatingConfig.currentMode;
            // listFiles returns null when the directory is missing or unreadable; in that case no
            // file names are added.
            File[] listFiles = new File(AppState.configDir).listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    String fileName = listFiles[i].getName();
                    // The plain <mode>.x9.cfg file has no name part and is skipped.
                    if (fileName.equals(pkgName + ".x9.cfg")) {
                        continue;
                    }
                    // Keeps files that both start with the mode and end with .x9.cfg; e.g. mode
                    // com.a.b and file com.a.b.fast.x9.cfg give the name fast.
                    if (!(!fileName.startsWith(pkgName) || !fileName.endsWith(".x9.cfg"))) {
                        configs.add(fileName.replace(pkgName + ".", "").replace(".x9.cfg", ""));
                    }
                }
            }

            // Names already used by a stored profile are not added twice, so file-only names
            // always come after all profile names.
            for (int i = 0; i < configs.size(); i++) {
                if (!localConfigNames.contains(configs.get(i))) {
                    localConfigNames.add((String) configs.get(i));
                }
            }
        }
        localAdapter.notifyDataSetChanged();
        // Posting runs the click after the current UI work; it selects tab 0 and, through
        // TabClickListener, the first local row.
        tabList.post(new ClickFirstLocalRunnable(this));
        if (localConfigNames.size() > 0) {
            emptyLocalText.setVisibility(View.GONE);
        } else {
            emptyLocalText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends cloud profiles of the orientation picked by peripheralType, starting at index 0,
     * unlike the local list. It does not clear first, so any call after the first needs
     * cloudConfigs and cloudConfigNames emptied beforehand, as RefreshHandler does.
     */
    final void loadCloudConfigs() {
        ProfileSet profileSet = ProfileStore.getCloudProfile(FloatingConfig.currentMode);
        if (profileSet != null) {
            if (DeviceExtras.peripheralType == 0) {
                for (int i = 0; i < profileSet.portraitProfiles.size(); i++) {
                    cloudConfigs.add((Profile) profileSet.portraitProfiles.get(i));
                    cloudConfigNames.add(((Profile) profileSet.portraitProfiles.get(i)).name);
                }
            } else {
                for (int i = 0; i < profileSet.landscapeProfiles.size(); i++) {
                    cloudConfigs.add((Profile) profileSet.landscapeProfiles.get(i));
                    cloudConfigNames.add(((Profile) profileSet.landscapeProfiles.get(i)).name);
                }
            }
        }

        cloudAdapter.notifyDataSetChanged();
        // Clicks tab 0 again, so each cloud reload resets the view to the local tab and its first
        // row.
        tabList.post(new ClickFirstCloudRunnable(this));
        if (cloudConfigNames.size() > 0) {
            emptyCloudText.setVisibility(View.GONE);
        } else {
            emptyCloudText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False once dismiss has set rootLayout to null, and also while the root view is not VISIBLE.
     */
    public boolean isShowing() {
        if (rootLayout == null || rootLayout.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hides and removes the overlay; nulling the fields makes a second call do nothing.
     */
    public void dismiss() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
            windowManager.removeView(rootLayout);
            windowManager = null;
            rootLayout = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the cloud sync screen for a signed-in user, otherwise the login screen, storing
        // the current mode in pendingLaunchPackage.
        if (v == downloadConfigView) {
            Analytics.reportUmengEvent("ConfigCloudSync_Floating");
            AppUtils.pendingLaunchPackage = FloatingConfig.currentMode;
            Intent intent = new Intent();
            if (AppState.currentUser != null) {
                intent.setComponent(new ComponentName(
                        AppState.appContext.getPackageName(),
                        "com.tormeren.android.activity.Activity_Config_Cloud_Sync"));
            } else {
                intent.setComponent(new ComponentName(
                        AppState.appContext.getPackageName(),
                        "com.tormeren.android.activity.Activity_User_Login"));
            }
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppState.appContext.startActivity(intent);
        } else if (v == questionCloseButton) {
            questionLayout.setVisibility(View.GONE);
        } else if (v == cancelView) {
            // The parent handler decides what 404 means; the panel does not dismiss itself here.
            parentHandler.sendEmptyMessage(404);
        } else if (v == okView) {
            switch (tabIndex) {
                case 0:
                    if (selectedLocalIndex != -1) {
                        boolean result = false;
                        // Checks whether the selected name belongs to a stored profile; file-only
                        // names never match, because they are added only when no profile uses
                        // them.
                        for (int i = 0; i < localConfigs.size(); i++) {
                            if (((Profile) localConfigs.get(i)).name.equals(localConfigNames.get(selectedLocalIndex))) {
                                result = true;
                            }
                        }

                        if (!result) {
                            // File-only entry: loads <configDir><mode>.<name>.x9.cfg, names the
                            // profile after the row and applies it.
                            Profile profile = ProfileStore.loadLegacyCfg(new File(
                                    AppState.configDir + FloatingConfig.currentMode + "."
                                            + localConfigNames.get(selectedLocalIndex) + ".x9.cfg"));
                            profile.name = (String) localConfigNames.get(selectedLocalIndex);
                            if (FloatingConfig.currentMode.startsWith("com.tencent.tmgp.pubgm")) {
                                profile.type = 3;
                            }
                            ProfileStore.applyProfile(profile, importHandler, false);
                        } else {
                            // A match means the index falls below localConfigs.size(), since
                            // profile names fill the first positions, so this lookup stays in
                            // range.
                            ProfileStore.applyProfile((Profile) localConfigs.get(selectedLocalIndex), importHandler, false);
                        }
                    } else {
                        // Reached when the local tab is active but no row is selected, e.g. after
                        // a tab click on an empty local list.
                        Toast.makeText(context, "当前未选中任何配置", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    if (selectedCloudIndex != -1) {
                        // As in the local branches, the outcome comes back through importHandler,
                        // which shows a toast and notifies the parent on success.
                        ProfileStore.applyProfile((Profile) cloudConfigs.get(selectedCloudIndex), importHandler, false);
                    } else {
                        Toast.makeText(context, "当前未选中任何配置", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
