/*
 * Chains transformations in order, each one receiving the previous one's output. Two chains are
 * equal only when they hold equal transformations in the same order.
 */
package app.image.option;

import android.content.Context;

import app.image.resource.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class MultiTransformation implements Transformation {
    public final Collection transformations;

    public MultiTransformation(Transformation... transformationArr) {
        // An empty chain is rejected, so transform always runs at least one step.
        if (transformationArr.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformationArr);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof MultiTransformation) {
            return transformations.equals(((MultiTransformation) object).transformations);
        }
        return false;
    }

    @Override
    public Resource transform(Context context, Resource resource, int width, int height) {
        Iterator iterator = transformations.iterator();
        Resource current = resource;
        while (iterator.hasNext()) {
            Resource result = ((Transformation) iterator.next()).transform(context, current, width, height);
            // Recycles an intermediate result once it is replaced, unless it is the caller's input
            // or the step returned it unchanged. Example: for input R0, step 1 gives R1 and step 2
            // gives R2; R1 is recycled, and R0 and R2 are kept.
            if (current != null && !current.equals(resource) && !current.equals(result)) {
                current.recycle();
            }
            current = result;
        }
        return current;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        for (Transformation transformation : (Collection<Transformation>) transformations) {
            transformation.updateDiskCacheKey(digest);
        }
    }

    @Override
    public int hashCode() {
        return this.transformations.hashCode();
    }
}
