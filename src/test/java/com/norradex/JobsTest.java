/*
 * Plays the game as a person would, by tapping or holding touches at the buttons' design-space
 * centres. Each test then checks what the action leaves behind: the saved music choice, which
 * track plays, the running layer, the pause or game-over dialog, or a process killed by Back. The
 * helpers build on each other: over runs on top of game, which runs on top of play, and each waits
 * a set number of 16 ms frames.
 */
package com.norradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCTextureCache;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class JobsTest extends GameTestBase
{
	// Centres of the buttons in the design space, from the layouts in the code.
	static final float MENU_MUSIC_X = 1780, MENU_MUSIC_Y = 970;
	static final float PAUSE_X = 1800, PAUSE_Y = 958, MUSIC_X = 1600, MUSIC_Y = 970;
	/**
	 * The Resume and Menu buttons of the pause dialog both sit on the row at PAUSED_Y.
	 */
	static final float RESUME_X = 782, PAUSED_MENU_X = 1138, PAUSED_Y = 508;
	static final float REPLAY_X = 797, OVER_Y = 470;

	/**
	 * This is the x of the first floor wall. A smaller value on a later read shows the walls
	 * scrolled left, and an equal value shows the game stood still.
	 */
	static float wallX(GameLayer game)
	{
		return game.m_pDownArray.get(0).getPosition().x;
	}

	/** A tap that starts the game; the swimmer falls from its release on until it hits. */
	GameLayer over()
	{
		GameLayer game = game();
		tap(960, 540);
		// 210 frames of 16 ms give 3.36 s of falling.
		frames(210);
		return game;
	}

	@Test
	public void mainMenuMusicToggleIsSavedAndKeptOnRestart()
	{
		// There are three taps in all: off, on, and off again before the restart.
		tap(MENU_MUSIC_X, MENU_MUSIC_Y);
		assertFalse(G.music);
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(G.soundMenu.isPlaying());

		tap(MENU_MUSIC_X, MENU_MUSIC_Y);
		assertTrue(G.music);
		assertTrue(prefs().getBoolean("music", false));
		assertTrue(G.soundMenu.isPlaying());

		tap(MENU_MUSIC_X, MENU_MUSIC_Y);
		// A second activity rewrites G's static fields, so G.soundMenu and the layer checked below
		// belong to the new one, built from the saved false.
		Robolectric.buildActivity(MainActivity.class).setup();
		frames(5);
		assertFalse(G.soundMenu.isPlaying());
		assertEquals(1, find(layer(), CCMenuItemToggle.class).getSelectedIndex());
	}

	@Test
	public void playOpensAGameWithItsTrack()
	{
		assertTrue(play() != null);
		assertTrue(G.soundGame.isPlaying());
		assertFalse(G.soundMenu.isPlaying());
	}

	@Test
	public void heldTouchScrollsScoresAndClimbsThenReleaseFalls()
	{
		GameLayer game = game();
		float x0 = wallX(game), y0 = game.m_pPlayer.getPosition().y;
		// Only the press is sent, so the touch stays held for the ten frames.
		touch(MotionEvent.ACTION_DOWN, 960, 540);
		frames(10);
		assertTrue(wallX(game) < x0);
		assertTrue(Integer.parseInt(game.m_pScoreLabel.getString()) > 0);
		float y1 = game.m_pPlayer.getPosition().y;
		assertTrue(y1 > y0);
		// After the release, three frames are enough for the height to drop below y1.
		touch(MotionEvent.ACTION_UP, 960, 540);
		frames(3);
		assertTrue(game.m_pPlayer.getPosition().y < y1);
	}

	@Test
	public void collisionEndsTheGameWithTheGameOverDialog()
	{
		GameLayer game = over();
		float x = wallX(game);
		// The wall stays in place for ten more frames, which shows the game has stopped.
		frames(10);
		assertEquals(x, wallX(game), 0);
		// assertSame can pass because the texture cache returns the one texture it keeps for each
		// path.
		assertSame(CCTextureCache.sharedTextureCache().addImage("dead/dead7.png"), game.m_pPlayer.getTexture());
		Dialoge dialog = find(game, Dialoge.class);
		assertTrue(dialog.m_bGameOver);
		// The label shows the score with its fraction cut off, so 57.8 shows as 57.
		assertEquals(String.valueOf((int) game.m_fScore), find(dialog, CCLabelAtlas.class).getString());
		assertTrue(G.soundGameOver.isPlaying());
		// A log line under this tag shows that an interstitial was asked for.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	@Test
	public void pauseStopsTheGameAndResumeGoesOn()
	{
		GameLayer game = game();
		tap(960, 540);
		tap(PAUSE_X, PAUSE_Y);
		assertTrue(game.m_bPaused);
		// The pause dialog is the same Dialoge class, with m_bGameOver set to false.
		assertFalse(find(game, Dialoge.class).m_bGameOver);
		assertFalse(G.soundGame.isPlaying());
		float x = wallX(game);
		frames(10);
		assertEquals(x, wallX(game), 0);

		tap(RESUME_X, PAUSED_Y);
		assertNull(find(game, Dialoge.class));
		assertTrue(G.soundGame.isPlaying());
		frames(2);
		assertNotEquals(x, wallX(game), 0);
	}

	@Test
	public void dialogMenuButtonReturnsToTheMainMenu()
	{
		game();
		tap(PAUSE_X, PAUSE_Y);
		tap(PAUSED_MENU_X, PAUSED_Y);
		frames(40);
		assertTrue(layer() instanceof MainLayer);
		assertTrue(G.soundMenu.isPlaying());
		assertFalse(G.soundGame.isPlaying());
	}

	@Test
	public void replayStartsANewGameAtZero()
	{
		GameLayer old = over();
		tap(REPLAY_X, OVER_Y);
		frames(40);
		GameLayer game = (GameLayer) layer();
		// The replay gives a new layer, not the old one reset, and its score starts at zero.
		assertNotSame(old, game);
		assertEquals(0, game.m_fScore, 0);
		assertEquals("0", game.m_pScoreLabel.getString());
	}

	@Test
	public void inGameMusicToggleIsSaved()
	{
		// This uses play, not game, so the music button is tapped right after the game layer
		// appears.
		play();
		tap(MUSIC_X, MUSIC_Y);
		assertFalse(G.music);
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(G.soundGame.isPlaying());

		tap(MUSIC_X, MUSIC_Y);
		assertTrue(G.music);
		assertTrue(G.soundGame.isPlaying());
	}

	@Test
	public void backKeyKillsTheProcessOnTheMenuAndInAGame()
	{
		int pid = android.os.Process.myPid();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(pid));

		// The kill record is cleared so the second check sees only the kill caused by Back in the
		// game layer.
		ShadowProcess.clearKilledProcesses();
		play();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(pid));
	}

	@Test
	public void mainLayerExitEndsTheDirector()
	{
		((MainLayer) layer()).onExit(null);
		// Calling onExit directly with no sender must leave no running scene and must finish the
		// activity.
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertTrue(activity.isFinishing());
	}
}
