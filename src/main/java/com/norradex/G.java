package com.norradex;

import android.media.MediaPlayer;

import org.cocos2d.types.CGPoint;

/**
 * Globals shared by the layers; MainActivity fills them at start, before the first layer is made.
 */
public class G
{
	// The design space that every layout position uses.
	public static final float width = 1920, height = 1080;
	// The screen's size over width and height.
	public static float scaleX, scaleY;
	/**
	 * True while the player wants music; MainActivity reads it from the "music" key of the
	 * GameInfo preferences.
	 */
	public static boolean music;
	public static MediaPlayer soundMenu, soundGame, soundGameOver;
	// The track now in use.
	public static MediaPlayer bgSound;

	/**
	 * The centre of the design space, 960 by 540, not of the screen.
	 */
	public static CGPoint displayCenter()
	{
		return CGPoint.ccp(width / 2, height / 2);
	}
}
