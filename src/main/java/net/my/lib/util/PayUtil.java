package net.my.lib.util;

/**
 * Process-wide payment state: isLibPay is set while a WeChat payment of the shop is under way, so
 * that the WeChat answer can be told apart from the app's own payments.
 */
public enum PayUtil {
    INS;

    public boolean isLibPay;
}
