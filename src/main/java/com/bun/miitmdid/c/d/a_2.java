/*
 * Supplies device identifiers through the InnerIdSupplier interface, and every method except the
 * constructor is implemented in the native library. The Java side only holds the context given at
 * construction and the state fields, which start as false and as empty strings.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

// Class, field and method names are bound by the native library and must not change.
public class a_2 implements InnerIdSupplier {

    private SupplierListener f;
    private boolean e = false;
    private String b = "";
    private String c = "";
    private String d = "";
    private Context a;

    /**
     * Stores the context as given; a null context is not rejected here.
     */
    public a_2(Context context) {
        this.a = context;
    }

    static native Context access$4700(a_2 supplier);

    static native String access$4800(a_2 supplier, String value);

    static native void access$6500(a_2 supplier);

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native boolean a();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();

    private native void b();
}
