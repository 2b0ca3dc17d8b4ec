/* Plain stand-in for the cocos2d-android engine: a menu item the size of its normal image. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemImage extends CCMenuItem {
    private CCMenuItemImage(String normal, Object target, String selector) {
        super(target, selector);
        CGSize size = CCSprite.sprite(normal).getContentSize();
        contentSize.width = size.width;
        contentSize.height = size.height;
    }

    /**
     * The selected image is ignored; cocos2d shows it while pressed.
     */
    public static CCMenuItemImage item(String normal, String selected) {
        return new CCMenuItemImage(normal, null, null);
    }

    public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
        return new CCMenuItemImage(normal, target, selector);
    }
}
