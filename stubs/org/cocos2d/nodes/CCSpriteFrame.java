/* Plain stand-in for the cocos2d-android engine: one frame of an animation. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Ignores the offset argument, which cocos2d's frame keeps.
 */
public class CCSpriteFrame {
    private final CCTexture2D texture;
    private final CGRect rect;

    private CCSpriteFrame(CCTexture2D texture, CGRect rect) {
        this.texture = texture;
        this.rect = rect;
    }

    public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, CGPoint offset) {
        return new CCSpriteFrame(texture, rect);
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public CGRect getRect() {
        return rect;
    }
}
