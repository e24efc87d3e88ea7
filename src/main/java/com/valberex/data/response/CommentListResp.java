/*
 * Target of the comment list parse. count is a string and covers all comments, while list holds
 * only the page that was fetched.
 */
package com.valberex.data.response;

import com.valberex.data.CartoonComment;

import java.util.List;

/**
 * One page of comments and the count of all comments.
 */
public class CommentListResp {
    private List<CartoonComment> list;
    private String count;

    public List<CartoonComment> getList() {
        return list;
    }

    public void setList(List<CartoonComment> list) {
        this.list = list;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
