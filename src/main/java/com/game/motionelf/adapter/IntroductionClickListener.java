/*
 * Handles clicks on the introduction tiles that IntroductionPanel builds and tags with their
 * Integer index.
 */
package com.game.motionelf.adapter;

import android.view.View;

import com.common.helper.AppUtils;

class IntroductionClickListener implements View.OnClickListener
{
    final IntroductionPanel owner;

    IntroductionClickListener(IntroductionPanel parent)
    {
        this.owner = parent;
    }

    public void onClick(View view)
    {
        AppUtils.focusView(view, true);

        // Unboxing needs an Integer tag; a null or other tag throws. Only the first tile, index 0,
        // sends message 2 to the panel's handler.
        int index = (Integer)view.getTag();
        if (index == 0)
            this.owner.handler.sendEmptyMessage(2);
    }
}
