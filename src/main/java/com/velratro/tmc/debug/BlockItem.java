/*
 * An empty marker type; BlockItemViewBinder renders its instances as a fixed layout.
 */
package com.velratro.tmc.debug;

public class BlockItem {
}
