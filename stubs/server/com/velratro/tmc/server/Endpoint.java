package com.velratro.tmc.server;

/**
 * One path of the replacement backend: computes the reply to a call from its data and the store.
 * Throw Reply.fail(status, msg) for a refused call.
 */
public interface Endpoint {
    Reply handle(Call call);
}
