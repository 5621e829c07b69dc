/*
 * Redraws key feedback on Activity_Gamepad_Test_KeyMapping from GameDataManager's recent mapping
 * keys, then resizes and moves the owner's mouse view 104 relative to views 100 and 101. Every
 * message does the same work whatever its code, and it ends by setting the owner's threadRunning
 * flag.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.b.MappingKey;

import java.util.ArrayList;

class MappingLayoutHandler extends Handler {

    final Activity_Gamepad_Test_KeyMapping owner;

    MappingLayoutHandler(Activity_Gamepad_Test_KeyMapping owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        // Update views by recent list.
        ArrayList recentList = new ArrayList();
        // A copy is iterated, so changes to the shared recentList during the loop do not affect
        // this pass.
        recentList.addAll(GameDataManager.getInstance().recentList);
        for (int i = 0; i < recentList.size(); i++) {
            MappingKey data = (MappingKey) recentList.get(i);
            // Stored coordinates are multiplied by screen size: x 0.25 on a 1080-px-wide screen
            // gives 270.
            owner.showKeyFeedback(data.type, (int) (data.x * ScreenMetrics.screenWidth), (int) (data.y * ScreenMetrics.screenHeight));
        }

        // Resize view 104 to span views 100 and 101 and place it below them.
        float newMouseWidth = ((View) owner.mouseViewMap.get(100)).getWidth() + (((View) owner.mouseViewMap.get(101)).getX() - ((View) owner.mouseViewMap.get(100)).getX());
        // The new top is view 100's y plus 122 scaled units, e.g. y 400 at scale 2 gives 644; view
        // 104 keeps its current height.
        float newMouseHeight = ((View) owner.mouseViewMap.get(100)).getY() + (122 * ScreenMetrics.scale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) newMouseWidth, ((View) owner.mouseViewMap.get(104)).getHeight());
        ((View) owner.mouseViewMap.get(104)).setLayoutParams(layoutParams);
        ((View) owner.mouseViewMap.get(104)).setX(((View) owner.mouseViewMap.get(100)).getX());
        ((View) owner.mouseViewMap.get(104)).setY(newMouseHeight);

        owner.threadRunning = true;
    }
}
