/*
 * Holds the choices for a day, hour and minute picker and works out which hour and minute values
 * it may show. getHoursByRole and getMinsByRole pass the fixed lists through RxJava filters: a
 * lower bound from startTime, then an upper bound from endTime, then an optional predicate from
 * roleMap. A bound only trims values on its own day (and, for minutes, its own hour), so the
 * filters read the chosen day from days and the chosen hour from roleHours through the stored
 * positions. getHoursByRole therefore has to refill roleHours before getMinsByRole reads
 * hourSelectPosetion from it.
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

public class SelectDateTimeDialogModelCopy extends Model<SelectDateTimeDialogModelCopy> {

    private static final String TAG = "SelectDateTimeDialogMod";
    /**
     * Lower bound as a timestamp in milliseconds; 0 switches the start bound off in both filters.
     */
    private long startTime;
    /**
     * Upper bound in the same units; 0 likewise switches it off.
     */
    private long endTime;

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
     * Keys for roleMap; the filters in this class read only HOUR and MIN.
     */
    public enum DateTimeType {
        DAY,
        HOUR,
        MIN
    }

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
     * Index into days of the chosen day; the bound filters call days.get with it.
     */
    private int daySelectPosetion;
    /**
     * Index into roleHours, not hours; the minute filter compares the bound's hour with
     * roleHours.get of this index.
     */
    private int hourSelectPosetion;
    private int minSelectPosetion;

    //数据
    private ArrayList<Integer> hours = new ArrayList<Integer>() {{
        for (int i = 0 ; i < 24 ; i++) add(i);
    }};
    /**
     * Output of getHoursByRole; each call clears and refills this same list object, so a caller
     * holding it sees the new contents.
     */
    private ArrayList<Integer> roleHours = new ArrayList<>();
    private ArrayList<Long> roleDays = new ArrayList<>();
    private ArrayList<Integer> roleMins = new ArrayList<>();

    private ArrayList<Long> days = new ArrayList<>();
    private ArrayList<Integer> mins = new ArrayList<Integer>() {{
        // Values 0 through 90, 91 entries.
        for (int i = 0 ; i < 91 ; i++) add(i);
    }};
    ;
    /**
     * Optional extra predicate for each type, applied after the time bounds; a type with no entry
     * lets every value through.
     */
    private Map<DateTimeType, IFunction.RunR<Integer, Boolean>> roleMap = new HashMap<>();

    public Map<DateTimeType, IFunction.RunR<Integer, Boolean>> getRoleMap() {
        return roleMap;
    }

    /**
     * Replaces the whole map, dropping roles added earlier with setRole.
     */
    public void setRoleMap(Map<DateTimeType, IFunction.RunR<Integer, Boolean>> roleMap) {
        this.roleMap = roleMap;
    }

    @SuppressLint("CheckResult")
    public ArrayList<Integer> getHoursByRole() {
        roleHours.clear();
        // fromIterable with no scheduler runs the chain on the calling thread, so roleHours is
        // complete on return. Example: startTime at 14:20 on the chosen day and endTime 0 keeps 14
        // to 23. An error in a filter is printed and leaves only the values added so far.
        Observable
                .fromIterable(hours)
                .filter(i -> frontierTimeHFilterForHours(true, i, startTime))
                .filter(i -> frontierTimeHFilterForHours(false, i, endTime))
                .filter(this::hoursHFilter)
                .subscribe(roleHours::add, Throwable::printStackTrace);
        Log.i(TAG, "getHoursByRole: " + roleHours);
        return roleHours;
    }


    //选择日期只筛选 天max
    private boolean frontierTimeHFilterForHours(boolean isStartTime, Integer integer, long frontierTime) {
        if (0 == frontierTime) return true;
        Log.i(TAG, "frontierTimeHFilterForHours: " + longToFormat(frontierTime, "dd") + " 、、" + longToFormat(days.get(daySelectPosetion), "dd"));
        // The full date is compared, so a bound applies only on its own day. days must hold
        // daySelectPosetion, or this throws.
        if (longToFormat(frontierTime, "yyyyMMdd") == longToFormat(days.get(daySelectPosetion), "yyyyMMdd")) {
            // Only the bound's hour is compared, so on its day the bound's own hour stays
            // selectable even when its minutes have passed.
            return startTimeHFilter(isStartTime, longToFormat(frontierTime, "HH"), integer);
        }
        return true;
    }


    //选择日期和小时后，只在天和小时都相同时筛选分钟
    private boolean frontierTimeHFilterForMins(boolean isStartTime, Integer integer, long frontierTime) {
        Log.i(TAG, "frontierTimeHFilterForMins: " + TimeUtils.longToString(frontierTime,"yyyy-MM-dd HH:mm") + "】、、、、integer" + integer);
        if (0 == frontierTime) return true;
        //小时和天相同才筛选
        boolean day = longToFormat(frontierTime, "yyyyMMdd") == longToFormat(days.get(daySelectPosetion), "yyyyMMdd");
        // Reads the hour by position from roleHours, so getHoursByRole must have filled it and the
        // position must lie inside it; otherwise the exception goes to onError and ends the minute
        // list.
        boolean hours = longToFormat(frontierTime, "HH") == roleHours.get(hourSelectPosetion);
        // Computed on every call but used only when day and hour match. Example: start bound 14:30
        // with hour 14 chosen on that day lets minutes 30 through 90 pass.
        boolean isOver = startTimeHFilter(isStartTime, longToFormat(frontierTime, "mm"), integer);

        Log.i(TAG, "frontierTimeHFilterForMins: day:" + day + " hours: " + hours + " start " + isStartTime +  " isOver" + isOver );

        if (day && hours) {
            return isOver;
        }

        return true;
    }

    /**
     * Formats millis with the pattern and parses the digits as an int; "yyyyMMdd" gives an
     * eight-digit day number, so equal results mean the same calendar day.
     */
    private int longToFormat(long millis, String format) {
        return Integer.valueOf(TimeUtils.longToString(millis, format));
    }

    /**
     * Overload that formats both timestamps with one pattern before comparing; a zero bound passes
     * everything.
     */
    private boolean startTimeHFilter(boolean isStartTime, long frontierTime, long curTime, String format) {
        if (0 == frontierTime) return true;
        return startTimeHFilter(isStartTime,
                Integer.valueOf(TimeUtils.longToString(frontierTime, format)),
                Integer.valueOf(TimeUtils.longToString(curTime, format)));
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


    @SuppressLint("CheckResult")
    public ArrayList<Integer> getMinsByRole() {
        // Same pipeline as getHoursByRole, run over mins with the day-and-hour bound filters and
        // the MIN role.
        roleMins.clear();
        Observable
                .fromIterable(mins)
                .filter(i -> frontierTimeHFilterForMins(true, i, startTime))
                .filter(i -> frontierTimeHFilterForMins(false, i, endTime))
                .filter(this::minHFilter)
                .subscribe(roleMins::add, Throwable::printStackTrace);
        Log.i(TAG, "getMinsByRole: " + roleMins);
        return roleMins;
    }

    private boolean minHFilter(Integer o) {
        // Uses an accept-all predicate when no MIN role is registered, and casts the role's result
        // to Boolean.
        return (Boolean) ((IFunction.RunR) Any.ins(roleMap.get(DateTimeType.MIN)).whenNull(() -> i -> true).it).run(o);
    }


    public void setRole(DateTimeType dateTimeType, IFunction.RunR<Integer, Boolean> int2boolean) {
        // A second call for the same type replaces the earlier predicate.
        roleMap.put(dateTimeType, int2boolean);
    }

    private boolean hoursHFilter(Integer o) {
        return (Boolean) ((IFunction.RunR) Any.ins(roleMap.get(DateTimeType.HOUR)).whenNull(() -> i -> true).it).run(o);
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

    private boolean startTimeHFilter(boolean isStartTime, int frontierTime, int curTime) {
        // A start bound keeps values at or after it and an end bound keeps values at or before it;
        // bound 14 keeps 14 on either side.
        return isStartTime ? frontierTime <= curTime : frontierTime >= curTime;
    }
}
