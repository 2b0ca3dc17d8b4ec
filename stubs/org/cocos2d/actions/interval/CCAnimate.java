/* Plain stand-in for the cocos2d-android engine: gives a sprite each frame's texture in turn. */
package org.cocos2d.actions.interval;

import java.util.ArrayList;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
    private final ArrayList<CCSpriteFrame> frames;

    private CCAnimate(CCAnimation animation) {
        super(animation.frames().size() * animation.delay());
        frames = animation.frames();
    }

    public static CCAnimate action(CCAnimation animation) {
        return new CCAnimate(animation);
    }

    @Override
    public void update(float t) {
        if (frames.isEmpty()) return;
        // The stub leaves the last frame on the sprite, while cocos2d's CCAnimate.action restores
        // the original frame when it ends.
        CCSpriteFrame frame = frames.get(Math.min(frames.size() - 1, (int) (t * frames.size())));
        ((CCSprite) target).setTexture(frame.getTexture());
        ((CCSprite) target).setTextureRect(frame.getRect());
    }
}
