/*
 * On any message, places each key view of the keyboard test activity at the screen position stored
 * for it in GameDataManager's recent list.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.b.MappingKey;
import com.game.motionelf.data.GameDataManager;
import com.tormeren.floating.layout.ScreenMetrics;

import java.util.ArrayList;

class KeyboardItemsHandler extends Handler {
    final Activity_Gamepad_Test_KeyMapping_Keyboard keyboard;

    KeyboardItemsHandler(Activity_Gamepad_Test_KeyMapping_Keyboard activity_Gamepad_Test_KeyMapping_Keyboard) {
        this.keyboard = activity_Gamepad_Test_KeyMapping_Keyboard;
    }

    public void handleMessage(Message message) {
        // The loop walks this copy, so later changes to the shared list do not alter its length
        // mid-loop.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(GameDataManager.getInstance().recentList);
        for (int i = 0; i < arrayList.size(); i++) {
            MappingKey mappingKey = (MappingKey) arrayList.get(i);
            // x and y are scaled by the screen size and truncated; for example, x 0.5 on a
            // 1080-wide screen gives 540.
            int screenWidth = (int) (((float) ScreenMetrics.screenWidth) * mappingKey.x);
            int screenHeight = (int) (((float) ScreenMetrics.screenHeight) * mappingKey.y);
            this.keyboard.moveKeyView(mappingKey.type, screenWidth, screenHeight);
        }
    }
}
