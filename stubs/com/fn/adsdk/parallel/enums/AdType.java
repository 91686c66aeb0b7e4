// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.parallel.enums;

/** The ad platform of an FNPlatData (no constants are used by the app). */
public enum AdType {
}
