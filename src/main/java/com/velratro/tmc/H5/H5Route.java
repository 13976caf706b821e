package com.velratro.tmc.H5;

/**
 * The H5 pages the app opens; the code is what DataManager.getH5URL sends to the server to get the
 * page's address.
 */
public enum H5Route {
    //报销预订
    EXPENSE_BOOK("expenseBook"),
    //报销订单列表
    EXPENSE_ORDER_LIST("expenseOrderList");

    private final String code;

    H5Route(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
