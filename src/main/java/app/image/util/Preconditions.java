package app.image.util;

/**
 * Argument checks of the image options, on Glide's.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static String checkNotEmpty(String string) {
        return com.bumptech.glide.util.Preconditions.checkNotEmpty(string);
    }

    public static <T> T checkNotNull(T arg) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(arg);
    }
}
