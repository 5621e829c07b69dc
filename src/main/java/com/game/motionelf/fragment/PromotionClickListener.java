/*
 * Routes clicks on the promotion page's three main buttons. Each click first forces focus onto the
 * view and reports it to the parent handler through the fragment. The view is then matched by
 * identity: the all-games button posts a bundle to the main activity's handler, and the search and
 * TV buttons each open the web view activity at a fixed page.
 */
package com.game.motionelf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tormeren.floating.ActivityX5WebView;
import com.common.helper.AppUtils;
import com.game.motionelf.activity.ActivityMotionelf;

class PromotionClickListener implements View.OnClickListener
{
    final PromotionFragment fragment;

    PromotionClickListener(PromotionFragment promotionfragment1)
    {
        fragment = promotionfragment1;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.focusView(view, true);
        fragment.sendClickMessage(view);
        if (view == fragment.allButton)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("maintype", 0);
            Message message = new Message();
            message.what = 5;
            message.obj = bundle;
            // With no main activity instance the message is dropped without any error.
            if (ActivityMotionelf.getInstance() != null)
            {
                ActivityMotionelf.getInstance().mainHandler
                        .sendMessage(message);
            }
        } else if (view == fragment.searchButton)
        {
            Intent intent = new Intent(fragment.getActivity(),
                    ActivityX5WebView.class);
            intent.putExtra("path", "http://www.gamepad.example/a/u.php?u=1000000000");
            // Both web pages open with orientation 1 and the orientation flag set. Any other
            // clicked view gets only the focus and report steps.
            intent.putExtra("orientation", 1);
            intent.putExtra("orientation_flag", true);
            fragment.startActivity(intent);
        } else if (view == fragment.tvButton)
        {
            Intent intent = new Intent(fragment.getActivity(),
                    ActivityX5WebView.class);
            intent.putExtra("path", "http://next.gamepad.example/class.php?id=game");
            intent.putExtra("orientation", 1);
            intent.putExtra("orientation_flag", true);
            fragment.startActivity(intent);
        }
    }
}
