/* Plain stand-in for the cocos2d-android engine: turns a node to an angle. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
    private final float to;
    private float from;

    private CCRotateTo(float duration, float to) {
        super(duration);
        this.to = to;
    }

    public static CCRotateTo action(float duration, float angle) {
        return new CCRotateTo(duration, angle);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        from = node.getRotation();
    }

    @Override
    public void update(float t) {
        // The stub turns straight from the start angle to the target, while cocos2d's CCRotateTo
        // takes the shorter way round.
        target.setRotation(from + (to - from) * t);
    }
}
