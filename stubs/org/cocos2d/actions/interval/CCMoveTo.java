/* Plain stand-in for the cocos2d-android engine: moves a node to a point. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
    private final CGPoint to;
    private CGPoint from;

    private CCMoveTo(float duration, CGPoint to) {
        super(duration);
        this.to = CGPoint.ccp(to.x, to.y);
    }

    public static CCMoveTo action(float duration, CGPoint position) {
        return new CCMoveTo(duration, position);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        from = node.getPosition();
    }

    @Override
    public void update(float t) {
        target.setPosition(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t);
    }
}
