/*
 * Contract that tests whether a source is decodable and decodes it into a sized Resource.
 */
package app.image.option;

import app.image.resource.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    Resource decode(Object source, int width, int height, Options options) throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}
