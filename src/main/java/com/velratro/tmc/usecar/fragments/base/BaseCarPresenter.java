/*
 * Holds one tab's trip in two request objects and writes each edit to both, so the booking and the
 * price estimate describe the same trip. The service, the departure time and the start and end
 * points each go through a setter that updates both requests. getCarPolicy asks the server for the
 * travellers' policy and hands the view a list.
 */
package com.velratro.tmc.usecar.fragments.base;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.mvp.PresenterImpl;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.DialogObserver;
import com.velratro.tmc.usecar.bean.BookBookRequest;
import com.velratro.tmc.usecar.bean.CarPolicy;
import com.velratro.tmc.usecar.bean.EstimatePriceRequest;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.velratro.tmc.utils.blankj.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the trip a tab builds, as the booking (bookBookRequest) and the estimate request
 * (estimatePriceRequest), and loads the travellers' car policy.
 */
public class BaseCarPresenter<V extends BaseCarConstast.V> extends PresenterImpl<V> {

    /**
     * These fields are not reassigned in this class. bookBookRequest.getRoute() is used with no
     * null check, so the booking must come with a route.
     */
    public BookBookRequest bookBookRequest = new BookBookRequest();
    public EstimatePriceRequest estimatePriceRequest = new EstimatePriceRequest();

    public BaseCarPresenter(int selectCode) {
        setSelectCode(selectCode);
    }

    /**
     * The service (1..6) of the booking, its route and the estimate.
     */
    public void setSelectCode(int selectCode) {
        // The service goes into the booking, its route and the estimate, so a later change of the
        // tab's service reaches all three.
        bookBookRequest.setServiceId(selectCode);
        bookBookRequest.getRoute().setServiceId(selectCode);
        estimatePriceRequest.setServiceId(selectCode);
    }

    /**
     * The car policy of the travellers; an empty list when none applies.
     */
    public void getCarPolicy(ArrayList<UserBean> psgs) {
        // v.getContext() is read at subscribe time, so a view must be attached when this is
        // called. The null check inside covers a view that went away before the answer arrived.
        DataManager.getCarPolicy(psgs).as(bindLifecycle())
                .subscribe(new DialogObserver<BaseResponseBean<List<CarPolicy>>>(v.getContext()) {
                    @Override
                    public void onNext(BaseResponseBean<List<CarPolicy>> bean) {
                        if (v == null) {
                            return;
                        }
                        ArrayList<CarPolicy> list = new ArrayList<>();
                        // A failed status or missing data gives an empty list rather than an
                        // error, so an attached view is always called with a non-null list.
                        if (bean.getStatus() == 200 && bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                        v.getcarPolicySuccess(list);
                    }
                });
    }

    /**
     * The departure time as the picker gives it ("yyyy-MM-dd HH:mm"); it is sent with seconds.
     * An empty text clears it.
     */
    public void setDepartureTime(String time) {
        // Both requests receive the same converted text. For example, a 16-character picker time
        // gets seconds appended, and a blank one sets both to an empty string.
        String t = toRequestTime(time);
        estimatePriceRequest.setDepartureTime(t);
        bookBookRequest.getRoute().setDepartureTime(t);
    }

    /**
     * "yyyy-MM-dd HH:mm" → "yyyy-MM-dd HH:mm:ss"; "" when empty or not a time.
     */
    public static String toRequestTime(String time) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        String t = time.trim();
        // Any 19-character text is taken as already carrying seconds and is returned without
        // parsing.
        if (t.length() == 19) {
            return t;
        }
        return TimeUtils.dateToFormat(t, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");
    }

    public void setStartAddress(SearchAddressBean start) {
        // A point of exactly 0,0 counts as none, so the coordinates are blanked while the title is
        // still sent. A null start blanks the title and the coordinates alike.
        boolean has = hasPoint(start);
        String lat = has ? format(start.getLatitude()) : "";
        String lng = has ? format(start.getLongitude()) : "";
        bookBookRequest.getRoute().setDepartAddress(start == null ? "" : start.getTitle());
        bookBookRequest.getRoute().setDepartSlat(lat);
        bookBookRequest.getRoute().setDepartSlng(lng);
        estimatePriceRequest.setSlat(lat);
        estimatePriceRequest.setSlng(lng);
    }

    public void setEndAddress(SearchAddressBean end) {
        boolean has = hasPoint(end);
        String lat = has ? format(end.getLatitude()) : "";
        String lng = has ? format(end.getLongitude()) : "";
        bookBookRequest.getRoute().setArriveAddress(end == null ? "" : end.getTitle());
        bookBookRequest.getRoute().setArriveSlat(lat);
        bookBookRequest.getRoute().setArriveSlng(lng);
        estimatePriceRequest.setElat(lat);
        estimatePriceRequest.setElng(lng);
    }

    private static boolean hasPoint(SearchAddressBean b) {
        // Only both coordinates at zero count as no point; latitude 0 with longitude 121.5 still
        // passes.
        return b != null && (b.getLatitude() != 0 || b.getLongitude() != 0);
    }

    private static String format(double d) {
        // Locale.US keeps a dot as the decimal mark whatever the device locale, and six places pad
        // or round the value; for example, 31.2304 becomes 31.230400.
        return String.format(java.util.Locale.US, "%.6f", d);
    }
}
