/*
 * Mutable row of one chapter, linked to its book by bookId, with boxed Integer and Long fields
 * that may be null and primitive ids that read 0 until set.
 */
package com.lorvedex.bookscn.module.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "CHAPTER_BEAN". Serializable, since a chapter travels as an intent extra.
 */
public class ChapterBean implements Serializable {
    /**
     * Every field is a String, a boxed number or a primitive, all serializable, so Java
     * serialization carries the whole chapter with nothing marked transient.
     */
    private String name;
    private String cover;
    private Integer sort;
    private Integer status;
    private String href;
    private String summary;
    private String url;
    /**
     * chapterId and bookId are both long and sit side by side in the full constructor, so the
     * compiler cannot catch those two arguments given in swapped order.
     */
    private long chapterId;
    /**
     * Matches BookBean.bookId; AppHost counts chapters per book through this link.
     */
    private long bookId;
    private Long updateTime;
    /**
     * Boxed, so an unknown download state is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer download;

    public ChapterBean() {
    }

    /**
     * Parameters follow field order: name first, download last.
     */
    public ChapterBean(String name, String cover, Integer sort, Integer status, String href, String summary, String url, long chapterId, long bookId, Long updateTime, Integer download) {
        this.name = name;
        this.cover = cover;
        this.sort = sort;
        this.status = status;
        this.href = href;
        this.summary = summary;
        this.url = url;
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.updateTime = updateTime;
        this.download = download;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getDownload() {
        return download;
    }

    public void setDownload(Integer download) {
        this.download = download;
    }

}
