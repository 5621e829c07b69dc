/*
 * Runnable whose only job is to call nextAnimFrame on its TutorialFloatingView each time it runs.
 */
package com.tormeren.floating;

class AnimationTask implements Runnable {
    final TutorialFloatingView owner;
    AnimationTask(TutorialFloatingView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.nextAnimFrame();
    }
}
