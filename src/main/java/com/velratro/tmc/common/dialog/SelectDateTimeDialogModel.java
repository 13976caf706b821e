/*
 * Works out which hours and minutes a date-time picker may offer on the selected day, given
 * optional start and end bounds and extra predicates registered by callers. getHoursByRole filters
 * the 0–23 list into roleHours. getMinsByRole filters 0–59 into roleMins and reads roleHours at
 * hourSelectPosetion, so hours must be recomputed before minutes after any change to the day, hour
 * position or bounds. A bound only takes effect when its day-of-month equals that of days at
 * daySelectPosetion, and a bound of 0 disables its checks.
 */
package com.velratro.tmc.common.dialog;

import android.annotation.SuppressLint;
import android.util.Log;

import com.velratro.tmc.utils.blankj.TimeUtils;
import com.brilero.liubo.ifunction.Any;
import com.brilero.liubo.ifunction.IFunction;
import com.liubo.allforoneiolllkit.iolllfunction.Model;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 1。当开始时间改变时子时间的选择数据组需要改变
 */
public class SelectDateTimeDialogModel extends Model<SelectDateTimeDialogModel> {

    private static final String TAG = "SelectDateTimeDialogMod";

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Start and end bounds, formatted through TimeUtils.longToString. The default 0 means no bound
     * on that side.
     */
    private long startTime ;

    private long endTime ;

    public int getDaySelectPosetion() {
        return daySelectPosetion;
    }

    public void setDaySelectPosetion(int daySelectPosetion) {
        this.daySelectPosetion = daySelectPosetion;
    }

    public int getHourSelectPosetion() {
        return hourSelectPosetion;
    }

    public void setHourSelectPosetion(int hourSelectPosetion) {
        this.hourSelectPosetion = hourSelectPosetion;
    }

    public int getMinSelectPosetion() {
        return minSelectPosetion;
    }

    public void setMinSelectPosetion(int minSelectPosetion) {
        this.minSelectPosetion = minSelectPosetion;
    }

    /**
     * daySelectPosetion indexes days, while hourSelectPosetion indexes the filtered roleHours
     * rather than the full hours list.
     */
    private int daySelectPosetion ;

    private int hourSelectPosetion ;

    private int minSelectPosetion ;


    public Map<DateTimeType, IFunction.RunR<Integer, Boolean>> getRoleMap() {
        return roleMap;
    }

    public void setRoleMap(Map<DateTimeType, IFunction.RunR<Integer, Boolean>> roleMap) {
        this.roleMap = roleMap;
    }


    @SuppressLint("CheckResult")
    public ArrayList<Integer> getHoursByRole() {
        roleHours.clear();
        Log.i(TAG, "getHoursByRole: "+hours);
        // An hour survives the start-bound check, then the end-bound check, then the HOUR role.
        // For example, with start 14:50 on the selected day, 0–13 fail the hour test and 14 fails
        // the minute test, leaving 15–23. If days is empty or the position is out of range while a
        // bound is set, get throws inside the filter. The error goes to printStackTrace and the
        // list stays partial.
        Observable.fromIterable(hours)
                .filter(integer -> {
                    //只作用开始时间
                    if (frontierTimeHFilterForHours(true, integer, startTime)&&frontierTimeHFilterForMinsForHours(true, integer, startTime)) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .filter(integer -> {
                    //只作用结束时间
                    if (frontierTimeHFilterForHours(false, integer, endTime)) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .filter(this::hoursHFilter)
                .subscribe(roleHours::add, Throwable::printStackTrace);

        Log.i(TAG, "getHoursByRole: "+roleHours);
        return roleHours;

    }

    /**
     * Shared between getHoursByRole, which fills it, and frontierTimeHFilterForMins, which reads
     * the selected hour from it.
     */
    private ArrayList<Integer> roleHours = new ArrayList<>();

    /**
     * A time of 0 means unset and keeps every hour. For isStart, the hour equal to time's hour is
     * dropped when time's minute exceeds 49. For example, start 14:50 drops 14 and 14:49 keeps it.
     * This check applies only when time has the same day-of-month as the selected day.
     */
    private boolean frontierTimeHFilterForMinsForHours(boolean isStart, Integer integer, long time) {

        if(0==time){
            return true;
        }

        boolean isOver ;
        boolean hours ;

        hours = longToFormat(time, "HH")==integer && longToFormat(time, "dd") == longToFormat(days.get(daySelectPosetion), "dd");

        Log.i(TAG, "frontierTimeHFilterForMinsForHours: " + integer +"ee "+longToFormat(time, "HH"));

        if (hours) {
            isOver = startTimeHFilter(isStart,longToFormat(time, "mm"),49);
            Log.i(TAG, "frontierTimeHFilterForMins: " + "day: "+" hours: "+hours+" start "+isStart+" isOver"+ isOver);
            return isOver;
        } else {
            return true;
        }

    }
    /**
     * Keeps hour in when the bound's hour is ≤ in for a start bound, or ≥ in for an end bound. The
     * check applies only on the bound's day-of-month. For example, end 09:30 on that day keeps
     * 0–9. Only the day-of-month is compared, not the month.
     */
    private boolean frontierTimeHFilterForHours(boolean isStart, Integer in, long time) {

        if(0==time){
            return true;
        }


        boolean isOver ;
        boolean isSameDay ;

        Log.i(TAG, new StringBuilder().append(longToFormat(time, "dd") == longToFormat(days.get(daySelectPosetion), "dd")).append("frontierTimeHFilterForHours: ").append(TimeUtils.longToString(time, "dd-HH:mm")).append(" 、、").append(longToFormat(days.get(daySelectPosetion), "dd")).toString());

        isOver = startTimeHFilter(isStart,longToFormat(time, "HH"),in);

        Log.i(TAG, isOver +"frontierTimeHFilterForHours: " + longToFormat(time, "HH") +" ii " + in);

        isSameDay = longToFormat(time, "dd") == longToFormat(days.get(daySelectPosetion), "dd");

        if (isSameDay) {
            return isOver;
        } else {
            return true;
        }

    }

    /**
     * Keeps minute in against the bound's minute (≤ for start, ≥ for end) only when the bound
     * falls on the selected day and its hour equals roleHours at hourSelectPosetion. The size
     * check returns "not same hour" instead of indexing past roleHours. For example, start 14:20
     * with hour 14 selected keeps 20–59.
     */
    private boolean frontierTimeHFilterForMins(boolean isStart, Integer in, long time) {


        if(0==time){
            return true;
        }

        boolean isOver ;
        boolean isSameDay ;
        boolean isSameHour ;

        isSameDay = longToFormat(time, "dd") == longToFormat(days.get(daySelectPosetion), "dd");

        isSameHour = roleHours.size()>hourSelectPosetion&&(longToFormat(time, "HH") == roleHours.get(hourSelectPosetion));

        isOver = startTimeHFilter(isStart,longToFormat(time, "mm"),in);

        if (isSameDay && isSameHour) {
            return isOver;
        } else {
            return true;
        }


    }

    /**
     * Formats time with the pattern and parses it to an int. For example, 14:05 gives 14 for "HH"
     * and 5 for "mm". A non-numeric pattern would throw NumberFormatException.
     */
    private int longToFormat(long time, String format) {
        return Integer.valueOf(TimeUtils.longToString(time, format));
    }

    /**
     * Compares two timestamps after formatting both with the same pattern. A time of 0 keeps the
     * value.
     */
    private boolean startTimeHFilter(boolean isStart,long time,long otherTime,String format) {
        if(0!=time){
            return startTimeHFilter(isStart, Integer.valueOf(TimeUtils.longToString(time,format)), Integer.valueOf(TimeUtils.longToString(otherTime,format)));
        }else {
            return true;
        }
    }

    public ArrayList<Integer> getHours() {
        return hours;
    }

    public ArrayList<Long> getDays() {
        return days;
    }

    public ArrayList<Integer> getMins() {
        return mins;
    }

    /**
     * The full hour range 0–23 that getHoursByRole filters, unless replaced through setHours.
     */
    private ArrayList<Integer> hours = new ArrayList<Integer>() {
        {
            for (int i = 0; i < 24; i++) {
                add(i);
            }
        }
    };
    private ArrayList<Long> roleDays = new ArrayList<>();
    private ArrayList<Integer> roleMins = new ArrayList<>();

    @SuppressLint("CheckResult")
    public ArrayList<Integer> getMinsByRole() {
        roleMins.clear();
        Observable.fromIterable(mins)
                .filter(integer -> {
                    //只作用开始时间
                    if (frontierTimeHFilterForMins(true, integer, startTime)) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .filter(integer -> {
                    //只作用结束时间
                    if (frontierTimeHFilterForMins(false, integer, endTime)) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .filter(this::minHFilter)
                .subscribe(roleMins::add, Throwable::printStackTrace);

        Log.i(TAG, "getMinsByRole: "+roleMins);
        return roleMins;
    }

    /**
     * Applies the MIN role if one was registered. The fallback lambda given to whenNull accepts
     * every minute.
     */
    private boolean minHFilter(Integer integer) {
        return Any.ins(roleMap.get(DateTimeType.MIN))
                .whenNull(() -> (Integer t) -> true)
                .it
                .run(integer);
    }

    public enum DateTimeType {
        DAY, HOUR, MIN
    }

    /**
     * Extra predicates per column, added with setRole. A later setRole for the same type replaces
     * the earlier one.
     */
    private Map<DateTimeType, IFunction.RunR<Integer, Boolean>> roleMap = new HashMap<>();

    public void setRole(DateTimeType dateTimeType, IFunction.RunR<Integer, Boolean> run) {
        roleMap.put(dateTimeType, run);
    }


    /**
     * Same as minHFilter but for the HOUR role. Without a registered role, every hour passes.
     */
    private boolean hoursHFilter(Integer integer) {
        return Any.ins(roleMap.get(DateTimeType.HOUR))
                .whenNull(() -> (Integer t) -> true)
                .it
                .run(integer);
    }

    public void setHours(ArrayList<Integer> hours) {
        this.hours = hours;
    }

    public void setDays(ArrayList<Long> days) {
        this.days = days;
    }

    public void setMins(ArrayList<Integer> mins) {
        this.mins = mins;
    }

    /**
     * Empty until setDays is called. Any filter run with a nonzero bound reads days at
     * daySelectPosetion.
     */
    private ArrayList<Long> days = new ArrayList<>();
    private ArrayList<Integer> mins = new ArrayList<Integer>() {
        {
            // Holds 0 through 59, which is 60 entries.
            for (int i = 0; i < 60; i++) {
                add(i);
            }
        }
    };

    public ArrayList<Integer> getRoleHours() {
        return roleHours;
    }

    public void setRoleHours(ArrayList<Integer> roleHours) {
        this.roleHours = roleHours;
    }

    public ArrayList<Long> getRoleDays() {
        return roleDays;
    }

    public void setRoleDays(ArrayList<Long> roleDays) {
        this.roleDays = roleDays;
    }

    public ArrayList<Integer> getRoleMins() {
        return roleMins;
    }

    public void setRoleMins(ArrayList<Integer> roleMins) {
        this.roleMins = roleMins;
    }

    /**
     *
     * @param is 是否是开始时间
     * @param target 判断的目标时间
     */
    private boolean startTimeHFilter(boolean is, int target, int target_other_time) {
        if (is) {
            return target <= target_other_time;
        } else {
            return target >= target_other_time;
        }
    }


}
