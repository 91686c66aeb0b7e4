/*
 * Names a configuration value by a string key. It carries a default value and an Updater that
 * writes the key and a chosen value into a disk cache digest. Equality and hash use the key alone,
 * so two options with the same key but different defaults count as the same map key.
 */
package app.image.option;

import java.security.MessageDigest;

import app.image.util.Preconditions;

public final class Option {
    /**
     * Writes nothing, so options made by ofKey or ofKeyValue leave the digest unchanged.
     */
    public static final Updater EMPTY_UPDATER = new Updater() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    /**
     * Encoded lazily with Key.CHARSET. It is volatile, so other threads see the array once it is
     * set; concurrent first calls may each encode it, producing equal arrays.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final Updater updater;

    public interface Updater {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }

    public Option(String key, Object value, Updater updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = (Updater) Preconditions.checkNotNull(updater);
    }

    public final byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(Key.CHARSET);
        }
        return this.keyBytes;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Option) {
            return this.key.equals(((Option) object).key);
        }
        return false;
    }

    public static Option of(String key, Object value, Updater updater) {
        return new Option(key, value, updater);
    }

    public static Updater getEmptyUpdater() {
        return EMPTY_UPDATER;
    }

    public static Option ofKey(String key) {
        return new Option(key, null, getEmptyUpdater());
    }

    public static Option ofKeyValue(String key, Object value) {
        return new Option(key, value, getEmptyUpdater());
    }

    public Object getValue() {
        return this.value;
    }

    public void update(Object value, MessageDigest messageDigest) {
        this.updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
