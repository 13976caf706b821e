package com.velratro.tmc.server;

/**
 * The envelope every endpoint answers with: {status, msg, data}; status 200 is success.
 */
public final class Reply {

    public final int status;
    public final String msg;
    public final Object data;

    public Reply(int status, String msg, Object data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(200, "成功", data);
    }

    public static Failure fail(int status, String msg) {
        return new Failure(status, msg);
    }

    /** A refused call; the server answers it with its status and message and no data. */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public final int status;

        Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }
}
