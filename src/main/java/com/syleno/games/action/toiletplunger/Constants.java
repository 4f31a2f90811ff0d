/*
 * Holds the game's shared mutable state as public static fields. These include the current game
 * state and stroke phase, timer digits, sprites, texts, texture regions, preferences and sound
 * players. The accelerometer listener, the timer task and other classes read and write them
 * directly. States, menu items, themes and sound ids are final int codes compared with ==. The
 * object fields start null, so FixedUpdate and AccelerometerControls depend on them being assigned
 * before they run.
 */
package com.syleno.games.action.toiletplunger;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Constants
{

	/**
	 * Non-final, so these texts can be replaced at runtime.
	 */
	public static String LOCALIZATION_STRING_CLOSE = "CLOSE";
	public static String LOCALIZATION_STRING_HELP_TITLE = "HELP TITLE";
	public static String LOCALIZATION_STRING_HELP_MSG = "HELP_MESSAGE";
	
	//MATH HELPER
	public static float CAMERA_WIDTH = -1;
	/**
	 * Core.Normalize multiplies by these, so while they are still -1 a call such as Normalize(480,
	 * true) returns -1.
	 */
	public static float CAMERA_HEIGHT = -1;

	//Fonts
	public static Font minutesFont;
	public static Font secondsFont;
	public static Font miliSecondsFont;

	/**
	 * Starts at 0, which is STATE_MAINMENU. The listener moves game to timer-start and timer-start
	 * to done. FixedUpdate moves done to setup-menu and setup-menu to wait.
	 */
	public static int STATE = 0;

	/**
	 * -1 matches neither ODD nor EVEN, so strokes are ignored until it is set to one of them.
	 */
	public static int STATE_ACCE_CONTROLS = -1;
	public static final int STATE_ACCE_CONTROLS_ODD = 0;
	public static final int STATE_ACCE_CONTROLS_EVEN = 1;

	public static final int STATE_MAINMENU = 0;
	public static final int STATE_GAME = 1;
	public static final int STATE_GAME_DONE = 2;
	public static final int STATE_GAME_TIMER_START = 3;
	public static final int STATE_GAME_WAIT = 4;
	public static final int STATE_GAME_SETUP_GAME_MENU = 5;


	//Menu Scene
	public static final int MENU_START = 0; 
	public static final int MENU_HELP = 1;
	public static final int MENU_MOREAPPS = 2;
	public static final int MENU_RETRY = 4;
	public static final int MENU_EXIT = 5;


	/**
	 * Each holds one of THEME_PLAIN, THEME_BROWN or THEME_NORI.
	 */
	public static int THEME_BG = 0;
	public static int THEME_TISSUE = 0;
	
	public static final int THEME_PLAIN=0;
	public static final int THEME_BROWN=1;
	public static final int THEME_NORI=2;

	public static SharedPreferences playerPrefs = null;
	public static SharedPreferences.Editor playerPrefsEditor = null;

	//SFX
	public static final int SFX_BGMUSIC = 0;

	/**
	 * Ids passed to soundManagerFX. The three swipes are chosen at random per stroke, and the
	 * splash is looped when the round ends.
	 */
	public static final int SFX_SWIPE1 = 1;
	public static final int SFX_SWIPE2 = 2;
	public static final int SFX_SWIPE3 = 3;
	public static final int SFX_SPLASH = 4;
	/**
	 * Tile index shared by the fountain and drip sprites, cycled 0 to 5 by
	 * FixedUpdate.AnimateWater.
	 */
	public static int waterAnimationSequence = 0;

	/**
	 * Counters advanced by FixedUpdate. miliSeconds rolls into seconds after 99, seconds rolls
	 * into minutes at 60, and minutes is held at 60.
	 */
	public static int miliSeconds = 0;
	public static int seconds = 0;
	public static int minutes = 0;

	public static Sprite BGMain = null;
	public static TiledSprite BG = null;
	public static TiledSprite BGHalf = null;
	public static TiledSprite guageSprite = null;
	public static TiledSprite plungerSprite = null;
	public static TiledSprite fountainSprite = null;
	public static TiledSprite dripSprite = null;

	public static ChangeableText textMiliSeconds = null;
	public static ChangeableText textSeconds = null;
	public static ChangeableText textMinutes = null;

	public static ChangeableText textMiliSeconds2 = null;
	public static ChangeableText textSeconds2 = null;
	public static ChangeableText textMinutes2 = null;

	/**
	 * Counts FixedUpdate runs in the setup-menu state; the result menu appears once it exceeds
	 * 3000.
	 */
	public static int waitTime = 0;
	/**
	 * Set to 1000 by an odd stroke and to 1 by an even stroke. FixedUpdate counts it down and
	 * wiggles the plunger while it stays above 1.
	 */
	public static int wiggleTime = 0;

	//Texture Regions
	public static TiledTextureRegion BGRegion = null;
	public static TiledTextureRegion BGHalfRegion = null;
	public static TiledTextureRegion guageRegion = null;
	public static TiledTextureRegion plungerRegion = null;
	public static TiledTextureRegion fountainRegion = null;
	public static TiledTextureRegion dripRegion = null;

	/**
	 * Background music uses a MediaPlayer, while effects go through SoundManager by the SFX ids
	 * above.
	 */
	public static MediaPlayer soundManagerBGM = null;
	public static SoundManager soundManagerFX = null;



}
