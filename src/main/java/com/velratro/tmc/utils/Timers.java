package com.velratro.tmc.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Rx timers that deliver on the main thread. */
public class Timers {

    /** 0, 1, 2, ... every periodMs milliseconds (the first at once), until disposed. */
    public static Observable<Integer> forever(int periodMs) {
        return Observable.interval(0, periodMs, TimeUnit.MILLISECONDS)
                .map(Long::intValue)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The seconds left, once a second: seconds, seconds - 1, ..., 0, then complete. */
    public static Observable<Integer> countdown(int seconds) {
        int total = Math.max(seconds, 0);
        return Observable.intervalRange(0, total + 1, 0, 1, TimeUnit.SECONDS)
                .map(i -> total - i.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
