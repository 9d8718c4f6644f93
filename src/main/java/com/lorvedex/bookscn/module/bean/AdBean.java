/*
 * Plain mutable holder with a getter and setter per field and a toString that prints every field;
 * it has no behaviour of its own.
 */
package com.lorvedex.bookscn.module.bean;

import java.util.List;

/**
 * One ad slot's content, as v1/appAd/find answers it; BooksPreferences keeps the current one.
 */
public class AdBean {
    /**
     * All numeric fields are primitives, so a field that was never set reads 0 rather than null,
     * e.g. getEnable() is 0 on a fresh AdBean.
     */
    private int adno;
    private String name;
    /**
     * Stays null until setImages is called, and the setter keeps the list it is given, so later
     * changes to that list show through getImages.
     */
    private List<String> images;
    private int duration;
    private int skip;
    private String url;
    private String language;
    private int position;
    private int enable;
    private long createtime;
    private int sort;
    private int vipSkip;
    private int vipFree;

    public int getAdno() {
        return adno;
    }

    public void setAdno(int adno) {
        this.adno = adno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * The public getter lets SortListUtil reach this field by name: sortList(ads, "sort", "ASC")
     * builds "getSort" and orders the ads by it.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getVipSkip() {
        return vipSkip;
    }

    public void setVipSkip(int vipSkip) {
        this.vipSkip = vipSkip;
    }

    public int getVipFree() {
        return vipFree;
    }

    public void setVipFree(int vipFree) {
        this.vipFree = vipFree;
    }

    @Override
    public String toString() {
        // The images list prints through List.toString, e.g. [a.png, b.png], or as null when
        // unset.
        return "AdBean{adno=" + adno + ", name=" + name + ", images=" + images + ", duration=" + duration
                + ", skip=" + skip + ", url=" + url + ", language=" + language + ", position=" + position
                + ", enable=" + enable + ", createtime=" + createtime + ", sort=" + sort
                + ", vipSkip=" + vipSkip + ", vipFree=" + vipFree + "}";
    }
}
