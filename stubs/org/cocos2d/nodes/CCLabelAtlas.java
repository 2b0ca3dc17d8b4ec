/* Plain stand-in for the cocos2d-android engine: a label of fixed-size glyphs from a character map. */
package org.cocos2d.nodes;

/**
 * Ignores charMap and start, unlike cocos2d, which draws glyphs from that map.
 */
public class CCLabelAtlas extends CCNode {
    private final int itemWidth, itemHeight;
    private String text;

    private CCLabelAtlas(int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public static CCLabelAtlas label(String text, String charMap, int itemWidth, int itemHeight, char start) {
        CCLabelAtlas label = new CCLabelAtlas(itemWidth, itemHeight);
        label.setString(text);
        return label;
    }

    public void setString(String s) {
        text = s;
        contentSize.width = s.length() * itemWidth;
        contentSize.height = itemHeight;
    }

    public String getString() {
        return text;
    }
}
