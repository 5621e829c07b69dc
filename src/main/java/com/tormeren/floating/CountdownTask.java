/*
 * Runnable that performs one tickCountdown step on its TutorialFloatingView each time it runs.
 */
package com.tormeren.floating;

class CountdownTask implements Runnable {
    final TutorialFloatingView owner;
    CountdownTask(TutorialFloatingView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tickCountdown();
    }
}
