/*
 * Checks Core's scaling against camera sizes set by hand. 630 is 420 × 1.5, the ratio 720/480, and
 * 800 is 400 × 2, the ratio 1600/800. Power-of-two rounding keeps an exact power, maps 0 to 0, and
 * for height 1600 turns 100 into 200 and then 256.
 */
package com.syleno.games.action.toiletplunger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoreTest {
	@Test
	public void normalizeScalesTheLayoutToTheCamera() {
		Constants.CAMERA_WIDTH = 720;
		Constants.CAMERA_HEIGHT = 1600;
		assertEquals(630f, Core.Normalize(420, true), 0.001f);
		assertEquals(800f, Core.Normalize(400, false), 0.001f);
	}

	@Test
	public void powerOfTwoRoundsUp() {
		assertEquals(128, Core.GetNextPowerof2(100));
		assertEquals(128, Core.GetNextPowerof2(128));
		assertEquals(0, Core.GetNextPowerof2(0));
		Constants.CAMERA_WIDTH = 481;
		assertEquals("the fraction of 64.13 is dropped first", 64, Core.GetScaledNextPowerof2(64, true));
		Constants.CAMERA_HEIGHT = 1600;
		assertEquals(256, Core.GetScaledNextPowerof2(100, false));
	}
}
