/* Plain stand-in for the cocos2d-android engine: runs actions one after another. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
    private final CCAction[] actions;
    private int index;

    private CCSequence(CCAction[] actions) {
        this.actions = actions;
    }

    public static CCSequence actions(CCAction first, CCAction... rest) {
        CCAction[] all = new CCAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSequence(all);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        index = 0;
        actions[0].start(node);
    }

    @Override
    public void step(float dt) {
        // Each step goes to one action only, so leftover time is dropped. cocos2d's CCSequence
        // splits the time between its two actions.
        actions[index].step(dt);
        if (actions[index].isDone() && ++index < actions.length) actions[index].start(target);
    }

    @Override
    public boolean isDone() {
        return index >= actions.length;
    }
}
