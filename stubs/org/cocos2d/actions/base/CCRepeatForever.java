/* Plain stand-in for the cocos2d-android engine: starts its action again each time it ends. */
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCIntervalAction other;

    private CCRepeatForever(CCIntervalAction other) {
        this.other = other;
    }

    public static CCRepeatForever action(CCIntervalAction action) {
        return new CCRepeatForever(action);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        other.start(node);
    }

    @Override
    public void step(float dt) {
        other.step(dt);
        if (other.isDone()) other.start(target);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
