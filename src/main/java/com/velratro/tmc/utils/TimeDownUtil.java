/*
 * Runs countdowns on Android's CountDownTimer and reports progress through one of two callback
 * interfaces. Each start overload builds a timer into the shared mTimer field. It then either
 * calls onFinish at once when the stamp is outside its window, or starts that timer. onDestroy
 * cancels whichever timer was stored last. dateToStamp separately turns a formatted date plus
 * seven days into milliseconds remaining.
 */
package com.velratro.tmc.utils;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.my.lib.constant.CountDownUtil;

public class TimeDownUtil {

    private CountDownTimer mTimer;
    private int interval = 1000;


    /**
     * 根据时间戳计算倒计时并回调
     */
    public void start(long seconds, int hours, int interval, OnCountDownNewCallBack callBack) {
        // A stamp whose decimal form is exactly 13 digits is taken as milliseconds and kept; any
        // other length is multiplied by hours.
        if (String.valueOf(seconds).length() != 13)
            seconds *= hours;
        long currentTimeStamp = seconds;
        long intervals = interval;
        long time = System.currentTimeMillis();
        // This timer runs 5000 ms with 1000 ms ticks whatever stamp or interval was passed.
        mTimer = getNewTimer(5000l, 1000, callBack);
        // Finishes at once when now is more than interval ms from the stamp in either direction;
        // e.g. interval 3000 and a stamp 5000 ms old gives onFinish.
        if (Math.abs(time - currentTimeStamp) > intervals) {
            if (callBack != null)
                callBack.onFinish();
        } else {
            mTimer.start();
        }
    }

    /**
     * 根据时间戳计算倒计时并回调
     */
    public void start(long currentTimeStamp, int date, CountDownUtil.OnCountDownCallBack callBack) {
        // The window is date seconds expressed in milliseconds, e.g. date 60 gives 60000.
        long intervals = date * interval;
        // A 10-digit seconds stamp becomes milliseconds, e.g. 1234567890 becomes 1234567890000.
        if (String.valueOf(currentTimeStamp).length() != 13)
            currentTimeStamp *= interval;

        long endTime = currentTimeStamp + intervals;
        long time = System.currentTimeMillis();
        mTimer = getTimer(endTime - time, interval, callBack);
        // With date 60 and a stamp 90 s old, 90000 > 60000, so onFinish fires without starting the
        // timer.
        if (Math.abs(time - currentTimeStamp) > intervals) {
            if (callBack != null)
                callBack.onFinish();
        } else {
            mTimer.start();
        }
    }


    /**
     * 判断是否超过有效期
     *
     * @param currentTimeStamp //有效期截止时间戳
     */

    public void start(long currentTimeStamp, CountDownUtil.OnCountDownCallBack callBack) {
        // Here the stamp is already the deadline in milliseconds; no 13-digit conversion is
        // applied.
        long time = System.currentTimeMillis();
        mTimer = getTimer(currentTimeStamp - time, interval, callBack);
        if (currentTimeStamp < time) {
            if (callBack != null)
                callBack.onFinish();
        } else {
            mTimer.start();
        }
    }


    private CountDownTimer getNewTimer(long timer, long interval, OnCountDownNewCallBack callBack) {
        return new CountDownTimer(timer, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                System.out.println("mmmmmmm" + millisUntilFinished);
                // This callback is used without a null check, so callBack must be non-null.
                callBack.onProcess(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        };
    }


    private CountDownTimer getTimer(long timer, long interval, CountDownUtil.OnCountDownCallBack callBack) {
        return new CountDownTimer(timer, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Despite its name this holds whole minutes: ms / 1000 gives seconds, then / 60;
                // e.g. 3723000 ms gives 3723 s, so 62 minutes and 3 seconds.
                int allHours = (int) (millisUntilFinished / interval / 60);
                int remainSec = (int) (millisUntilFinished / interval % 60);

                int day = 0;
                int hour = 0;
                int minute = 0;
                int second = 0;

                minute = allHours;
                second = remainSec;

                // Continuing the example, 62 minutes becomes hour 1, minute 2.
                if (minute >= 60) {
                    hour = minute / 60;
                    minute = minute % 60;
                }

                // Hours of 24 or more roll into days the same way, e.g. 50 hours gives day 2, hour
                // 2.
                if (hour >= 24) {
                    day = hour / 24;
                    hour = hour % 24;
                }

                if (callBack != null)
                    callBack.onProcess(day, hour, minute, second);
            }

            @Override
            public void onFinish() {
                if (callBack != null)
                    callBack.onFinish();
            }
        };
    }

    /**
     * Parses the text in the default time zone, adds seven days (604800000 ms) and returns the
     * milliseconds left until then as text, negative once passed; text not matching the pattern
     * throws ParseException.
     */
    public static String dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime() + 7 * 24 * 60 * 60 * 1000l;
        time = String.valueOf(ts - System.currentTimeMillis());
        return time;

    }


    /**
     * 销毁计时器，页面销毁时若不销毁，此任务依然执行
     */
    public void onDestroy() {
          /*
        销毁计时器
         */
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the field makes a second onDestroy call do nothing.
            mTimer = null;
        }
    }




    /**
     * Receives raw milliseconds remaining instead of the day/hour/minute/second split used by the
     * other callback type.
     */
    public interface OnCountDownNewCallBack {

        /**
         * updateUI with remainTime
         *
         * @param remainTime
         */
        void onProcess(long remainTime);

        /**
         * called when countDown finish
         */
        void onFinish();
    }
}
