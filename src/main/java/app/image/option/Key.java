package app.image.option;

/**
 * A part of a disk cache key: Glide's key type under the name this package uses.
 */
public interface Key extends com.bumptech.glide.load.Key {
}
