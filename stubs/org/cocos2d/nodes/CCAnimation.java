/* Plain stand-in for the cocos2d-android engine: frames shown a delay apart. */
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCAnimation {
    private final float delay;
    private final ArrayList<CCSpriteFrame> frames;

    private CCAnimation(float delay, ArrayList<CCSpriteFrame> frames) {
        this.delay = delay;
        this.frames = frames;
    }

    /**
     * The stub ignores the name, while cocos2d's CCAnimation keeps it.
     */
    public static CCAnimation animation(String name, float delay) {
        return new CCAnimation(delay, new ArrayList<>());
    }

    public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
        return new CCAnimation(delay, frames);
    }

    public void addFrame(String file) {
        CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(file);
        CGRect rect = CGRect.make(0, 0, tex.getContentSize().width, tex.getContentSize().height);
        frames.add(CCSpriteFrame.frame(tex, rect, CGPoint.zero()));
    }

    public float delay() {
        return delay;
    }

    public ArrayList<CCSpriteFrame> frames() {
        return frames;
    }
}
