/*
 * Builds a ground or wall sprite for one of fourteen ground types, facing up or down. The
 * constructor gets an image path from getImageName and loads it through the shared texture cache
 * to size the sprite. initWithDirection then stores the type and direction, sets the anchor and
 * attaches one or two bar sprites behind the image. createWithDirection only wraps the
 * constructor.
 */
package com.norradex;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class WallObject extends CCSprite {

    enum GROUND_TYPE {GT_SMALL0, GT_SMALL1, GT_SMALL2, GT_SMALL3, GT_SMALL4, GT_SMALL5, GT_SMALL6, GT_SMALL7, GT_SMALL8, GT_SMALL9, GT_SMALL10, GT_LARGE1, GT_LARGE2, GT_LARGE3};
    enum DIRECTION {DIR_DOWN, DIR_UP};

    private GROUND_TYPE m_Type;
    private DIRECTION m_Direction;

    public static int GROUNDSIZE = 7;

    public GROUND_TYPE getType () {
        return m_Type;
    }

    public void setType(GROUND_TYPE Type) {
        this.m_Type = Type;
    }

    public DIRECTION getDirection () {
        return m_Direction;
    }

    public void setDirection (DIRECTION Direction) {
        this.m_Direction = Direction;
    }

    /**
     * Small types are named by their ordinal, large types by their ordinal minus GT_SMALL10's
     * ordinal (10). DIR_UP takes suffix -2 and DIR_DOWN takes -1. For example, GT_LARGE1 facing up
     * gives "ground/grl1-2.png", and GT_SMALL3 facing down gives "ground/gr3-1.png".
     */
    protected static String getImageName (DIRECTION dir, GROUND_TYPE type)
    {
        String strImageName;
        if (dir == DIRECTION.DIR_UP) {
            if (type.ordinal() < GROUND_TYPE.GT_LARGE1.ordinal()) {
                strImageName = String.format("ground/gr%d-2.png", type.ordinal());
            }
            else {
                strImageName = String.format("ground/grl%d-2.png", type.ordinal() - GROUND_TYPE.GT_SMALL10.ordinal());
            }
        }
        else {
            if (type.ordinal() < GROUND_TYPE.GT_LARGE1.ordinal()) {
                strImageName = String.format("ground/gr%d-1.png", type.ordinal());
            }
            else {
                strImageName = String.format("ground/grl%d-1.png", type.ordinal() - GROUND_TYPE.GT_SMALL10.ordinal());
            }
        }
        return strImageName;
    }

    public WallObject (DIRECTION dir, GROUND_TYPE gType)
    {
        String filepath = getImageName(dir, gType);
        assert (filepath != null) : "Invalid filename for sprite";

        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(filepath);
        if (texture != null) {
            // The rect spans the whole texture, so the sprite's content size becomes the image
            // size.
            CGRect rect = CGRect.make(0.0f, 0.0f, 0.0f, 0.0f);
            rect.size = texture.getContentSize();

            this.init(texture, rect);
        } else {
            // When the texture fails to load, init is skipped but initWithDirection still runs
            // below.
            ccMacros.CCLOGERROR("CCSprite", "Unable to load texture from file: " + filepath);
        }

        // This runs after init so that getContentSize inside initWithDirection already reflects
        // the loaded texture.
        initWithDirection(dir, gType);
    }

    public static WallObject createWithDirection(DIRECTION dir, GROUND_TYPE gType) {
        return new WallObject(dir, gType);
    }

    public boolean initWithDirection (DIRECTION dir, GROUND_TYPE gType)
    {
        m_Direction = dir;
        m_Type = gType;

        String strName;
        if (dir == DIRECTION.DIR_UP) {
            strName = "bar2.png";
        }
        else {
            strName = "bar1.png";
        }

        // Up walls anchor at bottom-left and down walls at top-left, so the position marks the
        // edge the wall grows away from.
        if (dir == DIRECTION.DIR_UP) {
            setAnchorPoint(0.0f, 0.0f);
        }
        else {
            setAnchorPoint(0.0f, 1.0f);
        }

        CCSprite earth = CCSprite.sprite(strName);
        CCSprite earthCopy = CCSprite.sprite(strName);
        // Only GT_LARGE1 to GT_LARGE3 get a second bar, placed at half the wall's width. Z-order
        // -1 draws both bars behind the wall image.
        if (gType.ordinal() > GROUND_TYPE.GT_SMALL10.ordinal()) {
            addChild(earth, -1);
            addChild(earthCopy, -1);
            if (dir == DIRECTION.DIR_DOWN) {
                earth.setAnchorPoint(0.0f, 1.0f);
                earth.setPosition(0.0f, 0.0f);
                earthCopy.setAnchorPoint(0.0f, 1.0f);
                earthCopy.setPosition(getContentSize().width / 2, 0.0f);
            }
            else {
                earth.setAnchorPoint(0, 0);
                // Up walls set the bar 20 units below the top of the wall image. Down walls hang
                // it from y 0 using a top-left anchor.
                earth.setPosition(0.0f, getContentSize().height - 20.0f);
                earthCopy.setAnchorPoint(0, 0);
                earthCopy.setPosition(getContentSize().width / 2, getContentSize().height - 20.0f);
            }
        }
        else {
            addChild(earth, -1);
            if (dir == DIRECTION.DIR_DOWN) {
                earth.setAnchorPoint(0.0f, 1.0f);
                earth.setPosition(0.0f, 0.0f);
            }
            else {
                earth.setAnchorPoint(0, 0);
                earth.setPosition(0.0f, getContentSize().height - 20.0f);
            }
        }

        return true;
    }
}
