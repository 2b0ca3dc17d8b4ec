/* Plain stand-in for the cocos2d-android engine: a layer of menu items; CCDirector hands it touches. */
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

public class CCMenu extends CCLayer {
    public static CCMenu menu(CCMenuItem... items) {
        // Unlike cocos2d, not placed at the window centre.
        CCMenu menu = new CCMenu();
        for (CCMenuItem item : items) menu.addChild(item);
        return menu;
    }

    /** Puts the items side by side, padding apart, centred on the menu's origin. */
    public void alignItemsHorizontally(float padding) {
        float width = -padding;
        for (CCNode c : children) width += c.getContentSize().width * c.getScale() + padding;
        float x = -width / 2;
        for (CCNode c : children) {
            float w = c.getContentSize().width * c.getScale();
            c.setPosition(x + w / 2, 0);
            x += w + padding;
        }
    }
}
