// Stand-in for the fn ad SDK (not served here): only the members this app calls.
package com.fn.adsdk.parallel.listener;

import com.anythink.china.api.ATAppDownloadListener;

/** Hears app downloads started from an ad (no members are used). */
public interface FNDownloadListener extends ATAppDownloadListener {
}
