// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.manager;

/** No voice messages here; only the sampling-rate setting the app passes. */
public class AudioRecordManager {
    public enum SamplingRate { RC_SAMPLE_RATE_8000, RC_SAMPLE_RATE_16000 }
}
