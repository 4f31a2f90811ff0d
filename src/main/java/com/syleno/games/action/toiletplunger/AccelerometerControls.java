/*
 * Turns accelerometer readings into plunger strokes while a round is being played. Readings are
 * ignored in the done, main-menu, setup-menu and wait states. Otherwise a Y reading above 18
 * followed by one below -18 makes one stroke pair, and STATE_ACCE_CONTROLS flips between odd and
 * even after each. The first upward-threshold reading also moves STATE from game to timer-start,
 * which FixedUpdate then counts. Once the gauge sprite passes the scaled 420 mark, the next
 * negative stroke ends the round.
 */
package com.syleno.games.action.toiletplunger;

import android.util.Log;

import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class AccelerometerControls implements IAccelerometerListener
{

	/**
	 * Offset drawn on each even stroke (0 to 29) and subtracted from the plunger's X, then added
	 * back on the following odd stroke, so the plunger drifts and returns by the same amount; the
	 * first odd stroke adds 0.
	 */
	private int m_randomX = 0;

	/**
	 * Math.random()*3 truncated to int gives 0, 1 or 2, so exactly one of the three swipe sounds
	 * plays per call.
	 */
	private void playRandomWater()
	{
		Log.i("RANDOM: ", ((int)(Math.random()*3)) +"");
		switch((int)(Math.random()*3d))
		{
		case 0:
			Constants.soundManagerFX.playSound(Constants.SFX_SWIPE1);
			break;
		case 1:
			Constants.soundManagerFX.playSound(Constants.SFX_SWIPE2);
			break;
		case 2:
			Constants.soundManagerFX.playSound(Constants.SFX_SWIPE3);
			break;
		}
	}
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData)
	{
		if(Constants.STATE == Constants.STATE_GAME_DONE || Constants.STATE == Constants.STATE_MAINMENU
				|| Constants.STATE == Constants.STATE_GAME_SETUP_GAME_MENU || Constants.STATE == Constants.STATE_GAME_WAIT)
		{
			return;
		}

		// Alternates between a downward and an upward stroke
		switch(Constants.STATE_ACCE_CONTROLS)
		{
		// While STATE_ACCE_CONTROLS still holds its initial -1, neither case matches and no stroke
		// registers.
		case Constants.STATE_ACCE_CONTROLS_ODD:
			// Readings between -18 and 18 never change the stroke phase.
			if(pAccelerometerData.getY() > 18f)
			{
				if(Constants.STATE == Constants.STATE_GAME) 
				{
					Constants.STATE = Constants.STATE_GAME_TIMER_START;
				}
				// The 420 mark is on the 480-wide layout, so a 720-wide camera puts it at 630.
				if(Constants.guageSprite.getX() < Core.Normalize(420f,true)) 
				{
					playRandomWater();
					Constants.plungerSprite.setPosition(Constants.plungerSprite.getX() + m_randomX, Constants.plungerSprite.getY() + Core.Normalize(70,false));
					// 1000 makes FixedUpdate start wiggling the plunger, since it only wiggles
					// while wiggleTime is above 1; the even stroke sets 1 to stop it.
					Constants.wiggleTime = 1000;
					Constants.plungerSprite.setRotation(0f);
				}
				// Flipping the phase only after a qualifying reading stops repeated readings in
				// one direction from counting twice.
				Constants.STATE_ACCE_CONTROLS = Constants.STATE_ACCE_CONTROLS_EVEN;
			}
			break;
		case Constants.STATE_ACCE_CONTROLS_EVEN:
			if(pAccelerometerData.getY() < -18f)
			{
				if(Constants.guageSprite.getX() < Core.Normalize(420f,true)) 
				{
					TissueTransform.ScaleTissue();
					m_randomX = (int)(Math.random()*30);
					playRandomWater();
					Constants.plungerSprite.setPosition(Constants.plungerSprite.getX() - m_randomX, Constants.plungerSprite.getY() - Core.Normalize(70,false));
					Constants.wiggleTime = 1;
					Constants.plungerSprite.setRotation(0f);
				}
				else
				{
					Constants.STATE = Constants.STATE_GAME_DONE;
				}
				Constants.STATE_ACCE_CONTROLS = Constants.STATE_ACCE_CONTROLS_ODD;
			}
			break;
		}
	}

}
