package net.my.lib.constant;

import android.os.CountDownTimer;

/**
 * Counts down to a moment and reports the time left each second as days, hours, minutes and
 * seconds.
 */
public class CountDownUtil {

    private CountDownTimer timer;

    /** Starts counting down millisLeft; stops any count already running. */
    public void start(long millisLeft, final OnCountDownCallBack callBack) {
        cancel();
        if (millisLeft <= 0) {
            callBack.onFinish();
            return;
        }
        timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                callBack.onProcess((int) (seconds / 86400), (int) (seconds % 86400 / 3600),
                        (int) (seconds % 3600 / 60), (int) (seconds % 60));
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface OnCountDownCallBack {
        void onProcess(int day, int hour, int minute, int second);

        void onFinish();
    }
}
