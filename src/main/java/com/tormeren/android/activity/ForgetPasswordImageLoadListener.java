package com.tormeren.android.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

class ForgetPasswordImageLoadListener implements a_2 {

    final Activity_User_Forget_Password activity;

    ForgetPasswordImageLoadListener(Activity_User_Forget_Password foo) {
        this.activity = foo;
    }

    @Override
    public void a(String s, View view) {
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
    }

    /**
     * Only this overload, the one taking b_2, reacts by calling showState(8). The other three
     * callbacks are empty.
     */
    @Override
    public void a(String s, View view, b_2 failReason) {
        this.activity.showState(8);
    }

    @Override
    public void b(String s, View view) {
    }
}
