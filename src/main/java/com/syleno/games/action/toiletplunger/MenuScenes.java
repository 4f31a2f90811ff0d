/*
 * Builds and drives the title menu and the in-game pause menu, and starts, restarts and leaves a
 * round. onLoadResources loads the button atlases, timer fonts and title background that
 * createMenuScene and createGameMenuScene later draw from, so it must run first. Both menus send
 * clicks to onMenuItemClicked. By item ID, it calls GameSetup to build the game scene,
 * InitGameRepeatables to reset a round, or BackToMenu to rebuild the title menu. Shared game state
 * lives in static Constants fields (sprites, timer texts, counters, sound players and STATE),
 * which these methods create, attach and reset in place.
 */
package com.syleno.games.action.toiletplunger;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MenuScenes implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Fields
	// ===========================================================

	protected MenuScene menuScene;
	/**
	 * Pause menu with retry, more apps and back items; the retry and exit cases clear the game
	 * scene's child scene to take it away.
	 */
	protected MenuScene gameMenuScene;
	protected MenuScene optionsScene;
	/**
	 * Owning activity: it supplies the camera, engine, scenes and font manager, and is the Context
	 * for assets, dialogs and intents.
	 */
	private ToiletPlungerActivity m_main;

	/**
	 * One atlas holds all three title buttons, placed at y 0, 50 and 100 by onLoadResources.
	 */
	private BitmapTextureAtlas mMenuTexture;
	protected TextureRegion mMenuStartTextureRegion;
	protected TextureRegion mMenuHowToPlayTextureRegion;
	protected TextureRegion mMenuOptionsTextureRegion;
	protected TextureRegion mMenuMoreAppsTextureRegion;

	/**
	 * Atlas for the pause menu buttons, laid out the same way as the title atlas.
	 */
	private BitmapTextureAtlas m_GameMenuTexture;
	protected TextureRegion m_GameMenuRetryTextureRegion;
	protected TextureRegion m_GameMenuMoreAppsTextureRegion;
	protected TextureRegion m_GameMenuExitTextureRegion;

	private BitmapTextureAtlas m_BGMainTexture;
	protected TextureRegion m_BGMainRegion;

	/**
	 * Each part of the best-time display on the title menu gets its own 256x256 atlas and font.
	 */
	private BitmapTextureAtlas m_miliSecondsTexture2;
	private Font m_miliSecondsFont2;

	private BitmapTextureAtlas m_secondsTexture2;
	private Font m_secondsFont2;

	private BitmapTextureAtlas m_minutesTexture2;
	private Font m_minutesFont2;
	
	/**
	 * Created once in the constructor and handed to the sensor on every Start, so each round
	 * reuses the same listener instance.
	 */
	private AccelerometerControls m_acceControls;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MenuScenes(final ToiletPlungerActivity p_main) {
		m_main = p_main;
		m_acceControls = new AccelerometerControls();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onMenuItemClicked(final MenuScene p_menuScene,
			IMenuItem p_menuItem, float p_menuItemLocalX,
			float p_menuItemLocalY) {
		// These cases must match the IDs given to the SpriteMenuItems. MENU_MOREAPPS is used by both
		// menus, and an unmatched ID returns false.
		switch (p_menuItem.getID()) {
		case Constants.MENU_START:
			Log.i("GAMEMENU", "START");
			// Start detaches the title menu from mainScene, and a new Scene replaces any earlier
			// game scene before GameSetup fills it.
			m_main.mainScene.reset();
			m_main.mainScene.clearChildScene();
			m_main.gameScene = new Scene();
			GameSetup();
			// Sensor input is turned on only after GameSetup has switched the engine to the game
			// scene and built its sprites.
			m_main.enableAccelerometerSensor(m_acceControls);
			Constants.STATE = Constants.STATE_GAME;
			return true;
		case Constants.MENU_HELP:
			launchInstructionsMsg();
			return true;
		case Constants.MENU_MOREAPPS:
			Intent marketIntent = new Intent();
			marketIntent.setAction(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse("market://search?q=pub:example.dev"));
			// finish() follows the launch, so this activity ends when the store opens, from either
			// menu. Without a store app the launch fails and the game stays open.
			try {
				m_main.startActivity(marketIntent);
				m_main.finish();
			} catch (Exception e) {
			}
			return true;
		case Constants.MENU_RETRY:
			// Retry puts the timer texts back to scale 1 and their construction position, undoing
			// any scaling or moving done to them after the last round.
			Constants.textMinutes.setScale(1);
			Constants.textSeconds.setScale(1);
			Constants.textMiliSeconds.setScale(1);
			Constants.textMinutes.setPosition(Constants.textMinutes
					.getInitialX(), Constants.textMinutes.getInitialY());
			Constants.textSeconds.setPosition(Constants.textSeconds
					.getInitialX(), Constants.textSeconds.getInitialY());
			Constants.textMiliSeconds.setPosition(Constants.textMiliSeconds
					.getInitialX(), Constants.textMiliSeconds.getInitialY());
			// Clearing the child scene removes the pause menu. The sprites and texts stay
			// attached, and InitGameRepeatables only resets their positions and values, so no new
			// objects are made.
			m_main.gameScene.clearChildScene();
			InitGameRepeatables();
			Constants.STATE = Constants.STATE_GAME;
			return true;
		case Constants.MENU_EXIT:
			// The music player is released and nulled here, because the next Start creates a fresh
			// one in GameSetup.
			if (Constants.soundManagerBGM != null) {
				Constants.soundManagerBGM.release();
				Constants.soundManagerBGM = null;
			}
			// The game scene is reset and its child scene cleared before BackToMenu switches the
			// engine back to mainScene.
			m_main.gameScene.reset();
			m_main.gameScene.clearChildScene();
			BackToMenu();

			Constants.STATE = Constants.STATE_MAINMENU;
			return true;
		default:
			return false;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	protected void createMenuScene() {
		// A new MenuScene is built on every call; BackToMenu calls this again so the best-time
		// texts re-read playerPrefs.
		this.menuScene = new MenuScene(m_main.mCamera);
		Sprite titleSprite = new Sprite(0, 0, m_BGMainRegion);
		// Sizes are given on a 480x800 layout through Normalize, with true for x and width values
		// and false for y and height values, as in every size and position in this class.
		titleSprite.setWidth(Core.Normalize(480, true));
		titleSprite.setHeight(Core.Normalize(800, false));
		this.menuScene.attachChild(titleSprite);
		// Items are added in the order start, how to play, more apps, and buildAnimations lays
		// them out in that order.
		final SpriteMenuItem startMenuItem = new SpriteMenuItem(Constants.MENU_START,
				mMenuStartTextureRegion);
		startMenuItem.setWidth(Core.Normalize(180, true));
		startMenuItem.setHeight(Core.Normalize(70, false));
		menuScene.addMenuItem(startMenuItem);

		final SpriteMenuItem howToPlayMenuItem = new SpriteMenuItem(Constants.MENU_HELP,
				mMenuHowToPlayTextureRegion);
		howToPlayMenuItem.setWidth(Core.Normalize(180, true));
		howToPlayMenuItem.setHeight(Core.Normalize(70, false));
		menuScene.addMenuItem(howToPlayMenuItem);

		final SpriteMenuItem moreAppsMenuItem = new SpriteMenuItem(Constants.MENU_MOREAPPS,
				mMenuMoreAppsTextureRegion);
		moreAppsMenuItem.setWidth(Core.Normalize(180, true));
		moreAppsMenuItem.setHeight(Core.Normalize(70, false));
		menuScene.addMenuItem(moreAppsMenuItem);

		// The best time is read from playerPrefs, with 0 when nothing is saved. For example, 1
		// minute 5 seconds 42 shows as "01", " : 05" and " : 42". The last argument is the maximum
		// character count: 2 fits "01" and 5 fits " : 05".
		Constants.textMinutes2 = new ChangeableText(
				Core.Normalize(240, true),
				Core.Normalize(620, false), 
				m_minutesFont2,
				String.format("%02d", Constants.playerPrefs.getInt("minutes", 0)),
				2);
		Constants.textSeconds2 = new ChangeableText(
				Core.Normalize(280, true),
				Core.Normalize(620, false), 
				m_secondsFont2,
				String.format(" : %02d", Constants.playerPrefs.getInt("seconds", 0)),
				5);
		Constants.textMiliSeconds2 = new ChangeableText(
				Core.Normalize(345, true),
				Core.Normalize(620, false),
				m_miliSecondsFont2,
				String.format(" : %02d", Constants.playerPrefs.getInt("miliSeconds", 0)),
				5);

		menuScene.attachChild(Constants.textMinutes2);
		menuScene.attachChild(Constants.textSeconds2);
		menuScene.attachChild(Constants.textMiliSeconds2);

		// buildAnimations must come after the last addMenuItem, since it places the items added so
		// far.
		menuScene.buildAnimations();

		// With its background off, the menu draws over the title background sprite and the parent
		// scene instead of clearing them.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);

	}

	/**
	 * Same item size as the title menu but with no background or best time. Its IDs send retry,
	 * more apps and exit to onMenuItemClicked.
	 */
	public void createGameMenuScene() {
		this.gameMenuScene = new MenuScene(m_main.mCamera);

		final SpriteMenuItem replayMenuItem = new SpriteMenuItem(Constants.MENU_RETRY,
				m_GameMenuRetryTextureRegion);
		replayMenuItem.setWidth(Core.Normalize(180, true));
		replayMenuItem.setHeight(Core.Normalize(70, false));
		gameMenuScene.addMenuItem(replayMenuItem);

		final SpriteMenuItem moreAppsMenuItem = new SpriteMenuItem(Constants.MENU_MOREAPPS,
				m_GameMenuMoreAppsTextureRegion);
		moreAppsMenuItem.setWidth(Core.Normalize(180, true));
		moreAppsMenuItem.setHeight(Core.Normalize(70, false));
		gameMenuScene.addMenuItem(moreAppsMenuItem);

		final SpriteMenuItem quitMenuItem = new SpriteMenuItem(Constants.MENU_EXIT,
				m_GameMenuExitTextureRegion);
		quitMenuItem.setWidth(Core.Normalize(180, true));
		quitMenuItem.setHeight(Core.Normalize(70, false));
		gameMenuScene.addMenuItem(quitMenuItem);

		gameMenuScene.buildAnimations();

		this.gameMenuScene.setBackgroundEnabled(false);

		this.gameMenuScene.setOnMenuItemClickListener(this);
	}

	/**
	 * Must run before either menu is built, because those methods read the regions and fonts set
	 * here. Each atlas is handed to the engine's texture manager after its regions are placed.
	 */
	public void onLoadResources() {
		this.mMenuTexture = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mMenuStartTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, m_main,
						"buttons/btn_start.png", 0, 0);
		this.mMenuHowToPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, m_main,
						"buttons/btn_howtoplay.png", 0, 50);
		this.mMenuMoreAppsTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, m_main,
						"buttons/btn_moreapps.png", 0, 100);
		m_main.getEngine().getTextureManager().loadTexture(this.mMenuTexture);

		// The pause menu loads the more-apps image a second time, into its own atlas.
		this.m_GameMenuTexture = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.m_GameMenuRetryTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.m_GameMenuTexture, m_main,
						"buttons/btn_retry.png", 0, 0);
		this.m_GameMenuMoreAppsTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.m_GameMenuTexture, m_main,
						"buttons/btn_moreapps.png", 0, 50);
		this.m_GameMenuExitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.m_GameMenuTexture, m_main,
						"buttons/btn_back.png", 0, 100);
		m_main.getEngine().getTextureManager().loadTexture(
				this.m_GameMenuTexture);

		// Sets the asset folder for every later FontFactory call, so the font file below is looked
		// up inside font/.
		FontFactory.setAssetBasePath("font/");
		this.m_miliSecondsTexture2 = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font size goes through Normalize with true, like the x values. All three timer fonts
		// use the same green.
		this.m_miliSecondsFont2 = FontFactory.createFromAsset(
				m_miliSecondsTexture2, m_main, "BradBunR.ttf",
				Core.Normalize(32, true), true, android.graphics.Color
						.rgb(8, 170, 58));
		m_main.getEngine().getTextureManager()
				.loadTexture(m_miliSecondsTexture2);
		m_main.getFontManager().loadFont(m_miliSecondsFont2);

		this.m_secondsTexture2 = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.m_secondsFont2 = FontFactory.createFromAsset(m_secondsTexture2,
				m_main, "BradBunR.ttf", Core.Normalize(32, true), true,
				android.graphics.Color.rgb(8, 170, 58));
		m_main.getEngine().getTextureManager().loadTexture(m_secondsTexture2);
		m_main.getFontManager().loadFont(m_secondsFont2);

		this.m_minutesTexture2 = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.m_minutesFont2 = FontFactory.createFromAsset(m_minutesTexture2,
				m_main, "BradBunR.ttf", Core.Normalize(32, true), true,
				android.graphics.Color.rgb(8, 170, 58));
		m_main.getEngine().getTextureManager().loadTexture(m_minutesTexture2);
		m_main.getFontManager().loadFont(m_minutesFont2);

		// The title background gets its own 512x512 atlas, and createMenuScene stretches it to
		// full screen.
		this.m_BGMainTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.m_BGMainRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.m_BGMainTexture, m_main,
						"scr_titlepage.png", 0, 0);
		m_main.getEngine().getTextureManager().loadTexture(m_BGMainTexture);

	}

	/**
	 * Builds the game sprites into Constants. Tile index THEME_BG picks the background frame, and
	 * THEME_TISSUE picks the gauge and plunger frame.
	 */
	private void LoadTheme1Sprite() {
		// The region is cut into 307x512 tiles, and the sprite is then stretched to the 480x800
		// layout size.
		Constants.BG = new TiledSprite(0, 0, 307, 512, Constants.BGRegion);
		Constants.BG.setCurrentTileIndex(Constants.THEME_BG);

		Constants.BG.setWidth(Core.Normalize(480, true));
		Constants.BG.setHeight(Core.Normalize(800, false));

		Constants.BGHalf = new TiledSprite(0, 0, 307, 512,
				Constants.BGHalfRegion);
		Constants.BGHalf.setCurrentTileIndex(Constants.THEME_BG);

		Constants.BGHalf.setWidth(Core.Normalize(480, true));
		Constants.BGHalf.setHeight(Core.Normalize(800, false));

		Constants.guageSprite = new TiledSprite(Core.Normalize(50, true), Core
				.Normalize(20, false), 12, 30, Constants.guageRegion);
		Constants.guageSprite.setCurrentTileIndex(Constants.THEME_TISSUE);

		Constants.guageSprite.setWidth(Core.Normalize(18, true));
		Constants.guageSprite.setHeight(Core.Normalize(45, false));

		Constants.plungerSprite = new TiledSprite(Core.Normalize(180, true),
				Core.Normalize(220, false), 95, 259,
				Constants.plungerRegion);
		Constants.plungerSprite.setCurrentTileIndex(Constants.THEME_TISSUE);

		Constants.plungerSprite.setWidth(Core.Normalize(140, true));
		Constants.plungerSprite.setHeight(Core.Normalize(390, false));

		// Fountain and drip share the water animation index and start off screen at -1000, -1000;
		// InitGameRepeatables parks them there again on every reset.
		Constants.fountainSprite = new TiledSprite(0, 0, 307, 512,
				Constants.fountainRegion);
		Constants.fountainSprite
				.setCurrentTileIndex(Constants.waterAnimationSequence);
		Constants.fountainSprite.setWidth(Core.Normalize(480, true));
		Constants.fountainSprite.setHeight(Core.Normalize(800, false));
		Constants.fountainSprite.setPosition(-1000, -1000);

		Constants.dripSprite = new TiledSprite(0, 0, 307, 512,
				Constants.dripRegion);
		Constants.dripSprite
				.setCurrentTileIndex(Constants.waterAnimationSequence);
		Constants.dripSprite.setWidth(Core.Normalize(480, true));
		Constants.dripSprite.setHeight(Core.Normalize(800, false));
		Constants.dripSprite.setPosition(-1000, -1000);
	}

	/**
	 * Creates the sprites and the top-of-screen timer texts. It is called only from GameSetup,
	 * since each Start attaches new objects to a new scene.
	 */
	private void InitGameSprite() {
		LoadTheme1Sprite();

		Constants.textMinutes = new ChangeableText(
				Core.Normalize(150, true),
				Core.Normalize(60, false), 
				Constants.minutesFont,
				String.format("%02d", Constants.minutes),
				2);
		Constants.textSeconds = new ChangeableText(
				Core.Normalize(200, true),
				Core.Normalize(60, false),
				Constants.secondsFont,
				String.format(": %02d", Constants.seconds),
				5);
		Constants.textMiliSeconds = new ChangeableText(
				Core.Normalize(250, true),
				Core.Normalize(60, false),
				Constants.miliSecondsFont,
				String.format(": %02d", Constants.miliSeconds),
				5);
	}

	/**
	 * Resets one round without creating objects, so every sprite and text it touches must already
	 * exist. GameSetup calls it after InitGameSprite, and Retry reuses the objects from the last
	 * Start.
	 */
	private void InitGameRepeatables() {
		Constants.waitTime = 0;
		Constants.guageSprite.setPosition(Constants.guageSprite.getInitialX(),
				Constants.guageSprite.getInitialY());
		Constants.plungerSprite.setPosition(
				Constants.plungerSprite.getInitialX(), Constants.plungerSprite
						.getInitialY());
		if (Constants.fountainSprite != null) {
			Constants.fountainSprite.setPosition(-1000, -1000);
		}
		if (Constants.dripSprite != null) {
			Constants.dripSprite.setPosition(-1000, -1000);
		}

		Constants.minutes = 0;
		Constants.seconds = 0;
		Constants.miliSeconds = 0;

		// The texts are set straight to zero strings rather than formatted from the counters just
		// cleared.
		Constants.textMinutes.setText("00");
		Constants.textSeconds.setText(" : 00");
		Constants.textMiliSeconds.setText(" : 00");
		// Stops any looping effects still running from the last round.
		Constants.soundManagerFX.stopLoopSound();

		Constants.STATE_ACCE_CONTROLS = Constants.STATE_ACCE_CONTROLS_ODD;
	}

	/**
	 * Builds a round in this order: music player, new sprites, engine switched to gameScene, scene
	 * emptied and filled, then counters reset and music started.
	 */
	private void GameSetup() {
		// MediaPlayer.create returns null if the resource can't be prepared, which the null check
		// before start covers.
		Constants.soundManagerBGM = MediaPlayer.create(m_main.getBaseContext(),
				R.raw.bgm_mvk);

		InitGameSprite();
		m_main.getEngine().setScene(m_main.gameScene);
		m_main.gameScene.reset();
		m_main.gameScene.clearChildScene();
		// Attach order is draw order. BGHalf goes over the plunger, so the plunger sits between
		// the two background layers, and the timer texts draw last, on top.
		m_main.gameScene.attachChild(Constants.BG);
		m_main.gameScene.attachChild(Constants.plungerSprite);
		m_main.gameScene.attachChild(Constants.BGHalf);
		m_main.gameScene.attachChild(Constants.guageSprite);
		m_main.gameScene.attachChild(Constants.fountainSprite);
		m_main.gameScene.attachChild(Constants.dripSprite);
		m_main.gameScene.attachChild(Constants.textMinutes);
		m_main.gameScene.attachChild(Constants.textSeconds);
		m_main.gameScene.attachChild(Constants.textMiliSeconds);

		InitGameRepeatables();

		// Any music error is caught and dropped, so a failing player doesn't stop the round from
		// starting.
		try {
			if (Constants.soundManagerBGM != null
					&& Constants.soundManagerBGM.isPlaying() == false) {
				Constants.soundManagerBGM
						.setAudioStreamType(AudioManager.STREAM_MUSIC);
				Constants.soundManagerBGM.setLooping(true);
				Constants.soundManagerBGM.start();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Exit uses this to return the engine to mainScene and rebuild the title menu, so the best
	 * time shown is the latest saved one.
	 */
	public void BackToMenu() {
		m_main.getEngine().setScene(m_main.mainScene);
		m_main.mainScene.reset();
		m_main.mainScene.clearChildScene();
		menuScene.reset();
		createMenuScene();

		// The flags are modal draw, update and touch: mainScene still draws behind the menu but
		// stops updating and taking touches.
		m_main.mainScene.setChildScene(menuScene, false, true, true);
		Constants.soundManagerFX.stopLoopSound();
	}

	/**
	 * Shows the how-to-play text. The single button has no listener, so pressing it only dismisses
	 * the dialog.
	 */
	public void launchInstructionsMsg() {
		AlertDialog.Builder aboutDialog = new AlertDialog.Builder(m_main)
			.setTitle(R.string.help_title)
			.setMessage(R.string.help_msg)
			.setNegativeButton(R.string.fdbk_neg, null);
		aboutDialog.show();
	}
}
