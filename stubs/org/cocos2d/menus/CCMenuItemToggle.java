/* Plain stand-in for the cocos2d-android engine: a menu item that steps through its items. */
package org.cocos2d.menus;

import org.cocos2d.types.CGSize;

public class CCMenuItemToggle extends CCMenuItem {
    private final CCMenuItem[] items;
    private int selectedIndex;

    private CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
        super(target, selector);
        this.items = items;
        setSelectedIndex(0);
    }

    public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
        return new CCMenuItemToggle(target, selector, items);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Unlike cocos2d, the chosen item is not made a child.
        CGSize size = items[index].getContentSize();
        contentSize.width = size.width;
        contentSize.height = size.height;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Moves to the next item, wrapping, then calls the selector. */
    @Override
    public void activate() {
        setSelectedIndex((selectedIndex + 1) % items.length);
        super.activate();
    }
}
