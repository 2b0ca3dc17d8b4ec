/* Plain stand-in for the cocos2d-android engine: runs its inner action; nothing is drawn, so no easing. */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseElasticOut extends CCIntervalAction {
    private final CCIntervalAction other;

    private CCEaseElasticOut(CCIntervalAction other) {
        super(other.getDuration());
        this.other = other;
    }

    public static CCEaseElasticOut action(CCIntervalAction action) {
        return new CCEaseElasticOut(action);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        other.start(node);
    }

    @Override
    public void update(float t) {
        other.update(t);
    }
}
