/*
 * Builds a stacked obstacle sprite from one to three randomly chosen segment images. The sprite's
 * own texture is the first segment. changeType then adds the second and third segments as
 * children, stacking upward from the bottom or downward from the top depending on the
 * OBSTACLE_POS. getClientRect returns a rectangle covering every segment, for a caller to test
 * against. Changing the type or position through the setters has no visual effect until changeType
 * is called again.
 */
package com.norradex;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Obstacle extends CCSprite
{
    public static Obstacle createWithType(OBSTACLE_TYPE type,OBSTACLE_POS pos)
    {
        return new Obstacle(type,pos);       
    }

    public boolean initWithType(OBSTACLE_TYPE type,OBSTACLE_POS pos)
    {
        m_ObstaclePos = pos;
        m_ObstacleType = type;

        changeType();
        return true;
    }

    /**rectangle covering all stacked segments of this obstacle**/
    public CGRect getClientRect()
    {
        CGRect rect = CGRect.getZero();

        rect.size.width = getContentSize().width;
        // The segment count is the enum's ordinal, which is 1, 2 or 3 for OT_ONE, OT_TWIN and
        // OT_TRIPLE. For example, a TWIN with 100-tall art gives a rect 200 tall.
        rect.size.height = getContentSize().height*m_ObstacleType.ordinal();
        rect.origin = getPosition();

        // An OP_UP obstacle is anchored at its top-left, so its position is the top edge. The
        // origin moves down by the full height to make it the bottom-left corner.
        if (m_ObstaclePos == OBSTACLE_POS.OP_UP)
        {
            rect.origin.y -= rect.size.height;
        }

        return rect;
    }

    public void changeType()
    {
        CCSprite pChild;
        // Existing extra segments are removed first, so calling this again rebuilds the stack
        // instead of adding to it.
        removeAllChildren(true);

        if (m_ObstaclePos == OBSTACLE_POS.OP_UP)
        {
            setAnchorPoint(0,1);
        }
        else
        {
            setAnchorPoint(0,0);
        }

        if (m_ObstacleType == OBSTACLE_TYPE.OT_TWIN)
        {
            pChild = CCSprite.sprite(getRandRes());
            addChild(pChild);
            if (m_ObstaclePos == OBSTACLE_POS.OP_UP)
            {
                pChild.setAnchorPoint(0,1);
                // In local coordinates (0,0) is the parent's bottom-left corner. A child anchored
                // at its top-left there hangs directly below the parent, which stacks an OP_UP
                // obstacle downward.
                pChild.setPosition(CGPoint.getZero());
            }
            else
            {
                pChild.setAnchorPoint(0,0);
                pChild.setPosition(0, getContentSize().height);
            }
        }
        else if (  m_ObstacleType == OBSTACLE_TYPE.OT_TRIPLE)
        {
            CCSprite pChild2;

                pChild = CCSprite.sprite(getRandRes());
                addChild(pChild);

                pChild2 = CCSprite.sprite(getRandRes());
                addChild(pChild2);

            if (m_ObstaclePos == OBSTACLE_POS.OP_UP)
            {
                pChild.setAnchorPoint(0,1);
                pChild2.setAnchorPoint(0,1);
                pChild.setPosition(CGPoint.getZero());
                // The third segment hangs one segment height below the second.
                pChild2.setPosition(0,  - pChild.getContentSize().height);
            }
            else
            {
                pChild.setAnchorPoint(0,0);
                pChild2.setAnchorPoint(0,0);
                pChild.setPosition(0, getContentSize().height);
                // For upward stacks, the third segment sits above both the parent and the second
                // segment.
                pChild2.setPosition(0, getContentSize().height+pChild.getContentSize().height);
            }
        }
    }


    public OBSTACLE_POS getPos(){return m_ObstaclePos;}
    public void setPos(OBSTACLE_POS pos){m_ObstaclePos = pos;}

    public OBSTACLE_TYPE getType(){return m_ObstacleType;}
    public void setType(OBSTACLE_TYPE type){m_ObstacleType = type;}

    public Obstacle(OBSTACLE_TYPE type,OBSTACLE_POS pos)
    {
        String filepath = getRandRes();
    	assert(filepath != null): "Invalid filename for sprite";

    	// The texture is loaded through the shared cache and the sprite is initialised with the
    	// full image. If it fails to load, only an error is logged, and initWithType still builds
    	// the stack.
    	CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(filepath);
    	if( texture != null ) {
    		CGRect rect = CGRect.make(0,0,0,0);
    		rect.size = texture.getContentSize();
    		init(texture, rect);
    	} else {
    		ccMacros.CCLOGERROR("CCSprite","Unable to load texture from file: " +  filepath);
    	}
        initWithType(type,pos);
    }
    
    
    public String getRandRes()
    {
        // Math.random()*100 truncates to 0 through 99. Taking %3 and adding 1 gives 1, 2 or 3. For
        // example, 0.57 gives 57, then 0, then obstacle1.png.
        int nIndex = ((int)(Math.random() * 100) % 3) + 1;
        return String.format("obstacle/obstacle%d.png", nIndex);
    }

    private OBSTACLE_TYPE m_ObstacleType;
    private OBSTACLE_POS m_ObstaclePos;


    enum OBSTACLE_POS
        {
            OP_NOUN,
            OP_DOWN,
            OP_MID,
            OP_UP
        };     // 障碍物的位置

    enum OBSTACLE_TYPE
    {
        OT_NONE,
        OT_ONE,
        OT_TWIN,
        OT_TRIPLE
    };
}
