package com.velratro.tmc.common.viewbinder;

/**
 * An empty banner cell (a blank page of a banner strip).
 */
public class BannerItem {
}
