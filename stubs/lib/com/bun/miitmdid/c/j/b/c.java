package com.bun.miitmdid.c.j.b;

/**
 * Stand-in for a class of the device-ID SDK, which no registry serves: b uses it only as a field type.
 */
public class c {
}
