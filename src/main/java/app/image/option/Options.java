/*
 * Holds option-to-value pairs that act as one cache key. Equality, hash and digest updates all
 * come from the entries.
 */
package app.image.option;

import androidx.collection.ArrayMap;

import java.security.MessageDigest;

import app.image.util.ExtendedArrayMap;

public final class Options implements Key {
    public final ArrayMap entries = new ExtendedArrayMap();

    @Override
    public boolean equals(Object object) {
        if (object instanceof Options) {
            return entries.equals(((Options) object).entries);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each entry feeds its Option's updater with the stored value, in map index order.
        for (int i = 0; i < entries.size(); i++) {
            updateEntry((Option) entries.keyAt(i), entries.valueAt(i), messageDigest);
        }
    }

    public static void updateEntry(Option option, Object value, MessageDigest messageDigest) {
        option.update(value, messageDigest);
    }

    /**
     * Returns the stored value when present, otherwise the option's default, which is null for
     * options made by ofKey.
     */
    public Object get(Option option) {
        return entries.containsKey(option)
                ? entries.get(option)
                : option.getValue();
    }

    /**
     * Copies every entry of the other Options in; an existing entry with an equal key is
     * overwritten.
     */
    public void putAll(Options options) {
        entries.putAll((androidx.collection.SimpleArrayMap) options.entries);
    }

    public Options put(Option option, Object value) {
        entries.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + entries + "}";
    }
}
