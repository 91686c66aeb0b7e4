package com.belvarex.common.util;

/**
 * Checks a list page's set-up before its refresh is wired.
 */
public class LoadHelper {

    public static void apply(AdapterBuilder config) {
        if (config == null) {
            throw new IllegalStateException("The page's AdapterBuilder must be set before setupRefresh()");
        }
    }
}
