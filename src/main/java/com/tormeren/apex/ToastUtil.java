/*
 * Shows messages through one shared Toast and replaces its text, so new toasts do not stack.
 */
package com.tormeren.apex;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil
{
    protected static Toast toast;
    private static String lastMessage;
    private static long previousTime;
    private static long currentTime;

    static
    {
        ToastUtil.toast = null;
        ToastUtil.previousTime = 0L;
        ToastUtil.currentTime = 0L;
    }

    public static void show(final Context context, final String lastMessage)
    {
        if (ToastUtil.toast == null)
        {
            ToastUtil.toast = Toast.makeText(context, (CharSequence)lastMessage, Toast.LENGTH_SHORT);
            ToastUtil.toast.show();
            ToastUtil.previousTime = System.currentTimeMillis();
        }
        else
        {
            ToastUtil.currentTime = System.currentTimeMillis();
            // The same text is shown again only if the clock moved since the last call, and new
            // text replaces the old before showing. The first call does not record its text, so
            // the next call takes the new-text branch.
            if (lastMessage.equals(ToastUtil.lastMessage))
            {
                if (ToastUtil.currentTime - ToastUtil.previousTime > 0L)
                {
                    ToastUtil.toast.show();
                }
            }
            else
            {
                ToastUtil.lastMessage = lastMessage;
                ToastUtil.toast.setText((CharSequence)lastMessage);
                ToastUtil.toast.show();
            }
        }
        // The first call leaves currentTime at 0, so previousTime ends at 0 after it.
        ToastUtil.previousTime = ToastUtil.currentTime;
    }
}
