/*
 * Any click sets result code 2000 and closes the guide; the result is set before finish so that
 * the caller receives it.
 */
package com.tormeren.apex;

import android.view.View;

class ResultClickListener implements View.OnClickListener
{
    final Apex_Activity_MyDialog_Key_Guide activity;

    ResultClickListener(final Apex_Activity_MyDialog_Key_Guide activity)
    {
        this.activity = activity;
    }

    public void onClick(final View view)
    {
        this.activity.setResult(2000);
        this.activity.finish();
    }
}
