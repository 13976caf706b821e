/*
 * Integer ids for data-binding variables: _all is 0 and self is 1.
 */
package net.my.lib;

public class BR {
    public static final int _all = 0;
    public static final int self = 1;
}
