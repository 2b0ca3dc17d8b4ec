/* Plain stand-in for the cocos2d-android engine: an action that its node steps each frame. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;

    public void start(CCNode node) {
        target = node;
    }

    public abstract void step(float dt);

    /** Read after a step. */
    public abstract boolean isDone();
}
