package com.velratro.tmc.utils.interfaces;

/**
 * The same debounced click listener as com.velratro.tmc.utils.OnMultiTypeListener, under the
 * name the interfaces package's callers (ActionBtn, the car fragments) import.
 */
public abstract class OnMultiTypeListener extends com.velratro.tmc.utils.OnMultiTypeListener {
}
