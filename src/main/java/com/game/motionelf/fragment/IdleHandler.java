/*
 * A handler bound to the promotion fragment that accepts messages and ignores every one of them.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class IdleHandler extends Handler
{
    final PromotionFragment fragment;

    IdleHandler(PromotionFragment promotionfragment1)
    {
        fragment = promotionfragment1;
    }

    @Override
    public void handleMessage(Message message)
    {
    }
}
