package com.liubo.filterbar;

/**
 * One choice in a filter panel's list (for example a sort order): its label, its code for the
 * request, and whether it is the chosen one.
 */
public interface SelectBean {
    boolean isSelect();

    void setSelect(boolean select);

    String getName();

    String getCode();
}
