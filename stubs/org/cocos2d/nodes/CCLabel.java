/* Plain stand-in for the cocos2d-android engine: a text label that only holds its text. */
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
    private final String text;

    private CCLabel(String text) {
        this.text = text;
    }

    /**
     * Font and size are ignored; content size stays zero.
     */
    public static CCLabel makeLabel(String text, String font, float size) {
        return new CCLabel(text);
    }
}
