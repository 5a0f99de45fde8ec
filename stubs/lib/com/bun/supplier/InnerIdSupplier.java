package com.bun.supplier;

/**
 * Stand-in for the device-ID SDK's supplier interface, which no registry serves: the methods that
 * com.bun.miitmdid.c.d.a_2 overrides.
 */
public interface InnerIdSupplier {

    void a(SupplierListener listener);

    boolean a();

    String getOAID();

    String getUDID();

    String getVAID();

    String getAAID();

    boolean isSupported();

    void shutDown();
}
