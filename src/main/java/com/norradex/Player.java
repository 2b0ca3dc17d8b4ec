/*
 * Represents the player sprite. It plays an endlessly looping eight-frame swim animation and has a
 * particle trail attached behind it. Callers set PS_FLY or PS_FALL with setStatus, and update then
 * moves the sprite vertically by a fixed step and tilts it toward a clamped angle. getClientRect
 * and getBodyRect return smaller sub-rectangles of the bounding box. pause, resume and stop
 * forward to the node's scheduler and action controls.
 */
package com.norradex;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleGalaxy;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Player extends CCSprite
{
	/**
	 * This is the vertical step in units per update call, applied as +8 when flying and -8 when
	 * falling.
	 */
	public static float FLY_VELOCITY = 8.0f;  //爬升的速度
    /**
     * The falling tilt is clamped at 18 degrees and the flying tilt at -6, which is a third of the
     * limit.
     */
    public static float ANGLELIMIT = 18.0f; //角度上限
    public static float ANGLEACCEL = -2.0f;

    protected int m_nFrames;
    public CCParticleGalaxy m_pTailBubble;
    protected PLAYER_STATUS m_status;    
    protected PLAYER_STATUS  m_OldStatus;
    protected float m_fAngle;
    protected float m_fAngleAccel;
    protected float m_fVelocityY, m_fAccel;

    public PLAYER_STATUS getStatus(){return m_status;}
    public void setStatus(PLAYER_STATUS status){m_status = status;}

    public PLAYER_STATUS getOldStatus(){return m_OldStatus;}
    public void setOldStatus(PLAYER_STATUS status){m_OldStatus = status;}
    
    public float getAngleAccel(){return m_fAngleAccel;}
    public void setAngleAccel(float accel){m_fAngleAccel = accel;}

    public float  getVelocityY(){return m_fVelocityY;}
    public void setVelocityY(float velocity){m_fVelocityY = velocity;}
    
    public float  getAngle(){return m_fAngle;}
    public void setAngle(float angle){m_fAngle = angle;}
    
    public Player()
    {
    	m_nFrames = 8;
    	
        String filepath = "swim/swim1.png";
    	assert(filepath != null): "Invalid filename for sprite";

    	CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(filepath);
    	if( texture != null ) {
    		CGRect rect = CGRect.make(0,0,0,0);
    		rect.size = texture.getContentSize();
    		init(texture, rect);
    	} else {
    		ccMacros.CCLOGERROR("CCSprite","Unable to load texture from file: " +  filepath);
    	}
       

        m_fAngleAccel = ANGLEACCEL;
        m_fVelocityY = 0;
        m_fAngle = 0;
        m_fAccel = 0;
        m_status = PLAYER_STATUS.PS_NONE;
        m_OldStatus= PLAYER_STATUS.PS_NONE;

        // With eight frames at 0.05 seconds each, one swim cycle lasts 0.4 seconds, and the
        // animation repeats until stop is called.
        CCAnimation animation = CCAnimation.animation(null, 0.05f);
        for (int i = 0; i < m_nFrames; i++)
        {
        	String strName = String.format("swim/swim%d.png", i+1);
            animation.addFrame(strName);
        }
        CCAnimate pAnimate = CCAnimate.action(animation);
        CCRepeatForever pRepeate = CCRepeatForever.action(pAnimate);

        runAction(pRepeate);

       
        m_pTailBubble = CCParticleGalaxy.node();
        // The z-order of -1 draws the bubbles behind the player. A gravity of -1000 on x pulls the
        // particles strongly to the left, so they trail behind.
        addChild( m_pTailBubble, -1 );
        m_pTailBubble.setAnchorPoint(0,0.5f);
        m_pTailBubble.setPosition(getContentSize().width/5, getContentSize().height/3);
        m_pTailBubble.setGravity(CGPoint.make(-1000, -10));
        
    }
    
    public CGRect getClientRect()
    {
        // Both rects split the bounding box into 30 columns and 19 rows. Here the result covers
        // columns 21 to 26 and rows 11 to 14.5. For a 60x38 box at (0,0), this gives origin
        // (42,22) and size 10x7.
        CGRect retRect = getBoundingBox();
        retRect.origin.x += retRect.size.width * 21.0f / 30;
        retRect.size.width = retRect.size.width * 5.0f / 30;

        retRect.origin.y += retRect.size.height * 11.0f / 19;
        retRect.size.height = retRect.size.height * 3.5f / 19;
        return retRect;
    }
    
    public CGRect getBodyRect()
    {
        // This covers columns 19 to 23.6 and rows 9 to 12.5. The same 60x38 box gives origin
        // (38,18) and size 9.2x7.
        CGRect retRect = getBoundingBox();
        retRect.origin.x += retRect.size.width * 19.0f / 30;
        retRect.size.width = retRect.size.width * 4.6f / 30;

        retRect.origin.y += retRect.size.height * 9.0f / 19;
        retRect.size.height = retRect.size.height * 3.5f / 19;
        return retRect;
    }
    
    public void  update( float dt)
    {
        // On each call, the angle moves by m_fAngleAccel until it reaches the limit and is then
        // pinned there. The accel value is negative by default, so in practice a caller decides
        // which way it turns through setAngleAccel.
        if(m_status == PLAYER_STATUS.PS_FALL )//falling just now
        {
            //change the direction of velocity
        	m_fVelocityY = -FLY_VELOCITY;
            if (m_fAngle < ANGLELIMIT )
            	m_fAngle += m_fAngleAccel;
            else
            	m_fAngle = ANGLELIMIT;

            setRotation( m_fAngle);
        }
        else if ( m_status == PLAYER_STATUS.PS_FLY)
        {
        	m_fVelocityY = FLY_VELOCITY;

            // While flying, the angle is pinned at -6 once it goes past that value.
            if(m_fAngle > -(ANGLELIMIT/3))
            	m_fAngle+= m_fAngleAccel;
            else
            	m_fAngle = -(ANGLELIMIT/3);

            setRotation(m_fAngle);
        }

        // The move is a fixed step per call and ignores dt, so vertical speed depends on how often
        // update is called. In PS_NONE, the last velocity keeps being applied, and that velocity
        // is 0 until a status is first set.
        setPosition(getPosition().x, getPosition().y + m_fVelocityY);
    }
    
   public void pause()
   {
	   pauseSchedulerAndActions();
   }
    
   public void resume()
   {
	   resumeSchedulerAndActions();
   }
   
   public void stop()
   {
	   stopAllActions();
   }
    
    public void changeMeDie()
    {
    }
    
    enum PLAYER_STATUS{PS_NONE, PS_FLY,  PS_FALL};              // 玩家状态
}
