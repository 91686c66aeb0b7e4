package app.image.util;

import androidx.collection.ArrayMap;

/**
 * The options' map.
 */
public class ExtendedArrayMap<K, V> extends ArrayMap<K, V> {
}
