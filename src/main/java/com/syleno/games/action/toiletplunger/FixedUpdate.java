/*
 * Runs as a TimerTask and acts according to Constants.STATE. In timer-start it counts runs into
 * the milliseconds, seconds and minutes display and wiggles the plunger. In done it loops the
 * splash, vibrates, and moves to setup-menu. In setup-menu it waits over 3000 runs, saves a new
 * best time, shows the game menu with enlarged digits, and moves to wait. Setup-menu and wait also
 * step the water animation every 300 runs.
 */
package com.syleno.games.action.toiletplunger;

import android.content.Context;
import android.os.Vibrator;

import java.util.TimerTask;

public class FixedUpdate extends TimerTask
{
	/**
	 * Shared by every state and not reset on state changes, so a partial count carries from one
	 * state into the next.
	 */
	private long m_timerTick = 0;
	private ToiletPlungerActivity m_main = null;

	public FixedUpdate(ToiletPlungerActivity p_main)
	{
		m_main = p_main;
	}
	/**
	 * Steps both water sprites through tiles 0 to 5 together and counts wiggleTime down. When it
	 * reaches 0 it wraps back to 1000, so WigglePlunger keeps getting fresh counts.
	 */
	private void AnimateWater()
	{
		Constants.waterAnimationSequence = (Constants.waterAnimationSequence+1)%6;
		Constants.fountainSprite.setCurrentTileIndex(Constants.waterAnimationSequence);
		Constants.dripSprite.setCurrentTileIndex(Constants.waterAnimationSequence);
		Constants.wiggleTime = Constants.wiggleTime-1;
		if(Constants.wiggleTime <=0) Constants.wiggleTime = 1000;
		TissueTransform.WigglePlunger();
	}


	@Override
	public void run()
	{
		switch(Constants.STATE)
		{
		// Nothing is counted until the first stroke switches the state to timer-start.
		case Constants.STATE_GAME:
			break;
		case Constants.STATE_GAME_TIMER_START:
			m_timerTick++;
			// Every 10th run advances miliSeconds by one. After 100 steps it rolls over into
			// seconds.
			if(m_timerTick%10 ==0)
			{
				m_timerTick = 0;
				Constants.miliSeconds++;
				// "%02d" pads to two digits, so 7 shows as ": 07".
				Constants.textMiliSeconds.setText(String.format(": %02d",Constants.miliSeconds));
				if(Constants.miliSeconds > 99)
				{
					Constants.miliSeconds = 0;
					Constants.seconds++;
					Constants.textSeconds.setText(String.format(": %02d",Constants.seconds));
					if(Constants.seconds >= 60)
					{
						Constants.seconds = 0;
						Constants.minutes++;
						Constants.textMinutes.setText(String.format("%02d",Constants.minutes));
					}
				}
				if(Constants.minutes >=60)
				{
					Constants.minutes = 60;
				}
			}
			// Wiggling runs only after an odd stroke has set 1000, and it stops once an even
			// stroke sets 1.
			if(Constants.wiggleTime > 1)
			{
				Constants.wiggleTime--;
				if(Constants.wiggleTime <= 0) Constants.wiggleTime = 1;
				TissueTransform.WigglePlunger();
			}
			break;
		case Constants.STATE_GAME_DONE:
			Constants.fountainSprite.setPosition(0,0);
			Constants.dripSprite.setPosition(0,0);
			Constants.soundManagerFX.playLoopedSound(Constants.SFX_SPLASH);
			// Any exception while fetching or running the vibrator is swallowed, so the state
			// still advances. vibrate(3000) lasts three seconds.
			try
			{
				Vibrator vibe = (Vibrator)m_main.getSystemService(Context.VIBRATOR_SERVICE);
				vibe.vibrate(3000);
			}
			catch(Exception e){}
			// Leaving done at once means the splash and vibration start only once per round.
			Constants.STATE = Constants.STATE_GAME_SETUP_GAME_MENU;
			break;
		case Constants.STATE_GAME_WAIT:
			m_timerTick++;
			if(m_timerTick%300 ==0)
			{
				m_timerTick = 0;
				AnimateWater();
			}
			break;
		case Constants.STATE_GAME_SETUP_GAME_MENU:
			if(Constants.waitTime>3000)
			{
				Constants.textMinutes.setText(String.format("%02d",Constants.minutes));
				Constants.textSeconds.setText(String.format(":%02d",Constants.seconds));
				Constants.textMiliSeconds.setText(String.format(":%02d",Constants.miliSeconds));
				// All three keys returning the default 99 means no time is stored yet. Otherwise
				// the times are compared minutes first, then seconds, then milliseconds, and saved
				// only when the current one is strictly lower. For example, stored 1:20:50 against
				// current 1:20:40 saves.
				if(Constants.playerPrefs.getInt("minutes", 99) == 99 && Constants.playerPrefs.getInt("seconds",99) == 99 && Constants.playerPrefs.getInt("miliSeconds",99) == 99)
				{
					Constants.playerPrefsEditor.putInt("minutes", Constants.minutes);
					Constants.playerPrefsEditor.putInt("seconds", Constants.seconds);
					Constants.playerPrefsEditor.putInt("miliSeconds", Constants.miliSeconds);
					Constants.playerPrefsEditor.commit();
				}
				else if(Constants.playerPrefs.getInt("minutes", 99) > Constants.minutes)
				{
					Constants.playerPrefsEditor.putInt("minutes", Constants.minutes);
					Constants.playerPrefsEditor.putInt("seconds", Constants.seconds);
					Constants.playerPrefsEditor.putInt("miliSeconds", Constants.miliSeconds);
					Constants.playerPrefsEditor.commit();
				}
				else if(Constants.playerPrefs.getInt("minutes", 99) == Constants.minutes)
				{
					if(Constants.playerPrefs.getInt("seconds", 99) > Constants.seconds)
					{
						Constants.playerPrefsEditor.putInt("minutes", Constants.minutes);
						Constants.playerPrefsEditor.putInt("seconds", Constants.seconds);
						Constants.playerPrefsEditor.putInt("miliSeconds", Constants.miliSeconds);
						Constants.playerPrefsEditor.commit();
					}
					else if(Constants.playerPrefs.getInt("seconds", 99) == Constants.seconds)
					{
						if(Constants.playerPrefs.getInt("miliSeconds", 99) > Constants.miliSeconds)
						{
							Constants.playerPrefsEditor.putInt("minutes", Constants.minutes);
							Constants.playerPrefsEditor.putInt("seconds", Constants.seconds);
							Constants.playerPrefsEditor.putInt("miliSeconds", Constants.miliSeconds);
							Constants.playerPrefsEditor.commit();
						}
					}
				}
				m_main.m_scenes.createGameMenuScene();
				m_main.gameScene.setChildScene(m_main.m_scenes.gameMenuScene,false,true,true);
				// The digits are moved relative to their initial positions using scaled offsets
				// and enlarged 3x for the result screen.
				Constants.textMinutes.setPosition(Constants.textMinutes.getInitialX() - Core.Normalize(50,true) ,Constants.textMinutes.getInitialY() + Core.Normalize(80, false));
				Constants.textSeconds.setPosition(Constants.textSeconds.getInitialX() + Core.Normalize(10, true),Constants.textSeconds.getInitialY() + Core.Normalize(80, false));
				Constants.textMiliSeconds.setPosition(Constants.textMiliSeconds.getInitialX() + Core.Normalize(80, true),Constants.textMiliSeconds.getInitialY() + Core.Normalize(80, false));
				Constants.textMinutes.setScale(3f);
				Constants.textSeconds.setScale(3f);
				Constants.textMiliSeconds.setScale(3f);
				// Switching to wait keeps the best-time check and menu setup from running again.
				Constants.STATE = Constants.STATE_GAME_WAIT;
			}
			else
			{
				Constants.waitTime++;
			}
			// The water keeps animating every 300 runs while the setup menu waits.
			m_timerTick++;
			if(m_timerTick%300 ==0)
			{
				m_timerTick = 0;
				AnimateWater();
			}
			break;
		}
	}


}
