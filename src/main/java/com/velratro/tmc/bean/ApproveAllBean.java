/*
 * Holds one page of rows for an approval list: list carries the rows and hasNextPage says whether
 * another page follows. Each ListBean row keeps every field that any row kind can carry, so a
 * reader picks the fields that match its type and leaves the rest unread. Both classes offer only
 * getters plus one setter for the approval status, so every other row value stays as it was when
 * the object was filled.
 */
package com.velratro.tmc.bean;

import java.util.List;

/**
 * A page of the orders and applications waiting for (or past) the user's approval.
 */
public class ApproveAllBean {

    /**
     * Null, not an empty list, while nothing has filled it, so callers check before iterating.
     */
    private List<ListBean> list;
    /**
     * False unless set, so a missing flag reads as the last page.
     */
    private boolean hasNextPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * One row; which fields are filled depends on type.
     */
    public static class ListBean {

        private String type; // air, airgq, airtp, train, traintp, traingq, newHotel, appform, taxi, expense
        private String orderno;
        /**
         * Being an int, a row without this value reads as 0, which these codes treat as pending.
         */
        private int approvestatus; // 0 pending, 1 passed, 2 vetoed, 3 not needed, 4 in progress, 5 not yet sent
        private String opstatus; // the status as text (hotel and car rows)
        private String chencheRen; // the travellers
        /**
         * Defaults to 0 when not set, which is not the over-policy value 1.
         */
        private int isExceed; // 1 = over the travel policy
        private String overItem; // hotel and car: what is over the policy
        private String departCityName;
        private String orgname;
        private String arriveCityName;
        private String arriname;
        /**
         * Dates and times in these fields are plain text, unlike arrivalDate and departureDate
         * below, which are numeric timestamps, so each kind needs its own formatting for display.
         */
        private String deptdate;
        private String depttime;
        private String fromStation;
        private String arriveStation;
        private String travelTime;
        private String fromTime;
        private String hotelName;
        /**
         * Reads 0 when not set, which as a timestamp is the epoch rather than a missing date.
         */
        private long arrivalDate; // timestamp
        private long departureDate; // timestamp
        private String empname;
        private String starttime;
        private String endtime;
        private String travelreason;
        private String geoName;
        private String channelName;
        private String serviceTypeName;
        private String carTypeName;
        private String depart;
        private String arrive;
        private String tripDate;
        /**
         * Kept as text, so sums or comparisons need it parsed first.
         */
        private String totalPrice;
        private int orderCount;
        /**
         * Compared as text, values order correctly only while they have the same number of digits;
         * for example "999" sorts after "1000".
         */
        private String createtimesort; // timestamp in ms, as text

        public String getType() {
            return type;
        }

        public String getOrderno() {
            return orderno;
        }

        public int getApprovestatus() {
            return approvestatus;
        }

        /**
         * The only setter, so the approval status is the one row value a caller can change after
         * loading, for example to show a row as passed (1) or vetoed (2) without loading the page
         * again.
         */
        public void setApprovestatus(int approvestatus) {
            this.approvestatus = approvestatus;
        }

        public String getOpstatus() {
            return opstatus;
        }

        public String getChencheRen() {
            return chencheRen;
        }

        public int getIsExceed() {
            return isExceed;
        }

        public String getOverItem() {
            return overItem;
        }

        public String getDepartCityName() {
            return departCityName;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getArriveCityName() {
            return arriveCityName;
        }

        public String getArriname() {
            return arriname;
        }

        public String getDeptdate() {
            return deptdate;
        }

        public String getDepttime() {
            return depttime;
        }

        public String getFromStation() {
            return fromStation;
        }

        public String getArriveStation() {
            return arriveStation;
        }

        public String getTravelTime() {
            return travelTime;
        }

        public String getFromTime() {
            return fromTime;
        }

        public String getHotelName() {
            return hotelName;
        }

        public long getArrivalDate() {
            return arrivalDate;
        }

        public long getDepartureDate() {
            return departureDate;
        }

        public String getEmpname() {
            return empname;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getTravelreason() {
            return travelreason;
        }

        public String getGeoName() {
            return geoName;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public String getDepart() {
            return depart;
        }

        public String getArrive() {
            return arrive;
        }

        public String getTripDate() {
            return tripDate;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public String getCreatetimesort() {
            return createtimesort;
        }
    }
}
