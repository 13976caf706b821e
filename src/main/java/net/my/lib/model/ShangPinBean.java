/*
 * Carries one product's id, name, subtitle, price and pictures. It is Serializable, so it can be
 * passed whole where a serialized object is needed, and both the cart and home answers embed it.
 */
package net.my.lib.model;

import java.io.Serializable;
import java.util.List;

/** A product of the shop. */
public class ShangPinBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int shangPinDM;
    private String shangPinMC;
    /** subtitle */
    private String fuBiaoTi;
    private double shangPinJG;
    /** picture URLs; the first is the cover */
    private List<String> tuPian;

    public int getShangPinDM() {
        return shangPinDM;
    }

    public String getShangPinMC() {
        return shangPinMC;
    }

    public String getFuBiaoTi() {
        return fuBiaoTi;
    }

    public double getShangPinJG() {
        return shangPinJG;
    }

    public List<String> getTuPian() {
        // The list may be null or empty, so a caller that wants the cover must check before
        // reading index 0.
        return tuPian;
    }

    @Override
    public String toString() {
        // Leaves out the subtitle and pictures; LCartBean's row toString uses this output for its
        // shangPin part.
        return "ShangPin{" + shangPinDM + ", " + shangPinMC + ", " + shangPinJG + "}";
    }
}
