/*
 * Checks GameLayer's rules by calling its methods on a fresh layer, with no touches. It covers
 * obstacle order, wall lookup and gaps, recycling, speed steps, collision kinds, the obstacle's
 * hit rectangle and the swimmer's tilt. Each layer is built after GameTestBase has started the
 * activity, so G is already filled.
 */
package com.norradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.cocos2d.types.CGRect;
import org.junit.Test;

import com.norradex.GameLayer.COLLISION_TYPE;
import com.norradex.GameLayer.OBJECT_TYPE;
import com.norradex.Obstacle.OBSTACLE_POS;
import com.norradex.Obstacle.OBSTACLE_TYPE;
import com.norradex.Player.PLAYER_STATUS;
import com.norradex.WallObject.DIRECTION;

public class RulesTest extends GameTestBase
{
	/**
	 * H, the wall height, is also the unit for row widths and gaps here.
	 */
	static final float H = GameLayer.WALL_HEIGHT, EPS = 0.01f;

	@Test
	public void noTwoMidObstaclesInARow()
	{
		GameLayer g = new GameLayer();
		// For rn 0 and rn 1, a MID obstacle is followed by the one that matches the direction.
		for (int rn = 0; rn < 2; rn++)
		{
			assertSame(OBSTACLE_POS.OP_UP, g.getNextObstaclePos(DIRECTION.DIR_UP, OBSTACLE_POS.OP_MID, rn));
			assertSame(OBSTACLE_POS.OP_DOWN, g.getNextObstaclePos(DIRECTION.DIR_DOWN, OBSTACLE_POS.OP_MID, rn));
		}
		// After an obstacle that is not MID, rn 0 gave MID in these cases and rn 1 followed the
		// direction.
		assertSame(OBSTACLE_POS.OP_MID, g.getNextObstaclePos(DIRECTION.DIR_UP, OBSTACLE_POS.OP_UP, 0));
		assertSame(OBSTACLE_POS.OP_UP, g.getNextObstaclePos(DIRECTION.DIR_UP, OBSTACLE_POS.OP_DOWN, 1));
		assertSame(OBSTACLE_POS.OP_DOWN, g.getNextObstaclePos(DIRECTION.DIR_DOWN, OBSTACLE_POS.OP_UP, 1));
	}

	@Test
	public void wallLookupIsHalfOpenAndEndsAtTheLastWall()
	{
		GameLayer g = new GameLayer();
		ArrayList<WallObject> down = g.m_pDownArray, up = g.m_pUpArray;
		float edge = down.get(1).getPosition().x;
		// A wall covers [x, x + width). Its own left edge finds it, and EPS less finds the wall
		// before it.
		assertSame(down.get(1), g.getWallObject(edge, DIRECTION.DIR_DOWN));
		assertSame(down.get(0), g.getWallObject(edge - EPS, DIRECTION.DIR_DOWN));
		WallObject last = up.get(up.size() - 1);
		// The right edge of the last up wall lies past every wall, so the lookup gives null.
		assertNull(g.getWallObject(last.getPosition().x + last.getContentSize().width, DIRECTION.DIR_UP));

		// The gap is counted in whole wall heights, cut toward zero: if H were 100, a gap of 350
		// would give 3.
		assertEquals((int) ((up.get(0).getPosition().y - down.get(0).getPosition().y) / H), g.getSpaceBetweenUpAndDown(0));
		assertEquals(GameLayer.MINI_SPACE, g.getSpaceBetweenUpAndDown(-1));
	}

	@Test
	public void rowsAreContiguousAndCountedInWallWidths()
	{
		GameLayer g = new GameLayer();
		int[] counts = { g.m_nCountDown, g.m_nCountUp };
		int i = 0;
		for (ArrayList<WallObject> row : Arrays.asList(g.m_pDownArray, g.m_pUpArray))
		{
			float x = 0;
			for (WallObject w : row)
			{
				assertEquals(x, w.getPosition().x, EPS);
				x += w.getContentSize().width;
			}
			// The summed widths divided by H equal the count field.
			assertEquals(x / H, counts[i++], EPS);
		}
	}

	@Test
	public void recycledWallsAndObstaclesGoFlushToTheEndWithinBounds()
	{
		GameLayer g = new GameLayer();
		// Each row lists its array, its kind, and the lowest and highest y a recycled wall may
		// take: H to 3H for the floor, and height - 3H to height - H for the ceiling.
		Object[][] rows = { { g.m_pDownArray, OBJECT_TYPE.OBT_DOWNWALL, H, 3 * H },
		                    { g.m_pUpArray, OBJECT_TYPE.OBT_UPWALL, G.height - 3 * H, G.height - H } };
		for (Object[] r : rows)
		{
			@SuppressWarnings("unchecked")
			ArrayList<WallObject> row = (ArrayList<WallObject>) r[0];
			// The first rows' heights add up wall by wall; the recycling starts from a wall in bounds.
			WallObject end = row.get(row.size() - 1);
			end.setPosition(end.getPosition().x, ((float) r[2] + (float) r[3]) / 2);
			for (int n = 0; n < 300; n++)
			{
				WallObject w = row.get(0), last = row.get(row.size() - 1);
				// Each call sends the row's current first wall to the end, 300 times over.
				g.moveBackMap(new ArrayList<>(Arrays.asList(w)), (OBJECT_TYPE) r[1]);
				assertSame(w, row.get(row.size() - 1));
				// Flush means x equals the old last wall's x plus that wall's width.
				assertEquals(last.getPosition().x + last.getContentSize().width, w.getPosition().x, EPS);
				float y = w.getPosition().y;
				assertTrue(y + " in bounds", y >= (float) r[2] - EPS && y <= (float) r[3] + EPS);
			}
			// A countdown draw of 0 on a level stretch: the next wall takes a new slope.
			g.m_sDownRand = g.m_sUpRand = 0;
			g.m_nDownRand = g.m_nUpRand = -1;
			float y = row.get(row.size() - 1).getPosition().y;
			g.moveBackMap(new ArrayList<>(Arrays.asList(row.get(0))), (OBJECT_TYPE) r[1]);
			assertNotEquals(y, row.get(row.size() - 1).getPosition().y, EPS);
		}

		ArrayList<Obstacle> obstacles = g.m_pObstacleArray;
		Obstacle o = obstacles.get(0);
		float lastX = obstacles.get(obstacles.size() - 1).getPosition().x;
		// The recycled obstacle ends up last, 9 or 10 wall heights past the old last one.
		g.moveBackObstacle(o);
		assertSame(o, obstacles.get(obstacles.size() - 1));
		float space = (o.getPosition().x - lastX) / H;
		assertTrue(space + " walls", Math.abs(space - 9) < EPS || Math.abs(space - 10) < EPS);
	}

	@Test
	public void speedRisesEachHundredPoints()
	{
		GameLayer g = new GameLayer();
		g.m_fScore = 199.9f;
		float x = g.m_pDownArray.get(0).getPosition().x;
		// 199.9 plus this step reaches 200, which is two full hundreds and so two speed steps. The
		// wall moved by the raised velocity, so the raise applies on the same step that crosses
		// 200.
		g.moveForward(0);
		assertEquals(GameLayer.FIRST_VELOCITY + 2 * g.VEL_INCREASE, g.m_fVelocity, EPS);
		assertEquals(x - g.m_fVelocity, g.m_pDownArray.get(0).getPosition().x, EPS);
		assertEquals("200", g.m_pScoreLabel.getString());
	}

	@Test
	public void collisionWithFloorCeilingObstacleOrNothing()
	{
		GameLayer g = new GameLayer();
		Player p = g.m_pPlayer;
		// The swimmer's hit box runs from x-90 to x-40 and from y+15 to y+50 of its position.
		p.setPosition(H * 3.5f, G.height / 2);
		assertSame(COLLISION_TYPE.COL_NONE, g.checkCollision());

		WallObject floor = g.m_pDownArray.get(3);
		p.setPosition(floor.getPosition().x + 100, floor.getPosition().y - 75);
		// The hit box spans floor.y - 60 to floor.y - 25, below the wall's position.
		assertSame(COLLISION_TYPE.COL_DOWN, g.checkCollision());

		WallObject ceiling = g.m_pUpArray.get(3);
		p.setPosition(ceiling.getPosition().x + 100, ceiling.getPosition().y + 15);
		// The hit box spans ceiling.y + 30 to ceiling.y + 65.
		assertSame(COLLISION_TYPE.COL_UP, g.checkCollision());

		Obstacle o = g.m_pObstacleArray.get(0);
		p.setPosition(o.getPosition().x + 100, o.getPosition().y + 85);
		// The hit box spans o.y + 100 to o.y + 135.
		assertSame(COLLISION_TYPE.COL_OBSTACLE, g.checkCollision());
	}

	@Test
	public void obstacleRectCoversItsSegmentsAndHangsBelowWhenUp()
	{
		Obstacle up = Obstacle.createWithType(OBSTACLE_TYPE.OT_TRIPLE, OBSTACLE_POS.OP_UP);
		up.setPosition(500, 800);
		CGRect r = up.getClientRect();
		assertEquals(500, r.origin.x, EPS);
		assertEquals(500, r.origin.y, EPS);
		// Three segments of 100 give a height of 300, hung down from the position, so the
		// rectangle runs from 500 to 800.
		assertEquals(300, r.size.height, EPS);
		assertEquals(800, up.getPosition().y, EPS);

		Obstacle down = Obstacle.createWithType(OBSTACLE_TYPE.OT_TWIN, OBSTACLE_POS.OP_DOWN);
		down.setPosition(500, 300);
		r = down.getClientRect();
		// A down obstacle rises from its position, so two segments run from 300 to 500.
		assertEquals(300, r.origin.y, EPS);
		assertEquals(200, r.size.height, EPS);
	}

	@Test
	public void swimmerTiltStopsAtItsLimitsAndMovesByItsSpeed()
	{
		Player p = new Player();
		p.setPosition(0, 500);
		p.setStatus(PLAYER_STATUS.PS_FALL);
		p.setAngleAccel(5);
		// Ten calls with dt 0 still move it by FLY_VELOCITY each, so the motion is per call. The
		// angle stops at ANGLELIMIT.
		for (int i = 0; i < 10; i++) p.update(0);
		assertEquals(Player.ANGLELIMIT, p.getAngle(), EPS);
		assertEquals(500 - 10 * Player.FLY_VELOCITY, p.getPosition().y, EPS);

		p.setStatus(PLAYER_STATUS.PS_FLY);
		p.setAngleAccel(-5);
		for (int i = 0; i < 10; i++) p.update(0);
		// Climbing tilts only a third as far, and ten climbs undo the ten falls.
		assertEquals(-Player.ANGLELIMIT / 3, p.getAngle(), EPS);
		assertEquals(500, p.getPosition().y, EPS);
	}
}
