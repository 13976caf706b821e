/*
 * Models one traveller of a car order and lets a multitype expandable list open and close that
 * traveller's row. The name is fixed by the constructor, while mobile and cost name can be set
 * later. The expand flag and the children list are transient, so serialising drops them: a
 * deserialised copy starts collapsed, with null children until setChildren is called again.
 */
package com.velratro.tmc.usecar.bean;

import com.velratro.tmc.usecar.pages.orderdetail.ExpendOneStringViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

import me.drakeet.multitype.ExpandHelper;

/**
 * A traveller of a car order; the detail lists it as a row that opens to show its cost centre and
 * project (children).
 */
public class TaxiOrderCustomer implements Serializable, ExpandHelper.IExpandBase<ExpendOneStringViewHolder.OneString> {

    private String name;
    private String mobile;
    private String costName;
    private String costDeptName;
    private String showCode;
    /**
     * Read by isExpand; expand() and unExpand() set it.
     */
    private transient boolean expand;
    /**
     * Null until setChildren; getChildren returns this same list, not a copy.
     */
    private transient ArrayList<ExpendOneStringViewHolder.OneString> children;

    public TaxiOrderCustomer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public String getCostDeptName() {
        return costDeptName;
    }

    public String getShowCode() {
        return showCode;
    }

    public void setChildren(ArrayList<ExpendOneStringViewHolder.OneString> children) {
        this.children = children;
    }

    @Override
    public ArrayList<ExpendOneStringViewHolder.OneString> getChildren() {
        return children;
    }

    /**
     * Returns true whatever the current state, so opening a row that is already open is not
     * reported any differently.
     */
    @Override
    public boolean expand() {
        expand = true;
        return true;
    }

    @Override
    public boolean isExpand() {
        return expand;
    }

    @Override
    public boolean unExpand() {
        // Like expand(), it always returns true, even when the row was already closed.
        expand = false;
        return true;
    }
}
