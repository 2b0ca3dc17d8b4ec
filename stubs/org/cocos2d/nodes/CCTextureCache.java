/* Plain stand-in for the cocos2d-android engine: reads each image's size from the assets once. */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
    private static final CCTextureCache shared = new CCTextureCache();
    private final HashMap<String, CCTexture2D> textures = new HashMap<>();

    public static CCTextureCache sharedTextureCache() {
        return shared;
    }

    /** The texture of that asset, or null when it can't be read. */
    public CCTexture2D addImage(String path) {
        CCTexture2D texture = textures.get(path);
        if (texture != null) return texture;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is decoded, unlike cocos2d, which loads the image into a GL texture.
        options.inJustDecodeBounds = true;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        texture = new CCTexture2D(options.outWidth, options.outHeight);
        textures.put(path, texture);
        return texture;
    }
}
