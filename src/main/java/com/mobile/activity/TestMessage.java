/*
 * Plain holder for a hint's title, description, extra text and enabled flag, tied to the gamepad
 * test activity that creates it.
 */
package com.mobile.activity;

public class TestMessage {

    final mobile_activity_gamepad_test_mapping owner;
    /**
     * The false default is always overwritten, because both constructors assign the flag passed
     * in.
     */
    public boolean enabled = false;
    public String title;
    public String desc;
    public String extra;

    public TestMessage(mobile_activity_gamepad_test_mapping owner, String title, String desc,
            String extra, boolean flag) {
        this.owner = owner;
        this.title = title;
        this.desc = desc;
        this.extra = extra;
        this.enabled = flag;
    }

    /**
     * The shorter form stores an empty extra string rather than null.
     */
    public TestMessage(mobile_activity_gamepad_test_mapping owner, String title, String desc,
            boolean flag) {
        this.owner = owner;
        this.title = title;
        this.desc = desc;
        this.extra = "";
        this.enabled = flag;
    }
}
