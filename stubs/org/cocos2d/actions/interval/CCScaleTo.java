/* Plain stand-in for the cocos2d-android engine: scales a node to a value. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
    private final float to;
    private float from;

    private CCScaleTo(float duration, float to) {
        super(duration);
        this.to = to;
    }

    public static CCScaleTo action(float duration, float scale) {
        return new CCScaleTo(duration, scale);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        from = node.getScale();
    }

    @Override
    public void update(float t) {
        target.setScale(from + (to - from) * t);
    }
}
