package com.brilero.liubo.ifunction;

/**
 * Like {@link Any}, but only runs code: {@code AnyRun.ins(x).whenNull(() -> a()).whenNotNull(v -> b(v))}.
 * The value never changes, so each branch sees the value given to ins.
 */
public class AnyRun<T> {
    private final T it;

    private AnyRun(T it) {
        this.it = it;
    }

    public static <T> AnyRun<T> ins(T it) {
        return new AnyRun<>(it);
    }

    /** Runs run when the value is null. */
    public AnyRun<T> whenNull(IFunction.NullRun run) {
        if (it == null) {
            run.run();
        }
        return this;
    }

    /** Runs run with the value when it is not null. */
    public AnyRun<T> whenNotNull(NotNullRun<T> run) {
        if (it != null) {
            run.run(it);
        }
        return this;
    }

    /**
     * Same as {@link #whenNotNull(NotNullRun)} for a block that returns something; the result is
     * ignored.
     */
    public AnyRun<T> whenNotNull(IFunction.Apply<T> run) {
        if (it != null) {
            run.apply(it);
        }
        return this;
    }

    /**
     * The no-result form. It extends Apply so that javac prefers it for a lambda that fits both
     * overloads (such as {@code v -> voidCall(v)}).
     */
    public interface NotNullRun<T> extends IFunction.Apply<T> {
        void run(T t);

        @Override
        default T apply(T t) {
            run(t);
            return t;
        }
    }
}
