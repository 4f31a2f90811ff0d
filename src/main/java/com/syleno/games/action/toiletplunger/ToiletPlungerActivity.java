/*
 * Sets up the game on AndEngine's lifecycle, which calls these methods in order. onLoadEngine
 * sizes the camera to the display and stores that size in Constants. onLoadResources fills
 * Constants with preferences, sounds, one sprite atlas and three timer fonts, then has MenuScenes
 * load its own resources. onLoadScene puts the title menu over an empty main scene, and
 * onLoadComplete starts a Timer that runs FixedUpdate about every millisecond on the timer's own
 * thread. The font size depends on the camera size stored first, and onDestroy stops the timer.
 */
package com.syleno.games.action.toiletplunger;

import android.graphics.Color;
import android.util.DisplayMetrics;

import java.util.Timer;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game's start: sizes the camera to the display, loads the sounds, textures and fonts, shows
 * the title menu and runs FixedUpdate every millisecond until the activity is destroyed.
 */
public class ToiletPlungerActivity extends BaseGameActivity {

	/**
	 * Built to the full display in onLoadEngine and handed to the engine options there.
	 */
	protected Camera mCamera;
	/**
	 * The scene the engine shows at launch; the title menu is its child scene.
	 */
	protected Scene mainScene;
	/**
	 * Not assigned in this class.
	 */
	protected Scene gameScene;
	/**
	 * Holds the menus; it is created and loads its resources in onLoadResources, so onLoadScene
	 * can build the title menu from it.
	 */
	protected MenuScenes m_scenes;
	/**
	 * Started in onLoadComplete and cancelled in onDestroy; it drives FixedUpdate.
	 */
	private Timer m_timer;

	@Override
	public Engine onLoadEngine() {
		// Core.Normalize scales by the camera size, so it is set before anything is laid out.
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		// The camera matches the display in pixels, so one camera unit is one pixel and the ratio
		// policy fills the whole screen.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Constants.CAMERA_WIDTH = displayMetrics.widthPixels;
		Constants.CAMERA_HEIGHT = displayMetrics.heightPixels;
		this.mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		// true asks for fullscreen; the orientation is fixed to portrait.
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// Opened before MenuScenes loads, since the title menu shows the best time stored here
		// (59, 1 and 2 stored show as "59", " : 01" and " : 02"). One editor is kept in Constants
		// and shared by whatever saves later.
		Constants.playerPrefs = getSharedPreferences("playerPrefs", MODE_PRIVATE);
		Constants.playerPrefsEditor = Constants.playerPrefs.edit();

		// The four water effects are registered once per launch under the ids held in Constants.
		Constants.soundManagerFX = new SoundManager();
		Constants.soundManagerFX.initSounds(this);
		Constants.soundManagerFX.addSound(Constants.SFX_SWIPE1, R.raw.water01);
		Constants.soundManagerFX.addSound(Constants.SFX_SWIPE2, R.raw.water02);
		Constants.soundManagerFX.addSound(Constants.SFX_SWIPE3, R.raw.water03);
		Constants.soundManagerFX.addSound(Constants.SFX_SPLASH, R.raw.splash);

		// All sprite images share this one 256×256 atlas, and each region's x, y is its own place
		// in it. Regions must not overlap, so a bigger image means moving the offsets after it.
		// The atlas is loaded only once every region has been added.
		final BitmapTextureAtlas gameTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Constants.BGRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTexture, this, "gfx/bg.png", 0, 0, 1, 1);
		Constants.BGHalfRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTexture, this, "gfx/bg_half.png", 32, 0, 1, 1);
		Constants.guageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTexture, this, "gfx/guage.png", 64, 0, 1, 1);
		Constants.plungerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTexture, this, "gfx/plunger.png", 80, 0, 1, 1);
		// Six tiles each, one per step of Constants.waterAnimationSequence.
		Constants.fountainRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTexture, this, "gfx/fountain.png", 0, 64, 6, 1);
		Constants.dripRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTexture, this, "gfx/drip.png", 0, 128, 6, 1);
		getEngine().getTextureManager().loadTexture(gameTexture);

		// From here on, font files are looked up under the assets folder font/.
		FontFactory.setAssetBasePath("font/");
		// Each call builds a separate atlas and font; the three have the same face, size and
		// colour.
		Constants.minutesFont = loadTimerFont();
		Constants.secondsFont = loadTimerFont();
		Constants.miliSecondsFont = loadTimerFont();

		// MenuScenes gets the activity and loads last, once Constants holds the prefs, sounds,
		// textures and fonts.
		this.m_scenes = new MenuScenes(this);
		this.m_scenes.onLoadResources();
	}

	/**
	 * Builds one white anti-aliased font from BradBunR.ttf at Normalize(32, true), which depends
	 * on the CAMERA_WIDTH set in onLoadEngine. Its atlas must reach the texture manager, and the
	 * font the font manager, before any text can use it.
	 */
	private Font loadTimerFont() {
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final Font font = FontFactory.createFromAsset(fontTexture, this, "BradBunR.ttf",
				Core.Normalize(32, true), true, Color.WHITE);
		getEngine().getTextureManager().loadTexture(fontTexture);
		getFontManager().loadFont(font);
		return font;
	}

	@Override
	public Scene onLoadScene() {
		// The main scene itself stays empty. The title menu is set as its child scene, modal for
		// updates and touches but not for drawing, so taps go to the menu.
		this.mainScene = new Scene();
		this.m_scenes.createMenuScene();
		this.mainScene.setChildScene(this.m_scenes.menuScene, false, true, true);
		return this.mainScene;
	}

	@Override
	public void onLoadComplete() {
		// Started only after the scene is loaded, so FixedUpdate never runs before the menus and
		// Constants are ready. schedule(task, 0, 1) runs at once and then again 1 ms after each
		// run, on the Timer thread rather than the UI thread.
		this.m_timer = new Timer();
		this.m_timer.schedule(new FixedUpdate(this), 0, 1);
	}

	@Override
	protected void onDestroy() {
		// Without cancel, the timer thread would go on running FixedUpdate against the destroyed
		// activity.
		this.m_timer.cancel();
		super.onDestroy();
	}
}
