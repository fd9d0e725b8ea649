/*
 * Transformation that leaves resources as they are, for callers that need some ResourceTransform.
 */
package app.bitmap.decode;

import com.bumptech.glide.g_2;

import java.security.MessageDigest;

import loading.ResourceTransform;

import engine.LoadedResource;

// Returns every resource unchanged and adds nothing to the cache key.
public final class IdentityTransformation<T> implements ResourceTransform<T> {
    /**
     * One shared raw-typed instance serves every resource type.
     */
    public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

    @Override
    public final void writeCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final LoadedResource transform(g_2 context, LoadedResource resource, int i, int i2) {
        // The context and target size are ignored.
        return resource;
    }
}
