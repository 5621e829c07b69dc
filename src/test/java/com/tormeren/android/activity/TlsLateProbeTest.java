package com.tormeren.android.activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TlsLateProbeTest {

    static void get(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            System.out.println("PROBE " + url + " -> " + c.getResponseCode());
        } catch (Throwable e) {
            System.out.println("PROBE " + url + " FAIL " + e);
        }
    }

    @Test
    public void probe() throws Exception {
        standin.StandInServer.start();
        System.out.println("PROBE test first provider " + java.security.Security.getProviders()[0].getName());
        get("https://passport.vendor.example/Account/Login");
        get("https://api.gamepad.example/api/android");
    }
}

