/*
 * Holds a key code, label and mode (default -1); copy() returns a new instance with those three
 * values.
 */
package com.tormeren.config;

public class KeyBinding3 {
    public int keyCode = 0;
    public String label = "";
    public int mode = -1;

    public KeyBinding3 copy() {
        KeyBinding3 cloned = new KeyBinding3();
        cloned.keyCode = this.keyCode;
        cloned.label = this.label;
        cloned.mode = this.mode;
        return cloned;
    }
}
