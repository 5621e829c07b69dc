package com.android.motionelf;

/**
 * Drags the pressed pointer from the press point through the given point to the current point
 * and releases it there.
 */
class SwipeDownTask implements Runnable {
    final KeyMapping keyMapping;
    private final float downX;
    private final float downY;
    private final float pointX;
    private final float pointY;
    private final float currentX;
    private final float currentY;

    SwipeDownTask(KeyMapping keyMapping, float pdx, float pdy, float px, float py, float cx, float cy) {
        this.keyMapping = keyMapping;
        this.downX = pdx;
        this.downY = pdy;
        this.pointX = px;
        this.pointY = py;
        this.currentX = cx;
        this.currentY = cy;
    }

    @Override
    public void run() {
        PointerDownTask.sendPointer(this.keyMapping, this.downX, this.downY, true);
        PointerDownTask.sendPointer(this.keyMapping, this.pointX, this.pointY, true);
        // Only this last point is sent with false, which releases the pointer. The first two keep
        // it pressed, so the drag runs press, point, current.
        PointerDownTask.sendPointer(this.keyMapping, this.currentX, this.currentY, false);
        // Cleared only after all three points went out. SwipeUpTask sets it again.
        this.keyMapping.MouseUpdate = false;
    }
}
