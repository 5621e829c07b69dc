/*
 * Fades the hint text beside the all-games and TV buttons in when the button gains focus and out
 * when it loses focus. Focus changes on any other view are ignored.
 */
package com.game.motionelf.fragment;

import android.view.View;

class PromotionFocusListener implements View.OnFocusChangeListener
{
    final PromotionFragment fragment;

    PromotionFocusListener(PromotionFragment promotionfragment1)
    {
        fragment = promotionfragment1;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if (view == fragment.allButton)
        {
            if (flag)
            {
                // The hint's visibility is never changed; only its drawn alpha is animated.
                fragment.animateFade(fragment.androidHintView, true);
            } else
            {
                fragment.animateFade(fragment.androidHintView, false);
            }
        } else if (view == fragment.tvButton)
        {
            if (flag)
            {
                fragment.animateFade(fragment.tvHintView, true);
            } else
            {
                fragment.animateFade(fragment.tvHintView, false);
            }
        }
    }
}
