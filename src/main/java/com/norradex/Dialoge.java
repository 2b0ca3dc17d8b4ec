/*
 * Shows a modal dialog over the game layer, either for pause or for game over. The caller must
 * call setParent before init, because init adds this layer to m_Parent. init lays a dark
 * translucent sheet over the screen and then builds the dialog sprite with a two-button menu. The
 * buttons are wired by method-name strings to onReplay/onResum, onRetry and onFinish. Those
 * handlers either hand control back to the parent layer or replace the whole scene. The dialog
 * also switches the shared background track in G between the game-over, paused and game sounds.
 */
package com.norradex;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Dialoge extends CCLayer
{
	public void setParent(GameLayer Parent)
	{
		m_Parent = Parent;
	}
	public GameLayer getParent()
	{
		return m_Parent;
	}
	
	/**
	 * The parent must already be set here, since the layer attaches itself to m_Parent at z-order
	 * 1000, above the game content. Touch is enabled only after the dialog is built.
	 */
	public void init(boolean bIsOver, int nScore)
	{
		m_nScore = nScore;
		m_bGameOver = bIsOver;
		m_size = CGSize.make(G.width, G.height);
		m_Parent.addChild(this, 1000);
		
        CCSprite sprEmpty = CCSprite.sprite("button/empty.png");
        addChild(sprEmpty, 1000, EMPTYTAG);
        sprEmpty.setPosition(m_size.width / 2, m_size.height / 2);
        // A black tint at opacity 200 of 255 dims the game underneath while leaving it faintly
        // visible.
        sprEmpty.setColor(ccColor3B.ccBLACK);
        sprEmpty.setOpacity(200);
        
        createDialoge();
        
        setIsTouchEnabled(true);
	}
	
	void createDialoge()
	{
        CCSprite sprDialoge;
        String s;
        if (m_bGameOver)
        {
        	s = "button/gameover.png";
        }
        else
        {
        	 s = "button/paused.png";
        }
        
        sprDialoge = CCSprite.sprite(
                        s);
        // The DIALOGETAG tag lets onReplay find this sprite later with getChildByTag. Its z-order
        // of 1001 keeps it above the dim sheet.
        addChild(sprDialoge, 1001, DIALOGETAG);
        sprDialoge.setPosition(m_size.width / 2,
                               m_size.height / 2);
        
        CGSize size = sprDialoge.getContentSize();
        CCMenuItemImage itemReplay;
        CCMenuItemImage itemExit;
        float spacing;
        float y1, x2, y2;
        
        if (m_bGameOver)
        {
        	// The last argument is a method name that cocos2d calls on this object when the item
        	// is tapped, so it must match a public method name exactly.
        	itemReplay = CCMenuItemImage.item("button/replayNor.png",
                                          "button/replaySel.png",
                                          this,
                                          "onRetry");
            itemExit = CCMenuItemImage.item(
                            "button/menuNor.png",
                            "button/menuSel.png",
                            this,
                            "onFinish");
            
            CCLabel scoreLabel = CCLabel.makeLabel("Score:", "Arial", 72);
            sprDialoge.addChild(scoreLabel);
            scoreLabel.setAnchorPoint(0.5f, 0.5f);
            // Positions are fractions of the dialog image size, so the layout scales with the
            // artwork. For a 900-pixel-wide dialog, the label sits at x=400 and the score digits
            // at x=500.
            scoreLabel.setPosition(size.width * 4 / 9, size.height * 5.7f/ 10);
            
            // The score is drawn from the font.png atlas, whose 34x43 glyph cells begin at the
            // character '0'. The 2.4 scale makes each digit about 82x103.
            CCLabelAtlas score = CCLabelAtlas.label(String.format("%d", m_nScore), "font.png", 34, 43, '0');
            sprDialoge.addChild(score);
            score.setAnchorPoint(0.5f, 0.5f);
            score.setPosition(size.width * 5 / 9, size.height * 5.1f/ 10);
            score.setScale(2.4f);
           
            y1 = size.height / 9;
    		spacing = size.width / 40;
    		
            // With music on, the current track is paused and G.bgSound is repointed to the
            // game-over sound. Other screens therefore see the game-over track as the current one.
            if (G.music)
            {
            	if (G.bgSound.isPlaying())
            	{
            		G.bgSound.pause();
            	}
            	G.bgSound = G.soundGameOver;
            	G.bgSound.start();
            }
            
            x2 = size.width / 2;
    		y2 = size.height / 2.5f;
        }
        else
        {
        	 itemReplay = CCMenuItemImage.item("button/resumeNor.png",
                     "button/resumeSel.png",
                     this,
                     "onReplay");
				itemExit = CCMenuItemImage.item("button/menuNor.png",
				                "button/menuSel.png",
					            this,
					            "onFinish");
					
				y1 = size.height / 10;
			    spacing = size.width / 18;
       
				x2 = size.width / 2;
				y2 = size.height / 2.2f;

            // On pause, only the current track is paused and G.bgSound is not swapped. onResum
            // relies on this when it pauses the track and switches back to the game sound.
            if (G.music)
            {
            	if (G.bgSound.isPlaying())
            	    G.bgSound.pause();
            }
        }
      
        CCMenu menu = CCMenu.menu(itemReplay, itemExit);
        menu.alignItemsHorizontally(spacing);
        sprDialoge.addChild(menu, EMPTYTAG);
        
        menu.setPosition(x2, y2);
	}
	
	public void onReplay(Object pSender)
    {
        CCSprite sprDialoge;
        sprDialoge = (CCSprite)this.getChildByTag(DIALOGETAG);
        CCCallFunc callfunc;
        // The resume work is deferred through a CCCallFunc action on the dialog sprite rather than
        // called directly. The string "onResum" must match the method below.
        callfunc = CCCallFunc.action(this, "onResum");
        sprDialoge.runAction(callfunc);
    }

    public void onResum()
    {
        // The parent resumes before this layer removes itself and cleans up its actions and
        // schedules.
        m_Parent.onResume();

        removeFromParentAndCleanup(true);
        
        // Whatever track is current, game-over or game, is paused first. Then the game track is
        // made current, and it starts only when music is enabled.
        if (G.bgSound.isPlaying())
        {
            G.bgSound.pause();
        }
        
        G.bgSound = G.soundGame;
        if (G.music)
        {
        	G.bgSound.start();
        }
        
        
    }
    
    /**
     * Builds a fresh scene around a new MainLayer and fades to it over 0.5 seconds. This layer and
     * its parent leave with the replaced scene.
     */
    public void onFinish(Object pSender)
    {
        CCScene scene;
        scene = CCScene.node();
        MainLayer menuscene = new MainLayer();
        scene.addChild(menuscene);
        
        CCFadeTransition transAction;
        transAction = CCFadeTransition.transition(0.5f, scene);
        
        CCDirector.sharedDirector().replaceScene(transAction);
    }
    
    /**
     * Retrying starts a brand-new GameLayer in a new scene rather than resetting the current one.
     */
    public void onRetry(Object pSender)
    {
    	CCScene scene;
        scene = CCScene.node();

        GameLayer gameLayer = new GameLayer();
        scene.addChild(gameLayer);
        
        CCFadeTransition transAction;
        transAction = CCFadeTransition.transition(0.5f, scene);
        
        CCDirector.sharedDirector().replaceScene(transAction);
    }
    
    GameLayer m_Parent;
    boolean m_bGameOver;
    int m_nScore;
    CGSize m_size;
    /**
     * These tags are this layer's keys for its dim sheet and its dialog sprite.
     */
    final int  EMPTYTAG = 10000, DIALOGETAG = 10001;
}
