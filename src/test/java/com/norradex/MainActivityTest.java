package com.norradex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends GameTestBase
{
	@Test
	public void startsOnTheMainMenuWithItsTrack()
	{
		assertTrue(layer() instanceof MainLayer);
		assertTrue(G.soundMenu.isPlaying());
		// The track loops: it still plays past its length.
		frames(TRACK_MS / 16 + 10);
		// 37,510 frames of 16 ms come to 600,160 ms, just past the 600,000 ms track.
		assertTrue(G.soundMenu.isPlaying());
	}
}
