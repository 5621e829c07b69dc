/*
 * Message handler that the promotion fragment hands to its parent. Code 1 stores the handler sent
 * in the fragment. Code 10 reacts to a finished request titled get_re_games. Code 22 forwards a
 * clicked view to the parent through sendClickMessage. Other codes are ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.game.motionelf.b.Result;

class PromotionHandler extends Handler
{
    final PromotionFragment fragment;

    PromotionHandler(PromotionFragment promotionfragment1)
    {
        fragment = promotionfragment1;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 1:
                fragment.setSecondaryHandler((Handler)message.obj);
                break;
            case 10:
                if (message.obj instanceof Result)
                {
                    Result result = (Result)message.obj;
                    if ("get_re_games".equals(result.getTitle()))
                    {
                        // Clearing the pending mark first lets requestRecommend run again. Result
                        // code 0 reloads the lists, and any other code goes to onDataLoaded.
                        fragment.resetRequestPending();
                        if (result.getCode() == 0)
                        {
                            fragment.requestRecommend();
                        } else
                        {
                            fragment.onDataLoaded();
                        }
                    }
                }
                break;
            case 22:
                fragment.sendClickMessage((View)message.obj);
                break;
            default:
                break;
        }
    }
}
