package com.tormeren.floating.model;

/**
 * 默认文本容器
 */
public class DefaultTextHolder {

    /** 文本字符串 */
    private String text = "";

    /**
     * 获取文本字符串
     * @return
     */
    public String getText() {
        // Starts as an empty string, so this is non-null unless setText(null) was called.
        return this.text;
    }


    /**
     * 设置文本字符串
     * @param text
     */
    public void setText(String text) {
        this.text = text;
    }

}
