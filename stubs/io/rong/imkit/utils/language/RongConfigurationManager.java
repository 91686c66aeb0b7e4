// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.utils.language;

import android.content.Context;

/** The stand-in's own texts are fixed; the locale is only remembered. */
public class RongConfigurationManager {
    static final RongConfigurationManager INSTANCE = new RongConfigurationManager();
    LangUtils.RCLocale locale = LangUtils.RCLocale.LOCALE_CHINA;

    public static RongConfigurationManager getInstance() { return INSTANCE; }

    public void switchLocale(LangUtils.RCLocale l, Context context) { locale = l; }

    public Context getConfigurationContext(Context context) { return context; }
}
