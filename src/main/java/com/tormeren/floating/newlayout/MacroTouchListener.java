package com.tormeren.floating.newlayout;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.Drawable2;

/**
 * Drag and tap handling shared by all macro buttons. Press state is kept in the panel's fields.
 */
class MacroTouchListener implements View.OnTouchListener {
    final MacroPanel panel;
    MacroTouchListener(MacroPanel panel_) {
        panel = panel_;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FloatingButtonView sender = (FloatingButtonView) view;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only one button stays enlarged: pressing another resets the previous one.
                if (panel.selectedButton != null && panel.selectedButton != sender) {
                    panel.selectedButton.setScale(false);
                    panel.selectedButton.setScaleX(1.0f);
                    panel.selectedButton.setScaleY(1.0f);
                    panel.selectedButton = null;
                }
                panel.selectedButton = sender;
                panel.pressTime = System.currentTimeMillis();
                Log.e("mydatatest", "time：" + panel.pressTime);
                view.setScaleX(2.5f);
                view.setScaleY(2.5f);
                panel.downRawX = event.getRawX();
                panel.downRawY = event.getRawY();
                // Offsets taken from the unscaled position keep the grab point under the finger
                // while dragging. Scaling does not change getX.
                panel.offsetX = event.getRawX() - view.getX();
                panel.offsetY = event.getRawY() - view.getY();
                panel.horizontalGuide.setY((event.getRawY() - panel.offsetY + view.getHeight() / 2));
                panel.verticalGuide.setX((event.getRawX() - panel.offsetX + view.getWidth() / 2));
                break;
            case MotionEvent.ACTION_UP:
                panel.horizontalGuide.setVisibility(View.INVISIBLE);
                panel.verticalGuide.setVisibility(View.INVISIBLE);
                long pressDuration = System.currentTimeMillis() - panel.pressTime;
                if (Math.abs(event.getRawX() - panel.downRawX) < 5 * ScreenMetrics.scale && Math.abs(event.getRawY() - panel.downRawY) < 5 * ScreenMetrics.scale && pressDuration < 500/*毫秒*/) {//判断当前是否在原点
                    panel.clickedButton = sender;
                    // setScale(true) is set only further down, so the first tap on a button just
                    // selects it and a second tap opens the dialog.
                    if (sender.getScale()) {//只有按钮是放大的才进行按钮事件编辑设置
                        panel.showMacroDialog(sender);
                    }
                }
                panel.settingsPanel.setVisibility(View.VISIBLE);
                panel.toggleButton.setBackgroundResource(Drawable2.x9_minus);
                sender.setScale(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - panel.downRawX) > 5 * ScreenMetrics.scale || Math.abs(event.getRawY() - panel.downRawY) > 5 * ScreenMetrics.scale) {
                    panel.horizontalGuide.setVisibility(View.VISIBLE);
                    panel.verticalGuide.setVisibility(View.VISIBLE);
                }
                panel.settingsPanel.setVisibility(View.GONE);
                panel.toggleButton.setBackgroundResource(Drawable2.x9_plus);
                float right = ScreenMetrics.screenWidth;
                float bottom = ScreenMetrics.screenHeight;
                float nowX = event.getRawX() - panel.offsetX + view.getWidth() / 2;
                float nowY = event.getRawY() - panel.offsetY + view.getHeight() / 2;
                // Moves that would put the button's center off screen are dropped, leaving it at
                // the last valid spot.
                if ((0 < nowX && nowX < right) && (0 < nowY && nowY < bottom)) {
                    view.setX(event.getRawX() - panel.offsetX);
                    view.setY(event.getRawY() - panel.offsetY);
                    panel.horizontalGuide.setY((event.getRawY() - panel.offsetY + view.getHeight() / 2));
                    panel.verticalGuide.setX((event.getRawX() - panel.offsetX + view.getWidth() / 2));
                    Log.e("mydatatest", "X:" + event.getRawX());
                    Log.e("mydatatest", "Y:" + event.getRawY());
                }
                break;
            default:
                break;
        }
        // Not consuming the event lets the clickable button's own handling run, which keeps MOVE
        // and UP events coming.
        return false;
    }
}
