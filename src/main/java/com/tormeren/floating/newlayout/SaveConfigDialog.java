/*
 * Save-as dialog shown as its own overlay window. The constructor inflates a layout, adds it to
 * the window manager and fills the name field from the given profile. On confirm, the entered name
 * is checked before saving. A cover layout with a description and two buttons acts as a second
 * prompt: mode 1 uses it for an opening question, and mode 0 for a same-name replace question.
 * Saves go through ProfileStore with the dialog's own handler, and cancels and results reach the
 * caller's handler as message codes. After dismiss, the view fields are null.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;
import com.tormeren.config.ProfileStore;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.layout.TVRelativeLayout;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

import java.util.ArrayList;

public class SaveConfigDialog implements View.OnClickListener {
    /**
     * Package-visible so SaveConfigHandler can read the cover's visibility and pick its result
     * code from it.
     */
    View coverLayout;
    Context context;
    private TextView descView;
    private TVRelativeLayout rootLayout;
    private EditText nameInput;
    private Button clearButton;
    private TextView cancelView;
    private TextView okView;
    private TextView negativeView;
    private TextView positiveView;
    /**
     * Selects what the cover's buttons do. In mode 1 the negative button reports 3 and the
     * positive button only hides the cover. Any other value makes the negative button hide the
     * cover and the positive button save.
     */
    private int mode;
    private WindowManager windowManager;
    private Profile config;
    /**
     * Caller's handler; it receives empty messages 404 and 3 from here and 0 or 1 from
     * SaveConfigHandler.
     */
    Handler callback;
    /**
     * Receives ProfileStore's save result and turns it into a callback message or a toast.
     */
    Handler saveHandler;

    public SaveConfigDialog(Context context, Handler callback, Profile config, int mode) {
        this.config = null;
        this.mode = -1;
        this.saveHandler = new SaveConfigHandler(this);
        this.context = context;
        this.callback = callback;
        // createView must run before the mode 1 setup and bindConfig, because both write into
        // views that it looks up.
        this.createView();
        this.mode = mode;
        // Mode 1 opens with the cover already shown over the name field and with its own texts.
        if(this.mode == 1) {
            this.coverLayout.setVisibility(View.VISIBLE);
            this.descView.setText("\u5f53\u524d\u914d\u7f6e\u672a\u4fdd\u5b58\uff0c\u662f\u5426\u8981\u4fdd\u5b58");
            this.negativeView.setText("\u4e0d\u4fdd\u5b58");
            this.positiveView.setText("\u4fdd\u5b58");
        }

        // config must be non-null, because bindConfig reads its name at once.
        this.bindConfig(config);
    }

    /**
     * setFilters replaces every existing filter on the field with this single ConfigNameFilter.
     */
    public static void setNameFilter(EditText editext) {
        ConfigNameFilter filter = new ConfigNameFilter();
        editext.setFilters(new InputFilter[]{filter});
    }

    private void bindConfig(Profile config) {
        this.config = config;
        String name = this.config.name;
        // Adds a fixed two-character prefix unless the name already starts with it. The length
        // check keeps substring from throwing, and any name shorter than two characters gets the
        // prefix. For example, a two-character name without the prefix becomes four characters
        // long. Only the field changes; config.name stays as it was until a save.
        if(name.length() < 2 || !name.substring(0, 2).equals("\u6211\u7684")) {
            this.nameInput.setText("\u6211\u7684" + this.config.name);
        }
        else {
            this.nameInput.setText(this.config.name);
        }
    }

    private void createView() {
        // Inflated with no parent; the window manager becomes its host in addView below.
        this.rootLayout = (TVRelativeLayout) View.inflate(this.context, LayoutIds.service_floating_setting_config_saveas, null);
        this.cancelView = (TextView) this.rootLayout.findViewById(ViewIds.tv_cancel);
        this.okView = (TextView) this.rootLayout.findViewById(ViewIds.tv_ok);
        // This one listener serves all five buttons, and onClick tells them apart by identity.
        this.cancelView.setOnClickListener(this);
        this.okView.setOnClickListener(this);
        this.coverLayout = this.rootLayout.findViewById(ViewIds.layout_cover);
        this.descView = (TextView) this.rootLayout.findViewById(ViewIds.tv_desc_2);
        this.negativeView = (TextView) this.rootLayout.findViewById(ViewIds.tv_cancel_2);
        this.positiveView = (TextView) this.rootLayout.findViewById(ViewIds.tv_ok_2);
        this.negativeView.setOnClickListener(this);
        this.positiveView.setOnClickListener(this);
        this.nameInput = (EditText) this.rootLayout.findViewById(ViewIds.edittext);
        SaveConfigDialog.setNameFilter(this.nameInput);
        this.clearButton = (Button) this.rootLayout.findViewById(ViewIds.clear_text);
        this.clearButton.setOnClickListener(this);
        this.windowManager = (WindowManager) this.context.getSystemService("window");
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Window type depends on a manufacturer string and the API level. Levels 19 to 24 outside
        // that manufacturer use 2005. Every other case uses 2002, which becomes 2010 with extra
        // flags on models that AppUtils.isVivoModel reports.
        if(!Build.MANUFACTURER.toLowerCase().contains("xiaomi") && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25) {
            layoutParams.type = 2005;
        }
        else {
            layoutParams.type = 2002;
            if(AppUtils.isVivoModel()) {
                layoutParams.type = 2010;
                layoutParams.flags = layoutParams.flags | 1024;
                layoutParams.flags = layoutParams.flags | 256;
            }
        }

        // These flags are added in every branch, on top of any set above.
        layoutParams.flags = layoutParams.flags | 1024;
        layoutParams.flags = layoutParams.flags | 32;
        layoutParams.gravity = 17;
        // Width and height of -1 make the window fill the screen, and gravity 17 centres it.
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.format = -2;
        // The window is on screen as soon as the constructor returns; dismiss removes it.
        this.windowManager.addView(this.rootLayout, layoutParams);
    }

    public boolean isShowing() {
        // Returns false once dismiss has run, because rootLayout is then null.
        boolean showing = this.rootLayout != null && this.rootLayout.getVisibility() == View.VISIBLE ? true : false;
        return showing;
    }

    public void dismiss() {
        // The null check turns a second dismiss into a no-op. Clearing rootLayout makes isShowing
        // report false afterwards.
        if(this.rootLayout != null) {
            this.rootLayout.setVisibility(View.GONE);
            this.windowManager.removeView(this.rootLayout);
            this.windowManager = null;
            this.rootLayout = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Clear only empties the field; no check or save runs.
        if(view == this.clearButton) {
            this.nameInput.setText("");
        }
        else if(view == this.cancelView) {
            // Cancel only sends 404 to the caller; this class does not dismiss itself here.
            this.callback.sendEmptyMessage(404);
        }
        else if(view == this.okView) {
            // A name must be 4 to 10 characters inclusive. For example, 3 or 11 characters shows a
            // toast and saves nothing.
            if(this.nameInput.getText().toString().length() < 4) {
                Toast.makeText(this.context, "\u914d\u7f6e\u540d\u79f0\u5b57\u6570\u4e0d\u53ef\u5c11\u4e8e4\u4e2a\uff01", 0).show();
            }
            else if(this.nameInput.getText().toString().length() > 10) {
                Toast.makeText(this.context, "\u914d\u7f6e\u540d\u79f0\u5b57\u6570\u4e0d\u53ef\u8d85\u8fc710\u4e2a\uff01", 0).show();
            }
            else {
                // With no local profile set for the current mode there is nothing to compare
                // against, so the name is saved directly.
                ProfileSet profileSet = ProfileStore.getLocalProfile(FloatingConfig.currentMode);
                if(profileSet == null) {
                    this.config.name = this.nameInput.getText().toString();
                    ProfileStore.saveProfile(this.config, this.saveHandler);
                }
                else {
                    ArrayList profiles = new ArrayList();
                    // peripheralType 0 picks the portrait list; any other value picks the
                    // landscape list.
                    if(DeviceExtras.peripheralType == 0) {
                        profiles.addAll(profileSet.portraitProfiles);
                    }
                    else {
                        profiles.addAll(profileSet.landscapeProfiles);
                    }

                    // The search starts at index 1, so the first entry's name is never compared. A
                    // list of size 0 or 1 skips the search entirely.
                    if(profiles.size() > 1) {
                        int index;
                        for(index = 1; index < profiles.size(); ++index) {
                            // An exact, case-sensitive String.equals match counts as a clash.
                            if(((Profile) profiles.get(index)).name.equals(this.nameInput.getText().toString())) {
                                this.coverLayout.setVisibility(View.VISIBLE);
                                this.descView.setText("\u5df2\u5b58\u5728\u540c\u540d\u914d\u7f6e\uff0c\u662f\u5426\u8981\u66ff\u6362\uff1f");
                                this.negativeView.setText("\u53d6\u6d88");
                                this.positiveView.setText("\u66ff\u6362\u5e76\u5e94\u7528");
                                // Mode 0 makes the cover's positive button save and its negative
                                // button only hide the cover. The return skips the save below.
                                this.mode = 0;
                                return;
                            }
                        }
                    }
                    // No clash was found, so the name goes into the profile and is saved; the
                    // result arrives at saveHandler.
                    this.config.name = this.nameInput.getText().toString();
                    ProfileStore.saveProfile(this.config, this.saveHandler);
                }
            }
        }
        else if(view == this.negativeView) {
            // In mode 1 this reports 3 and leaves the dialog to the caller. Otherwise it just
            // hides the cover so the name can be edited.
            if(this.mode == 1) {
                this.callback.sendEmptyMessage(3);
            }
            else {
                this.coverLayout.setVisibility(View.GONE);
            }
        }
        else if(view == this.positiveView) {
            // The same 4 to 10 length rule as the ok button, checked before the mode branch, so
            // even mode 1 needs a valid name to continue.
            if(this.nameInput.getText().toString().length() < 4) {
                Toast.makeText(this.context, "\u914d\u7f6e\u540d\u79f0\u5b57\u6570\u4e0d\u53ef\u5c11\u4e8e4\u4e2a\uff01", 0).show();
            }
            else if(this.nameInput.getText().toString().length() > 10) {
                Toast.makeText(this.context, "\u914d\u7f6e\u540d\u79f0\u5b57\u6570\u4e0d\u53ef\u8d85\u8fc710\u4e2a\uff01", 0).show();
            }
            else if(this.mode == 1) {
                // Mode 1 only hides the cover and returns to the name field, where ok runs the
                // duplicate check and the save.
                this.coverLayout.setVisibility(View.GONE);
            }
            else {
                // Replace path: it saves directly under the clashing name without running the
                // duplicate search again.
                this.config.name = this.nameInput.getText().toString();
                ProfileStore.saveProfile(this.config, this.saveHandler);
            }
        }
    }
}
