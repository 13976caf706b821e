package net.my.lib.ui;

/**
 * Told the cart's new count and total (text) when a row changes them.
 */
public interface CartChange {
    void change(int sl, String spjg);
}
