package com.brilero.liubo.ifunction;

/**
 * Small function types used across the app in place of java.util.function (which old Android
 * versions lack). Each nested interface has one method, so lambdas and Kotlin SAM constructors
 * work with all of them.
 */
public interface IFunction {

    /** Takes a value and returns nothing. */
    interface Run<T> {
        void run(T t);
    }

    /** Takes a value and returns a result. */
    interface RunR<T, R> {
        R run(T t);
    }

    /** Takes a value and returns a value of the same type (often the same object, changed). */
    interface Apply<T> {
        T apply(T t);
    }

    /** Takes nothing and returns nothing. */
    interface NullRun {
        void run();
    }

    /** Takes nothing and returns a value (a supplier). */
    interface NullRunR<R> {
        R run();
    }
}
