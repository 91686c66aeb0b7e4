package app.image.resource;

/**
 * A decoded image resource: Glide's resource type under the name the image options use.
 */
public interface Resource<Z> extends com.bumptech.glide.load.engine.Resource<Z> {
}
