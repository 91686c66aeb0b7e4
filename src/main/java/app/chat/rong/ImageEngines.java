/*
 * Implements the picture selector's image loading with Glide through one eagerly created shared
 * instance; each call builds its request on Glide.with(context), so loads and pauses follow that
 * context.
 */
package app.chat.rong;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image loader the picture selector uses: Glide.
 */
public class ImageEngines implements ImageEngine {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final ImageEngines INSTANCE = new ImageEngines();

    private ImageEngines() {
    }

    public static ImageEngines getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override asks Glide to decode at maxWidth by maxHeight pixels instead of the view's
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // asBitmap decodes a still bitmap, so an animated source shows a single frame as the
        // cover.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
