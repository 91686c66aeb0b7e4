package com.belvarex.common.util;

/**
 * Marks the adapter a BaseViewHolder reports to (set through setOnHolderChangeListener).
 */
public interface HolderChangeListener {
}
