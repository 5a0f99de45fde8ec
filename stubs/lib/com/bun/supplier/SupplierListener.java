package com.bun.supplier;

/**
 * Stand-in for the device-ID SDK's supplier listener, which no registry serves: a_2 uses it only as a
 * type.
 */
public interface SupplierListener {
}
