/*
 * Holds a code, name and type; copy() returns a new instance carrying those same three values.
 */
package com.tormeren.config;

public class TouchSetting {
    public int code = 0;
    public String name = "";
    public int type = 0;

    public TouchSetting copy() {
        TouchSetting cloned = new TouchSetting();
        cloned.code = this.code;
        cloned.name = this.name;
        cloned.type = this.type;
        return cloned;
    }
}
