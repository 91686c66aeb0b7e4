// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.widget.adapter;

/** A parameter type only; the stand-in passes null. */
public interface IViewProviderListener<T> {
}
