package com.velratro.tmc.usecar.pages.orderdetail;

/**
 * The view flags of CarOrderDetailActivityMVI under the name its status code uses: the same flags and render as
 * CarOrderDetailActViewStatus.
 */
public class CarOrderDetailViewStatus extends CarOrderDetailActViewStatus {
}
