/*
 * Holds one page of a novel's chapter list as parsed from the server; lastPage tells a pager when
 * to stop asking for more.
 */
package com.valberex.data;

import java.util.List;

/**
 * One page of a novel's chapter list, with the total chapter count.
 */
public class NovelCatlog {
    /**
     * The count across all pages, not the size of list: a page of 20 chapters can carry a totalRow
     * of 200.
     */
    private int totalRow;
    private boolean lastPage;
    private List<Chapter> list;

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<Chapter> getList() {
        return list;
    }

    public void setList(List<Chapter> list) {
        this.list = list;
    }

    /**
     * Holds only an id and a title for each chapter, with no chapter content.
     */
    public static class Chapter {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
