/* Plain stand-in for the cocos2d-android engine: a menu item that calls its target's selector. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItem extends CCNode {
    private Object target;
    private String selector;
    private boolean enabled = true;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** True when the item is enabled and the scene-space point lies on it. */
    public boolean isTouched(CGPoint p) {
        CGPoint a = convertToWorldSpace(0, 0);
        CGPoint b = convertToWorldSpace(contentSize.width, contentSize.height);
        return enabled && p.x >= a.x && p.x <= b.x && p.y >= a.y && p.y <= b.y;
    }

    /** Calls the target's selector with this item. */
    public void activate() {
        if (selector != null) performSelector(target, selector, this);
    }
}
