/*
 * Moves the gauge right by Normalize(5, true) per call; the plunger alternates 5 degrees with
 * wiggleTime/500 + 1, e.g. 3 at 1000.
 */
package com.syleno.games.action.toiletplunger;

public class TissueTransform {

	private static boolean m_isWiggleLeft = false;

	public static void ScaleTissue() {
		Constants.guageSprite.setPosition(Constants.guageSprite.getX() +
				Core.Normalize(5, true), Constants.guageSprite.getY());
	}

	public static void WigglePlunger() {
		if (m_isWiggleLeft) {
			Constants.plungerSprite.setRotation(Constants.wiggleTime / 500 + 1);
			m_isWiggleLeft = false;
		} else {
			Constants.plungerSprite.setRotation(5);
			m_isWiggleLeft = true;
		}
	}

}
