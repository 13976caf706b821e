/*
 * Plain data holder for a customer's train service-fee settings: six reserve amounts, a charge, a
 * cap flag and cap amount, a fee rule, a ticket collection mode and an account type. It only
 * stores values through getters and setters and does no validation or fee calculation.
 */
package com.velratro.tmc.train.bean;

/**
 * Nothing here ties the fields together, so any rule linking the cap flag to the cap amount lives
 * in the code that reads this object.
 */
public class CrmCompanyServiceFee {
    private String customerNo;
    private String ticketType;
    private Integer takeWay;//取票方式
    /**
     * The six reserve fields pair each channel (aid, pc, app) with a night counterpart. As
     * primitive doubles they read 0.0 when never set, so an unset amount cannot be told apart from
     * a zero one.
     */
    private double aidReserve;
    private double pcReserve;
    private double appReserve;
    private double nightAidReserve;
    private double nightPcReserve;
    private double nightAppReserve;
    /**
     * Primitive double, so it defaults to 0.0 rather than null.
     */
    private double chargeScale;//手续费
    /**
     * Integer, so it stays null until set; the code gives no meaning to particular values.
     */
    private Integer whetherCap;//是否封顶
    private double capAmount;//封顶金额
    private String feeRule;
    /**
     * Like takeWay and whetherCap, this is a boxed Integer that can be null, so unboxing it
     * without a check would throw.
     */
    private Integer accountType;//账户类型

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public Integer getTakeWay() {
        return takeWay;
    }

    public void setTakeWay(Integer takeWay) {
        this.takeWay = takeWay;
    }

    public double getAidReserve() {
        return aidReserve;
    }

    public void setAidReserve(double aidReserve) {
        this.aidReserve = aidReserve;
    }

    public double getPcReserve() {
        return pcReserve;
    }

    public void setPcReserve(double pcReserve) {
        this.pcReserve = pcReserve;
    }

    public double getAppReserve() {
        return appReserve;
    }

    public void setAppReserve(double appReserve) {
        this.appReserve = appReserve;
    }

    public double getNightAidReserve() {
        return nightAidReserve;
    }

    public void setNightAidReserve(double nightAidReserve) {
        this.nightAidReserve = nightAidReserve;
    }

    public double getNightPcReserve() {
        return nightPcReserve;
    }

    public void setNightPcReserve(double nightPcReserve) {
        this.nightPcReserve = nightPcReserve;
    }

    public double getNightAppReserve() {
        return nightAppReserve;
    }

    public void setNightAppReserve(double nightAppReserve) {
        this.nightAppReserve = nightAppReserve;
    }

    public double getChargeScale() {
        return chargeScale;
    }

    public void setChargeScale(double chargeScale) {
        this.chargeScale = chargeScale;
    }

    public Integer getWhetherCap() {
        return whetherCap;
    }

    public void setWhetherCap(Integer whetherCap) {
        this.whetherCap = whetherCap;
    }

    public double getCapAmount() {
        return capAmount;
    }

    public void setCapAmount(double capAmount) {
        this.capAmount = capAmount;
    }

    public String getFeeRule() {
        return feeRule;
    }

    public void setFeeRule(String feeRule) {
        this.feeRule = feeRule;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }
}
