/*
 * Holds one page of contacts in list, and hasNextPage, which tells the caller whether another page
 * can be requested.
 */
package com.velratro.tmc.personalcenter.bean;

import com.velratro.tmc.train.bean.UserBean;

import java.util.List;

/**
 * One page of the user's frequent contacts.
 */
public class ConstactsListBean {

    private List<UserBean> list;
    private boolean hasNextPage;

    public List<UserBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
