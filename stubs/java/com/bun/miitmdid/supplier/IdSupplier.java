// Stand-in for the MSA device-id SDK's IdSupplier (com.bun.miitmdid), which is shipped only as a vendor aar.
package com.bun.miitmdid.supplier;

import com.bun.miitmdid.utils.SupplierListener;

/**
 * What a device-id supplier answers; DeviceIdSupplier implements it.
 */
public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();

    String getUDID();

    boolean b();

    void shutDown();

    void a(SupplierListener listener);

    boolean isSupported();
}
