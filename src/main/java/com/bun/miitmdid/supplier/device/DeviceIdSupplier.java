/*
 * Holds a context and four string fields, each starting empty, behind an IdSupplier whose methods
 * are all native, so their behaviour comes from native code.
 */
package com.bun.miitmdid.supplier.device;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;
import com.bun.miitmdid.utils.SupplierListener;

public class DeviceIdSupplier implements IdSupplier {
    private Context appContext;
    /**
     * The fields start as empty strings, not null, so a read before any assignment yields "".
     */
    private String idOne = "";
    private String idTwo = "";
    private String idThree = "";
    private String idFour = "";

    public DeviceIdSupplier(Context context) {
        // Stores the context exactly as passed; the constructor makes no other call.
        appContext = context;
    }

    // Accessors whose bodies live in native code.
    static native Context access$7700(DeviceIdSupplier supplier);

    /**
     * Static, so the instance is passed explicitly rather than as this.
     */
    static native String access$8000(DeviceIdSupplier supplier, String value);

    static native String access$8100(DeviceIdSupplier supplier);

    @Override
    public native String getOAID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();

    @Override
    public native String getUDID();

    @Override
    public native boolean b();

    @Override
    public native void shutDown();

    @Override
    public native void a(SupplierListener iSupplierListener);

    @Override
    public native boolean isSupported();
}
