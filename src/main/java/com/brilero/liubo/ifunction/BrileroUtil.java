package com.brilero.liubo.ifunction;

public class BrileroUtil {

    /** Runs run with t and returns its result, so a value can be checked inside one expression. */
    public static <T, R> R runR(T t, IFunction.RunR<T, R> run) {
        return run.run(t);
    }
}
