// Stand-in for the MSA device-id SDK's SupplierListener (com.bun.miitmdid), which is shipped only as a vendor aar.
package com.bun.miitmdid.utils;

/**
 * Handed to IdSupplier.a(..); nothing in the app implements or calls it back.
 */
public interface SupplierListener {
}
