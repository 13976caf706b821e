package com.velratro.tmc.train.bean;

import java.util.List;

/**
 * A train change (改签) or refund (退票) order. ARRoot parses both from the detail reply and copies
 * the certificate type of the matching passenger onto the refund passenger.
 */
public class ReturnOrderDetailBean {

    private int showStatus;
    private String gtOrderno; // refund order no.
    private String gqOrderno; // change order no.
    private String orderno; // the train order the ticket was bought in
    private String showRefundReason; // "0" hides the refund reason
    private String refundReason;
    private boolean whetherReInsurance; // insurance refunded too
    private boolean send; // SMS notice
    private boolean sendEmail;
    private GaiqianRouteBean gaiqianRoute; // the route after the change
    private TuipiaoUserBean tuipiaoUser; // the refunded passenger
    private List<UsersBean> users;
    private List<ApprovesBean> approves;

    public int getShowStatus() {
        return showStatus;
    }

    public String getGtOrderno() {
        return gtOrderno;
    }

    public String getGqOrderno() {
        return gqOrderno;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getShowRefundReason() {
        return showRefundReason;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public boolean isWhetherReInsurance() {
        return whetherReInsurance;
    }

    public boolean isSend() {
        return send;
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    public GaiqianRouteBean getGaiqianRoute() {
        return gaiqianRoute;
    }

    public TuipiaoUserBean getTuipiaoUser() {
        return tuipiaoUser;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public List<ApprovesBean> getApproves() {
        return approves;
    }

    public static class GaiqianRouteBean {

        private String fromStation;
        private String fromTime; // HH:mm
        private String arriveStation;
        private String arriveTime;
        private String runTime;
        private String travelTime; // departure date
        private String arrivalTime; // arrival date

        public String getFromStation() {
            return fromStation;
        }

        public String getFromTime() {
            return fromTime;
        }

        public String getArriveStation() {
            return arriveStation;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public String getRunTime() {
            return runTime;
        }

        public String getTravelTime() {
            return travelTime;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }
    }

    public static class TuipiaoUserBean {

        private String usersId;
        private String idsType; // certificate type
        private String trainCode;
        private String seattype;
        private String khTuikuan; // refund to the customer (amounts as the server writes them)
        private String khBxTuikuan; // insurance refund
        private String khShouxufei; // fee

        public String getUsersId() {
            return usersId;
        }

        public String getIdsType() {
            return idsType;
        }

        public void setIdsType(String idsType) {
            this.idsType = idsType;
        }

        public String getTrainCode() {
            return trainCode;
        }

        public String getSeattype() {
            return seattype;
        }

        public String getKhTuikuan() {
            return khTuikuan;
        }

        public String getKhBxTuikuan() {
            return khBxTuikuan;
        }

        public String getKhShouxufei() {
            return khShouxufei;
        }
    }

    public static class UsersBean {

        private String usersId;
        private String idsType;

        public String getUsersId() {
            return usersId;
        }

        public String getIdsType() {
            return idsType;
        }
    }
}
