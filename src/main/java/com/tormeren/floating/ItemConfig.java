/*
 * Reads one item's id, words and style from a JSON object. Each key is parsed in its own try, so a
 * missing or wrongly typed key, or even a null object, leaves only that field at its initial value
 * and does not affect the others.
 */
package com.tormeren.floating;

import org.json.JSONObject;

public class ItemConfig {

    final GamepadPanel panel;
    public int itemId = 0;
    public String itemWords = "";
    public int itemStyle = 0;

    public ItemConfig(GamepadPanel panel, JSONObject jsonObject) {
        this.panel = panel;
        try {
            this.itemId = jsonObject.getInt("id");
        } catch (Exception e) {
        }
        try {
            this.itemWords = jsonObject.getString("words");
        } catch (Exception e2) {
        }
        try {
            this.itemStyle = jsonObject.getInt("style");
        } catch (Exception e3) {
        }
    }
}
