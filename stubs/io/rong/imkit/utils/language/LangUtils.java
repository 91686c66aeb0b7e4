// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.utils.language;

public class LangUtils {
    public enum RCLocale { LOCALE_CHINA, LOCALE_US }
}
