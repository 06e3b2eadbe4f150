package com.peltavio.unbox.utils;

/**
 * Utility class for using Logging
 */
public class LogUtil {

    /**
     * Shared tag passed to every android.util.Log call in the app.
     */
    public final static String Tag = "UnBoxApp";

}
