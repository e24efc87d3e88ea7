/*
 * Target of the bangai list parse; BangaiDetailActivity passes on only its list.
 */
package com.valberex.data.response;

import com.valberex.data.NewBase;

import java.util.List;

public class NewBaseListResp {
    private List<NewBase> list;

    public List<NewBase> getList() {
        return list;
    }

    public void setList(List<NewBase> list) {
        this.list = list;
    }
}
