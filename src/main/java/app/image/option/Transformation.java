/*
 * A Key that maps a Resource to another Resource for a target size.
 */
package app.image.option;

import android.content.Context;

import app.image.resource.Resource;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int width, int height);
}
