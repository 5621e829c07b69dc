package com.game.motionelf.update;

import com.android.volley.ac;
import com.android.volley.w;

class UpdateCheckErrorListener implements w {
    final ServiceUpdate service;

    UpdateCheckErrorListener(ServiceUpdate service) {
        this.service = service;
    }

    public void a(ac paramVolleyError) {
        this.service.finishCheck();
    }
}
