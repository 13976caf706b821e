/*
 * Holds one stored hotel order as read-only fields with getters only. Prices are kept as doubles,
 * and getTotalPriceTure turns the total into display text. canCancel and canApprove arrive as
 * ready-made flags. Approvers, customers and nightly rates come as lists that may be null.
 */
package com.velratro.tmc.hotel.bean.newbean;

import com.velratro.tmc.common.bean.newModel.BookModel;
import com.velratro.tmc.common.bean.newModel.CustomerReqModel;

import java.io.Serializable;
import java.util.List;

/**
 * A stored hotel order: hotel, room and plan, stay, guests, contact, price, state and approvers.
 */
public class HotelOrderDetail implements Serializable {
    private String orderNo;
    private String orderStatus;     // state text, e.g. 待审批, 已预订, 已取消
    private int status;             // 1 booked, 2 cancelled, 3 waiting for approval
    private String createTime;
    private String hotelName;
    private String hotelAddress;
    private String roomName;
    private String planName;
    private String paymentType;
    private String refundType;
    private String checkIn;
    private String checkOut;
    /**
     * Primitive, so it reads 0 when absent.
     */
    private int roomNum;
    private String arrivalTime;
    private String guests;
    private String contact;
    private String tel;
    private String email;
    private String applyNo;
    private String reason;
    private String weiItem;
    private String weiReason;
    /**
     * A double; use getTotalPriceTure for display rather than String.valueOf, which would give
     * "560.0".
     */
    private double totalPrice;
    /**
     * A double that reads 0.0 when absent.
     */
    private double guaranteePrice;
    /**
     * Null when the order carries no approval chain; each entry picks its own display text through
     * approveReason.
     */
    private List<OrderApproval> approvals;
    private List<CustomerReqModel> customers;
    /**
     * One entry per night of the stay.
     */
    private List<BookModel.NightRate> rates;
    /**
     * Taken as given; nothing here derives canCancel or canApprove from status or approvals.
     */
    private boolean canCancel;
    private boolean canApprove;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRefundType() {
        return refundType;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getGuests() {
        return guests;
    }

    public String getContact() {
        return contact;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getReason() {
        return reason;
    }

    public String getWeiItem() {
        return weiItem;
    }

    public String getWeiReason() {
        return weiReason;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /** The total as text without trailing zeros ("560" for 560.0). */
    public String getTotalPriceTure() {
        // BigDecimal.valueOf goes through Double.toString, so 560.5 gives "560.5" and 0.1 gives
        // "0.1" rather than a long binary expansion. toPlainString keeps 560.0 as "560"; toString
        // after stripTrailingZeros would give "5.6E+2".
        return java.math.BigDecimal.valueOf(totalPrice).stripTrailingZeros().toPlainString();
    }

    public double getGuaranteePrice() {
        return guaranteePrice;
    }

    public List<OrderApproval> getApprovals() {
        return approvals;
    }

    public List<CustomerReqModel> getCustomers() {
        return customers;
    }

    public List<BookModel.NightRate> getRates() {
        return rates;
    }

    /** The booker may still cancel it. */
    public boolean isCanCancel() {
        return canCancel;
    }

    /** The asking user is an approver of the current level and has not decided yet. */
    public boolean isCanApprove() {
        return canApprove;
    }
}
