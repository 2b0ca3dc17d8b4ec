/* Plain stand-in for the cocos2d-android engine: a sprite, a node with a texture's size. Nothing is drawn. */
package org.cocos2d.nodes;

import org.cocos2d.config.ccMacros;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * setColor and setOpacity do nothing here, whereas cocos2d's sprite tints and fades what it draws.
 */
public class CCSprite extends CCNode {
    private CCTexture2D texture;

    public CCSprite() {
    }

    public CCSprite(String file) {
        CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(file);
        if (tex == null) {
            ccMacros.CCLOGERROR("CCSprite", "Unable to load texture from file: " + file);
            return;
        }
        init(tex, CGRect.make(0, 0, tex.getContentSize().width, tex.getContentSize().height));
    }

    public static CCSprite sprite(String file) {
        return new CCSprite(file);
    }

    protected void init(CCTexture2D tex, CGRect rect) {
        setTexture(tex);
        setTextureRect(rect);
    }

    public void setTexture(CCTexture2D tex) {
        texture = tex;
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public void setTextureRect(CGRect rect) {
        contentSize.width = rect.size.width;
        contentSize.height = rect.size.height;
    }

    public void setColor(ccColor3B color) {
        // nothing is drawn
    }

    public void setOpacity(int opacity) {
        // nothing is drawn
    }
}
