/*
 * Delayed task that retries the fragment's recommendation load when the refresh timer fires.
 */
package com.game.motionelf.fragment;

class RefreshRunnable2 implements Runnable
{
    final PromotionFragment fragment;

    RefreshRunnable2(PromotionFragment promotionfragment1)
    {
        fragment = promotionfragment1;
    }

    @Override
    public void run()
    {
        fragment.requestRecommend();
    }
}
