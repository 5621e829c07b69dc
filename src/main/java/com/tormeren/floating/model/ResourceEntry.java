package com.tormeren.floating.model;

/**
 * 资源条目
 */
public class ResourceEntry {

    /** 资源名称 */
    private String name = null;
    /** 资源路径 */
    private String path = null;
    /** 资源内容 */
    private String value = null;
    /** 附加信息 */
    private String extra = null;
    /** 备注信息 */
    private String remark = null;

    /**
     * 获取资源名称
     * @return
     */
    public String getName() {
        // Null until setName runs. The setters store values exactly as given, without any check.
        return this.name;
    }


    /**
     * 设置资源名称
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * 获取资源内容
     * @return
     */
    public String getValue() {
        // Null until setValue is called.
        return this.value;
    }


    /**
     * 设置资源路径
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }


    /**
     * 设置资源内容
     * @param value
     */
    public void setValue(String value) {
        this.value = value;
    }


    /**
     * 设置附加信息
     * @param extra
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }


    /**
     * 设置备注信息
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

}
