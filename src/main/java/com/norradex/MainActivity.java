/*
 * Starts the game: it attaches a GL view to the shared director, fills G with the screen scales,
 * the saved music choice and the three tracks, and then runs a scene that holds the main menu
 * layer. The app field gives other code the running activity.
 */
package com.norradex;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

public class MainActivity extends Activity
{
	public static MainActivity app;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = this;

		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);

		// A 1280 by 720 screen gives 1280 / 1920 = 720 / 1080 ≈ 0.667 on both axes, while a screen
		// of another shape gives unequal scales.
		CGSize size = CCDirector.sharedDirector().winSize();
		G.scaleX = size.width / G.width;
		G.scaleY = size.height / G.height;
		// The same saved choice that MainLayer.onSound and GameLayer.onMusic write.
		G.music = getSharedPreferences("GameInfo", MODE_PRIVATE).getBoolean("music", true);
		G.soundMenu = MediaPlayer.create(this, R.raw.menu);
		G.soundGame = MediaPlayer.create(this, R.raw.game);
		G.soundMenu.setLooping(true);
		G.soundGame.setLooping(true);
		// This track is not set to loop, so it plays once.
		G.soundGameOver = MediaPlayer.create(this, R.raw.gameover);
		G.bgSound = G.soundMenu;

		CCScene scene = CCScene.node();
		scene.addChild(new MainLayer());
		CCDirector.sharedDirector().runWithScene(scene);
	}

	/** Called from the game's frame loop; the ad is shown on the UI thread. */
	public void showInterstitialAds()
	{
		runOnUiThread(() -> new InterstitialAd(this).show());
	}
}
