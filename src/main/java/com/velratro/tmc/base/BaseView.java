package com.velratro.tmc.base;

/**
 * Marker base of the view contracts in Contract (ResetPswView, SendNewPswView).
 */
public interface BaseView {
}
