/*
 * Keeps process-wide state in static fields and exposes operations whose bodies are all native, so
 * the Java class only fixes the signatures and fields that the native library binds to. The
 * private constructor stops outside code from creating instances, and the static a(Context)
 * returns one.
 */
package com.bun.miitmdid.c.j.b;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.bun.miitmdid.c.d.a_2;

// Class, field and method names are bound by the native library and must not change.
public class b {

    private static a_2 d;
    /**
     * This is the only static field initialized at class load; every other one starts as null or
     * false.
     */
    private static Object h = new Object();
    private static b c;
    private static Context a;
    private static HandlerThread i;
    private static Handler j;
    private static boolean b;
    private static c e;
    private static c f;
    private static c g;
    private static String k;
    private static String l;
    private static String m;
    private static String n;

    private b() {
    }

    public static native b a(Context context);

    public native boolean b();

    private native void b(int code, String message);

    private static native void a(Context context, int code, String message);

    public native void a(int code, String message);

    private static native void f();

    public native String a(String key);

    public static native String a(String key, String defaultValue);

    public static native void e();

    public native String a();

    public native String b(String key);

    static native a_2 access$4700();

    static native String access$4800(String value);

    static native Object access$6500();
}
