package com.velratro.tmc.usecar.pages.cancelreason;

/**
 * A list row that can be the one chosen.
 */
public interface SelectModel {
    void setSelect(boolean select);
}
