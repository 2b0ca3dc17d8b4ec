/*
 * Builds the title screen. In order, it scales the layer to the display, switches the shared
 * background track to the menu music, and animates a dropping title and a growing play button. It
 * also adds a music toggle whose state comes from the "GameInfo" shared preferences. The play
 * button fades to a new GameLayer scene. The toggle flips G.music and saves it under "music" so
 * the setting persists between launches. The Android back key kills the app process.
 */
package com.norradex;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.cocos2d.actions.ease.CCEaseElasticOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class MainLayer extends CCLayer
{
    public MainLayer()
    {	
        // G.scaleX and G.scaleY stretch the whole layer, so the children below are placed in
        // G.width/G.height coordinates.
        setScaleX(G.scaleX);
        setScaleY(G.scaleY);
        
        if (G.music)
        {
        	// Whatever plays is paused, and the menu track is started.
        	if (G.bgSound.isPlaying())
        	{
        		G.bgSound.pause();
        	}
        	G.bgSound = G.soundMenu;
        	G.bgSound.start();
        }
        
    	// Key events are needed so that ccKeyDown receives the back button.
    	this.setIsKeyEnabled(true);
    	
        setAnchorPoint(0, 0);

        CCSprite sprBackground = CCSprite.sprite("menuback.png");
        addChild(sprBackground);
        sprBackground.setPosition(G.displayCenter());

        CCSprite title = CCSprite.sprite("title.png");
        addChild(title);
        // With the anchor at bottom-center, the title starts with its bottom edge at the top of
        // the screen. It then eases down over 0.5 seconds until its bottom sits at half the height
        // (2.5/5). The elastic ease makes it overshoot and settle.
        title.setAnchorPoint(CGPoint.ccp(0.5f, 0));
        title.setPosition(G.width/2, G.height );
        CCMoveTo moveTitle = CCMoveTo.action(0.5f, CGPoint.ccp(G.width/2, G.height*2.5f/5));
        CCEaseElasticOut easeAction = CCEaseElasticOut.action(moveTitle);
        title.runAction(easeAction);
        
        CCMenuItemImage newgame = CCMenuItemImage.item("button/play.png",
                                                       "button/playpressed.png",
                                                       this,
                                                       "onNewgame");
        CCMenu menu = CCMenu.menu(newgame);
        addChild(menu);   
        menu.setPosition(G.width/2, G.height/3);
        // The button starts at 1% size and scales up to full size over 0.5 seconds.
        newgame.setScale(0.01f);
        CCScaleTo scaleAction = CCScaleTo.action(0.5f, 1);
        newgame.runAction(scaleAction);
        
        CCMenuItemImage  sound = CCMenuItemImage.item("button/music.png", "button/music.png"); 
        CCMenuItemImage  soundPressed = CCMenuItemImage.item("button/musicpressed.png", "button/musicpressed.png"); 
        // Index 0 shows the music image, meaning music is on, and index 1 shows the pressed image,
        // meaning music is off. Each tap calls onSound.
        CCMenuItemToggle toggleSound = CCMenuItemToggle.item(this, "onSound", sound, soundPressed);
        toggleSound.setSelectedIndex(G.music ? 0 : 1);
        CCMenu menuSound = CCMenu.menu(toggleSound); 
        addChild(menuSound, 1);
        // The menu sits at the origin, so the toggle's position is in layer coordinates. With
        // anchor (1,0), its bottom-right corner lands 61 units in from the right edge and 183
        // units below the top.
        menuSound.setPosition(0, 0);
        toggleSound.setScale(1.27f);
        toggleSound.setAnchorPoint(1, 0);
        toggleSound.setPosition(G.width-61, G.height-183);
        
        SharedPreferences sp = CCDirector.sharedDirector().getActivity().getSharedPreferences("GameInfo", android.content.Context.MODE_PRIVATE);
        // The stored "music" preference, which defaults to true when never saved, sets the final
        // toggle index after the earlier G.music-based one.
        boolean musicOn = sp.getBoolean("music", true);
        if (musicOn)
        {
        	toggleSound.setSelectedIndex(0);
        }
        else
        {
        	toggleSound.setSelectedIndex(1);
        }
    }

    public void onNewgame(Object pSender)
    {
        CCScene scene;
        scene = CCScene.node();
        scene.addChild(new GameLayer());
        
        CCFadeTransition transAction;
        transAction = CCFadeTransition.transition(0.5f, scene);
        CCDirector.sharedDirector().replaceScene(transAction);
    }

    public void onExit(Object pSender)
    {
        CCDirector.sharedDirector().end();
    }

    public void onSound(Object pSender)
    {
    	// G.music flips first, so the value written and the track action both use the new setting.
    	G.music = !G.music;
    	SharedPreferences sp = CCDirector.sharedDirector().getActivity().getSharedPreferences("GameInfo", android.content.Context.MODE_PRIVATE); 
    	SharedPreferences.Editor editor = sp.edit();
    	//存入数据
    	editor.putBoolean("music", G.music);
    	//提交修改
    	editor.commit();
    	
    	// Turning music on always starts the menu track, because only this screen shows the
    	// toggle.
    	if (G.music)
    	{
    		G.bgSound = G.soundMenu;
    		G.bgSound.start();
    	}
    	else
    	{
    		G.bgSound.pause();
    	}
    }
    
    public boolean ccKeyDown(int keyCode, KeyEvent event)
    {
    	boolean bRet = false;
    	
    	// Returning true for the back key consumes the event. Every other key returns false.
    	if (keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		bRet = true;
    		onBackButton();
    	}
    	return bRet;
    }
    
    public void onBackButton()
    {
    	 // 系统调用
         int pid = android.os.Process.myPid();
         // Killing the app's own process ends the app at once, without going through the director.
         android.os.Process.killProcess(pid);
         Runtime rt = Runtime.getRuntime();
         rt.gc();
         System.gc();
    }
}
