/*
 * Routes the results that the key layout editor's setting windows post back into the
 * FloatingSettingPanel that owns this handler, switching on msg.what. Most codes write the result
 * into the owner's profile or selected binding and then close the dialogs. Codes 102 and 106 also
 * redraw the labels. Code 110 only hides the key panel and leaves the dialogs open.
 */
package com.tormeren.floating.newlayout;

import android.os.Handler;
import android.os.Message;

import com.tormeren.config.KeyBinding2;
import com.tormeren.config.LayoutGroup;

/**
 * Results of the setting windows opened from the key layout editor: 101 key or macro, 102 and
 * 106 stick, 103 mouse setting, 104 sensitivities; 105, 107, 108 and 111 cancel; 110 the macro
 * editor took over.
 */
class PanelResultHandler extends Handler {
    final FloatingSettingPanel owner;

    PanelResultHandler(FloatingSettingPanel panel) {
        this.owner = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                owner.applyKeyResult(msg.obj);
                owner.closeDialogs();
                break;
            case 102:
            case 106:
                // The stick window edits the selected KeyBinding in place; an added one joins the
                // layout now.
                if (owner.profile != null && !owner.profile.buttons.contains(owner.selectedObject)) {
                    owner.profile.buttons.add(owner.selectedObject);
                }
                owner.closeDialogs();
                owner.drawLabels();
                break;
            case 103:
                // A result that is not a LayoutGroup, or a panel with no loaded profile, leaves
                // the section as it was; the dialogs close either way.
                if (msg.obj instanceof LayoutGroup && owner.profile != null) {
                    owner.profile.section = (LayoutGroup) msg.obj;
                }
                owner.closeDialogs();
                break;
            case 104:
                // Only type, sentyX and sentyY are copied onto the selected binding, so its other
                // fields keep their values; if either object is not a KeyBinding2, nothing
                // changes.
                if (msg.obj instanceof KeyBinding2 && owner.selectedObject instanceof KeyBinding2) {
                    KeyBinding2 result = (KeyBinding2) msg.obj;
                    KeyBinding2 key = (KeyBinding2) owner.selectedObject;
                    key.type = result.type;
                    key.sentyX = result.sentyX;
                    key.sentyY = result.sentyY;
                }
                owner.closeDialogs();
                break;
            case 105:
            case 107:
            case 108:
            case 111:
                owner.closeDialogs();
                break;
            case 110:
                // Does nothing when no key panel exists.
                if (owner.keyPanel != null) {
                    owner.keyPanel.hide();
                }
                break;
            default:
                break;
        }
    }
}
