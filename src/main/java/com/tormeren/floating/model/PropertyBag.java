package com.tormeren.floating.model;

/**
 * 属性集合
 */
public class PropertyBag {

    /**
     * 属性键
     */
    private String key;

    /**
     * 属性标签
     */
    private String label;

    /**
     * 属性图标
     */
    private String iconPath;

    /**
     * 属性简述
     */
    private String summary;

    /**
     * 属性详情
     */
    private String detail;


    /**
     * 获取属性键
     * @return
     */
    public String getKey() {
        // Every field starts null, and each getter returns null until its setter runs. The setters
        // keep values as given, null included.
        return this.key;
    }


    /**
     * 设置属性键
     * @param key
     */
    public void setKey(String key) {
        this.key = key;
    }


    /**
     * 获取属性标签
     * @return
     */
    public String getLabel() {
        return this.label;
    }


    /**
     * 设置属性标签
     * @param label
     */
    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * 获取属性简述
     * @return
     */
    public String getSummary() {
        return this.summary;
    }


    /**
     * 设置属性图标
     * @param iconPath
     */
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }


    /**
     * 获取属性详情
     * @return
     */
    public String getDetail() {
        // Null when setDetail was never called.
        return this.detail;
    }


    /**
     * 设置属性简述
     * @param summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }


    /**
     * 设置属性详情
     * @param detail
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

}
