package com.brilero.liubo.ifunction;

/**
 * Holds one value and chains null checks on it:
 * {@code Any.ins(x).whenNull(() -> fallback).whenNotNull(v -> change(v)).it}.
 */
public class Any<T> {
    /** The current value; null when the chain has none. */
    public T it;

    private Any(T it) {
        this.it = it;
    }

    public static <T> Any<T> ins(T it) {
        return new Any<>(it);
    }

    /** Replaces a null value with the supplier's result. A non-null value is kept. */
    public Any<T> whenNull(IFunction.NullRunR<T> supplier) {
        if (it == null) {
            it = supplier.run();
        }
        return this;
    }

    /** Maps a non-null value through run. A null value stays null and run is not called. */
    public <R> Any<R> whenNotNull(IFunction.RunR<T, R> run) {
        return new Any<>(it == null ? null : run.run(it));
    }

    /** The supplier's result when value is null or "", otherwise value itself. */
    public static String whenEmpty(String value, IFunction.NullRunR<String> supplier) {
        if (value == null || value.isEmpty()) {
            return supplier.run();
        }
        return value;
    }

    /** Runs run with value when it is neither null nor "". */
    public static void whenNotEmpty(String value, IFunction.Run<String> run) {
        if (value != null && !value.isEmpty()) {
            run.run(value);
        }
    }
}
