package player;

import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/**
 * The render view of the full-page players: a TextureView, so the video moves with its page.
 */
public final class RenderViewFactoryProvider {

    private RenderViewFactoryProvider() {
    }

    public static RenderViewFactory create() {
        return TextureRenderViewFactory.create();
    }
}
