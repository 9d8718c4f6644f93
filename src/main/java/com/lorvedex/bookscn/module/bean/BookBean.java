/*
 * Mutable row of one book, with a no-argument constructor for filling fields one by one and a full
 * constructor that takes every column in declared order.
 */
package com.lorvedex.bookscn.module.bean;

/**
 * Entity mapped to table "BOOK_BEAN".
 */
public class BookBean {
    private String language;
    private String name;
    private String summary;
    private String cover;
    /**
     * sort, status and updateTime are boxed and may be null, while bookId is a primitive long that
     * reads 0 until set; SortListUtil puts null sorts first when ascending.
     */
    private Integer sort;
    private Integer status;
    /**
     * The key that ChapterBean.bookId points back to; AppHost looks up each book's chapters by it.
     */
    private long bookId;
    private Long updateTime;

    public BookBean() {
    }

    /**
     * Arguments follow field order, with bookId seventh, between status and updateTime.
     */
    public BookBean(String language, String name, String summary, String cover, Integer sort, Integer status, long bookId, Long updateTime) {
        this.language = language;
        this.name = name;
        this.summary = summary;
        this.cover = cover;
        this.sort = sort;
        this.status = status;
        this.bookId = bookId;
        this.updateTime = updateTime;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

}
