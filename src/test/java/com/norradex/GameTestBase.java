package com.norradex;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as Android does and acts on it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	// The length the tests give every track.
	static final int TRACK_MS = 600000;

	MainActivity activity;

	@Before
	public void start()
	{
		// Every data source gets a length of TRACK_MS and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		frames(5);
	}

	static void frames(int n)
	{
		// The director posts a frame every 1000 / 60 = 16 ms, so each n is about one frame.
		ShadowLooper.idleMainLooper(n * 16L, TimeUnit.MILLISECONDS);
	}

	/** A touch at a point of the design space, sent to the game's view. */
	void touch(int action, float x, float y)
	{
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Touches run down from the top and the design space runs up: y 958 at scale 1 gives 1080
		// - 958 = 122.
		float screenY = CCDirector.sharedDirector().winSize().height - y * G.scaleY;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * G.scaleX, screenY, 0));
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Two frames let the activated item's actions start before the test looks.
		frames(2);
	}

	static CCNode layer()
	{
		// The scene's first child is the layer the tests act on.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static <T> T find(CCNode node, Class<T> type)
	{
		// Depth first: the node itself, then its children in order; null when none matches.
		if (type.isInstance(node)) return type.cast(node);
		for (CCNode c : node.getChildren())
		{
			T found = find(c, type);
			if (found != null) return found;
		}
		return null;
	}

	SharedPreferences prefs()
	{
		return activity.getSharedPreferences("GameInfo", 0);
	}

	/** Play on the main menu, past the button's grow and the fade. */
	GameLayer play()
	{
		// 40 frames are about 640 ms.
		frames(40);
		tap(960, 360);
		frames(40);
		return (GameLayer) layer();
	}

	/** A game past the swimmer's slide-in. */
	GameLayer game()
	{
		GameLayer game = play();
		frames(40);
		return game;
	}
}
