/*
 * The shape of a parsed expound list response; only its list of entries is read.
 */
package com.valberex.data.response;

import com.valberex.data.Expound;

import java.util.List;

public class ExpoundListResp {
    private List<Expound> list;

    public List<Expound> getList() {
        return list;
    }

    public void setList(List<Expound> list) {
        this.list = list;
    }
}
