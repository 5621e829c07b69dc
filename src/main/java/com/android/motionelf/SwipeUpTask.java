/*
 * Replays a three-point drag through PointerDownTask.sendPointer with the pressed flag set for
 * each point, then records the last point on the KeyMapping so later moves go on from there.
 * SwipeDownTask is its counterpart: it ends with a release and clears MouseUpdate.
 */
package com.android.motionelf;

/**
 * Presses at the start point and drags through the finish point to the current point; the
 * pointer stays pressed.
 */
class SwipeUpTask implements Runnable {
    final KeyMapping keyMapping;
    private final float startX;
    private final float startY;
    private final float finishX;
    private final float finishY;
    private final float currentX;
    private final float currentY;

    SwipeUpTask(KeyMapping keyMapping, float fsx, float fsy, float fx, float fy, float cx, float cy) {
        this.keyMapping = keyMapping;
        this.startX = fsx;
        this.startY = fsy;
        this.finishX = fx;
        this.finishY = fy;
        this.currentX = cx;
        this.currentY = cy;
    }

    @Override
    public void run() {
        PointerDownTask.sendPointer(this.keyMapping, this.startX, this.startY, true);
        PointerDownTask.sendPointer(this.keyMapping, this.finishX, this.finishY, true);
        PointerDownTask.sendPointer(this.keyMapping, this.currentX, this.currentY, true);
        // The float point is cut to whole pixels (120.7 becomes 120); MouseUpdate true marks the
        // pointer as still held at that spot.
        this.keyMapping.MousePx = (int) this.currentX;
        this.keyMapping.MousePy = (int) this.currentY;
        this.keyMapping.MouseUpdate = true;
    }
}
