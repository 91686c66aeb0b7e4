package com.belvarex.common.util;

/**
 * Marks the screen a MultiTypeAdapter reports loading to (set through setLoadListener).
 */
public interface LoadListener {
}
