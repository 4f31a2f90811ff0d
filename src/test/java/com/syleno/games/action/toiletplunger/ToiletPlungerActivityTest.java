/*
 * Plays the game through a Robolectric activity. Before each test it resets the static game state
 * in Constants, seeds a stored best time, builds the activity and adds a shadow accelerometer.
 * Taps go through the content view's touch dispatch, in view pixels scaled from camera units, and
 * strokes go out as accelerometer events to the registered listeners. The activity's Timer runs
 * FixedUpdate on its own thread during these tests, so checks on its effects poll with waitFor.
 * The rule tests destroy the activity first and then call FixedUpdate.run or AccelerometerControls
 * themselves, so every step is theirs.
 */
package com.syleno.games.action.toiletplunger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The game, played through the activity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class ToiletPlungerActivityTest {
	/**
	 * Null once stopTimer has destroyed the activity, which tells stop to skip it.
	 */
	private ActivityController<ToiletPlungerActivity> controller;
	private ToiletPlungerActivity activity;
	/**
	 * The shadow sensor every stroke is sent from.
	 */
	private Sensor accelerometer;

	/**
	 * Constants is static, so without this one test's state would carry into the next. A
	 * STATE_ACCE_CONTROLS of -1 is neither stroke value, and
	 * strokesAlternateAndAreIgnoredOnMenusAndAfterTheEnd shows that a down stroke leaves it at -1.
	 */
	static void resetGameState() {
		Constants.STATE = Constants.STATE_MAINMENU;
		Constants.STATE_ACCE_CONTROLS = -1;
		Constants.minutes = Constants.seconds = Constants.miliSeconds = 0;
		Constants.waitTime = Constants.wiggleTime = Constants.waterAnimationSequence = 0;
	}

	@Before
	public void start() {
		resetGameState();
		// A slow best time of 59:01:02, so any round these tests play is strictly faster and gets
		// saved. commit writes at once, so the values are in place before the activity opens the
		// preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("playerPrefs", Context.MODE_PRIVATE)
				.edit().putInt("minutes", 59).putInt("seconds", 1).putInt("miliSeconds", 2).commit();
		controller = Robolectric.buildActivity(ToiletPlungerActivity.class).setup();
		activity = controller.get();
		SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// Added after setup and before any tap starts a round; startBuildsGameSceneAndPlaysMusic
		// checks that a stroke then reaches the controls.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
	}

	@After
	public void stop() {
		// Skipped when stopTimer has already destroyed the activity.
		if (controller != null) {
			controller.destroy();
		}
	}

	/** Ends the activity, and with it its timer, so a rule test runs the game's parts itself. */
	private void stopTimer() {
		// onDestroy cancels the Timer, so FixedUpdate no longer runs alongside the test's own
		// calls.
		controller.destroy();
		controller = null;
	}

	/**
	 * The shown menu is the child scene of whichever scene the engine shows: the title menu over
	 * mainScene, the game menu over gameScene.
	 */
	private MenuScene shownMenu() {
		return (MenuScene) activity.getEngine().getScene().getChildScene();
	}

	/** Taps the middle of the shown menu's item with this id on the game's view. */
	private void tap(int id) {
		MenuScene menu = shownMenu();
		for (int i = 0; i < menu.getMenuItemCount(); i++) {
			IMenuItem item = menu.getMenuItem(i);
			if (item.getID() == id) {
				View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
				// Converts camera units to view pixels, the inverse of the engine's onTouch. An
				// item at x 100 that is 200 wide has its middle at 200, which on a 360-pixel view
				// of a 720 camera is 100 pixels. The engine maps 100 × 720 / 360 back to 200.
				float x = (item.getX() + item.getWidth() / 2) * view.getWidth() / Constants.CAMERA_WIDTH;
				float y = (item.getY() + item.getHeight() / 2) * view.getHeight() / Constants.CAMERA_HEIGHT;
				long now = SystemClock.uptimeMillis();
				// The engine acts on ACTION_UP alone; DOWN comes first, as in a real tap.
				view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
				return;
			}
		}
		// If the shown menu has no item with that id, the test fails.
		throw new AssertionError("no menu item " + id);
	}

	/**
	 * Sends one accelerometer reading with y as the stroke: 20 is a down stroke and -20 an up
	 * stroke here, while 18 is too weak to count. z holds gravity.
	 */
	private void stroke(float y) {
		SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setTimestamp(SystemClock.elapsedRealtimeNanos())
				.setValues(new float[] {0, y, 9.8f}).build());
	}

	/**
	 * Polls every 5 ms for up to 20 seconds and fails naming what it awaited. It is needed because
	 * FixedUpdate changes state on the Timer thread.
	 */
	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** Plunges until the up stroke at the full gauge ends the round, then waits for the game menu. */
	private void playRound() throws InterruptedException {
		// Each pass is a down stroke then an up stroke, and each completed pair moves the gauge
		// right by Normalize(5, true). The up stroke with the gauge at Normalize(420, true) ends
		// the round. The loop stops once the state leaves the two playing states, and the 200-pair
		// cap stops it if the round never ends.
		for (int i = 0; i < 200 && (Constants.STATE == Constants.STATE_GAME || Constants.STATE == Constants.STATE_GAME_TIMER_START); i++) {
			stroke(20);
			stroke(-20);
		}
		// After the finish, FixedUpdate on the Timer thread carries the round on to
		// STATE_GAME_WAIT, which the game-menu checks expect.
		waitFor("the game menu", () -> Constants.STATE == Constants.STATE_GAME_WAIT);
	}

	@Test
	public void launchShowsTitleMenuWithStoredBestTime() {
		// The title items come in the order START, HOW TO PLAY, MORE APPS, and the seeded 59, 1, 2
		// show as two-digit fields.
		assertSame(activity.mainScene, activity.getEngine().getScene());
		MenuScene menu = shownMenu();
		assertEquals(3, menu.getMenuItemCount());
		assertEquals(Constants.MENU_START, menu.getMenuItem(0).getID());
		assertEquals(Constants.MENU_HELP, menu.getMenuItem(1).getID());
		assertEquals(Constants.MENU_MOREAPPS, menu.getMenuItem(2).getID());
		assertEquals("59", Constants.textMinutes2.getText());
		assertEquals(" : 01", Constants.textSeconds2.getText());
		assertEquals(" : 02", Constants.textMiliSeconds2.getText());
	}

	@Test
	public void startBuildsGameSceneAndPlaysMusic() {
		// ShadowMediaPlayer needs media info for any source it is given; this gives every source a
		// 60-second track so the music can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		tap(Constants.MENU_START);
		assertSame(activity.gameScene, activity.getEngine().getScene());
		// The game scene holds nine entities, with the plunger second and the hundredths text
		// last.
		assertEquals(9, activity.gameScene.getChildCount());
		assertSame(Constants.plungerSprite, activity.gameScene.getChild(1));
		assertSame(Constants.textMiliSeconds, activity.gameScene.getChild(8));
		assertEquals(Constants.STATE_GAME, Constants.STATE);
		assertTrue(Constants.soundManagerBGM.isPlaying());
		// The first down stroke moves STATE from STATE_GAME to STATE_GAME_TIMER_START, which
		// starts the clock.
		stroke(20);
		assertEquals("the accelerometer reaches the controls", Constants.STATE_GAME_TIMER_START, Constants.STATE);
	}

	@Test
	public void strokesMoveGaugeAndPlunger() throws InterruptedException {
		tap(Constants.MENU_START);
		float gaugeX = Constants.guageSprite.getX();
		float plungerY = Constants.plungerSprite.getY();
		// The down stroke moves the plunger down at once, on the sensor callback. The wiggle is a
		// rotation applied later by the timer, so the test waits for it.
		stroke(20);
		assertEquals(plungerY + Core.Normalize(70, false), Constants.plungerSprite.getY(), 0.01f);
		waitFor("the plunger to wiggle", () -> Constants.plungerSprite.getRotation() != 0);
		// The up stroke lifts the plunger back and moves the gauge right by one step.
		stroke(-20);
		assertEquals(gaugeX + Core.Normalize(5, true), Constants.guageSprite.getX(), 0.01f);
		assertEquals(plungerY, Constants.plungerSprite.getY(), 0.01f);
	}

	@Test
	public void clockRunsFromFirstDownStroke() throws InterruptedException {
		tap(Constants.MENU_START);
		// Before any stroke the clock stays at zero, even while the timer runs.
		Thread.sleep(50);
		assertEquals(" : 00", Constants.textMiliSeconds.getText());
		stroke(20);
		// A value of at least 3 shows that the clock started from the stroke.
		waitFor("the clock", () -> Constants.miliSeconds >= 3);
		assertNotEquals(" : 00", Constants.textMiliSeconds.getText());
	}

	@Test
	public void finishSavesFasterTimeAndShowsGameMenu() throws InterruptedException {
		tap(Constants.MENU_START);
		playRound();
		// Ending the round puts the fountain at x 0, vibrates for 3000 ms and shows the game menu
		// with RETRY, MORE APPS and EXIT.
		assertEquals(0, Constants.fountainSprite.getX(), 0);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(3000, shadowOf(vibrator).getMilliseconds());
		MenuScene menu = shownMenu();
		assertSame(activity.m_scenes.gameMenuScene, menu);
		assertEquals(Constants.MENU_RETRY, menu.getMenuItem(0).getID());
		assertEquals(Constants.MENU_MOREAPPS, menu.getMenuItem(1).getID());
		assertEquals(Constants.MENU_EXIT, menu.getMenuItem(2).getID());
		// The played time replaced the slower seeded 59:01:02.
		assertEquals(Constants.minutes, Constants.playerPrefs.getInt("minutes", -1));
		assertEquals(Constants.seconds, Constants.playerPrefs.getInt("seconds", -1));
		assertEquals(Constants.miliSeconds, Constants.playerPrefs.getInt("miliSeconds", -1));
		// The finish enlarges the minutes text threefold; retryResetsTheRound checks that it
		// returns to 1.
		assertEquals(3f, Constants.textMinutes.getScale(), 0);
	}

	@Test
	public void retryResetsTheRound() throws InterruptedException {
		tap(Constants.MENU_START);
		playRound();
		tap(Constants.MENU_RETRY);
		// Retry removes the game menu, returns to STATE_GAME and puts the gauge, the minutes text
		// and the clock back to their starting values.
		assertNull(activity.gameScene.getChildScene());
		assertEquals(Constants.STATE_GAME, Constants.STATE);
		assertEquals(Constants.guageSprite.getInitialX(), Constants.guageSprite.getX(), 0);
		assertEquals(1f, Constants.textMinutes.getScale(), 0);
		assertEquals(Constants.textMinutes.getInitialY(), Constants.textMinutes.getY(), 0);
		assertEquals(" : 00", Constants.textMiliSeconds.getText());
		// The next down stroke starts the clock again.
		stroke(20);
		assertEquals(Constants.STATE_GAME_TIMER_START, Constants.STATE);
	}

	@Test
	public void backShowsTitleMenuWithNewBestTime() throws InterruptedException {
		tap(Constants.MENU_START);
		playRound();
		// EXIT shows the title menu again, releases the music and shows the round just played as
		// the best time.
		tap(Constants.MENU_EXIT);
		assertSame(activity.mainScene, activity.getEngine().getScene());
		assertEquals(Constants.MENU_START, shownMenu().getMenuItem(0).getID());
		assertEquals(Constants.STATE_MAINMENU, Constants.STATE);
		assertNull(Constants.soundManagerBGM);
		// These use the same formats as at launch: "%02d" for minutes and " : %02d" for the other
		// fields.
		assertEquals(String.format("%02d", Constants.minutes), Constants.textMinutes2.getText());
		assertEquals(String.format(" : %02d", Constants.seconds), Constants.textSeconds2.getText());
		assertEquals(String.format(" : %02d", Constants.miliSeconds), Constants.textMiliSeconds2.getText());
	}

	@Test
	public void howToPlayShowsHelpDialog() {
		tap(Constants.MENU_HELP);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The help text comes from string resources; the negative button reuses the feedback
		// dialog's label.
		assertEquals(activity.getString(R.string.help_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.help_msg), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.fdbk_neg), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void moreAppsOpensStoreAndFinishes() {
		tap(Constants.MENU_MOREAPPS);
		// MORE APPS opens the store's publisher search with ACTION_VIEW and then finishes the
		// game.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:example.dev", intent.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAppsWithoutAStoreKeepsTheGameRunning() {
		// checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
		// that nothing resolves, as on a device with no store. The game must then stay open.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(Constants.MENU_MOREAPPS);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void bestTimeIsSavedOnlyWhenStrictlyFaster() {
		tap(Constants.MENU_START);
		// From here the test drives FixedUpdate.run itself.
		stopTimer();
		// stored time (null: none), played time, whether it is saved
		Object[][] cases = {
				{null, new int[] {5, 10, 20}, true},
				{new int[] {6, 0, 0}, new int[] {5, 59, 90}, true},
				{new int[] {5, 11, 0}, new int[] {5, 10, 90}, true},
				{new int[] {5, 10, 21}, new int[] {5, 10, 20}, true},
				{new int[] {5, 10, 20}, new int[] {5, 10, 20}, false},
				{new int[] {5, 10, 20}, new int[] {6, 0, 0}, false},
				{new int[] {5, 10, 20}, new int[] {5, 11, 0}, false},
				{new int[] {5, 10, 20}, new int[] {5, 10, 21}, false},
		};
		// Times compare minutes first, then seconds, then hundredths. A stored {5, 11, 0} against
		// a played {5, 10, 90} is saved, since 10 seconds beat 11 whatever the hundredths. An
		// equal time is not saved.
		FixedUpdate update = new FixedUpdate(activity);
		for (Object[] c : cases) {
			// clear() comes first, so no stored time from the previous case remains; with no
			// stored time, any played time is saved.
			SharedPreferences.Editor stored = Constants.playerPrefs.edit().clear();
			if (c[0] != null) {
				int[] time = (int[]) c[0];
				stored.putInt("minutes", time[0]).putInt("seconds", time[1]).putInt("miliSeconds", time[2]);
			}
			stored.commit();
			// Saves go to their own file, so a save of equal values shows too.
			SharedPreferences saves = activity.getSharedPreferences("saves", Context.MODE_PRIVATE);
			saves.edit().clear().commit();
			// The game saves through this editor while it reads the best time from playerPrefs, so
			// the saves file holds only what this run wrote.
			Constants.playerPrefsEditor = saves.edit();
			int[] played = (int[]) c[1];
			Constants.minutes = played[0];
			Constants.seconds = played[1];
			Constants.miliSeconds = played[2];
			// With waitTime at 3001, a single run() takes STATE_GAME_SETUP_GAME_MENU to
			// STATE_GAME_WAIT, and the save is made or skipped in that step.
			Constants.waitTime = 3001;
			Constants.STATE = Constants.STATE_GAME_SETUP_GAME_MENU;
			update.run();
			String name = java.util.Arrays.deepToString(c);
			assertEquals(name, Constants.STATE_GAME_WAIT, Constants.STATE);
			// Saved minutes mark a save; the seconds and hundredths then match the played time.
			assertEquals(name, c[2], saves.contains("minutes"));
			if ((Boolean) c[2]) {
				assertEquals(name, played[1], saves.getInt("seconds", -1));
				assertEquals(name, played[2], saves.getInt("miliSeconds", -1));
			}
		}
	}

	@Test
	public void clockRollsOver() {
		tap(Constants.MENU_START);
		stopTimer();
		FixedUpdate update = new FixedUpdate(activity);
		// Each run() in STATE_GAME_TIMER_START is one tick, and ten ticks add one hundredth, so 98
		// becomes 99 and shows as ": 99".
		Constants.STATE = Constants.STATE_GAME_TIMER_START;
		Constants.miliSeconds = 98;
		for (int i = 0; i < 10; i++) {
			update.run();
		}
		assertEquals(99, Constants.miliSeconds);
		assertEquals(": 99", Constants.textMiliSeconds.getText());
		// At 59 seconds and 99 hundredths, ten more ticks carry into the minutes: 0 hundredths, 0
		// seconds and 1 minute, shown as "01".
		Constants.seconds = 59;
		for (int i = 0; i < 10; i++) {
			update.run();
		}
		assertEquals(0, Constants.miliSeconds);
		assertEquals(0, Constants.seconds);
		assertEquals(1, Constants.minutes);
		assertEquals("01", Constants.textMinutes.getText());
		// At 60:59:99 the carry still clears the seconds, but the minutes stay at 60.
		Constants.minutes = 60;
		Constants.seconds = 59;
		Constants.miliSeconds = 99;
		for (int i = 0; i < 10; i++) {
			update.run();
		}
		assertEquals("minutes stop at 60", 60, Constants.minutes);
		assertEquals(0, Constants.seconds);
	}

	@Test
	public void strokesAlternateAndAreIgnoredOnMenusAndAfterTheEnd() {
		tap(Constants.MENU_START);
		stopTimer();
		// Calls the controls directly, as the engine's sensor callback would, with y at ±20.
		AccelerometerControls controls = new AccelerometerControls();
		AccelerometerData down = new AccelerometerData(new float[] {0, 20, 0});
		AccelerometerData up = new AccelerometerData(new float[] {0, -20, 0});
		float gaugeX = Constants.guageSprite.getX();
		float plungerY = Constants.plungerSprite.getY();
		// On the title menu and after the end, a down stroke only sets the controls to
		// STATE_ACCE_CONTROLS_ODD; the plunger does not move.
		for (int state : new int[] {Constants.STATE_MAINMENU, Constants.STATE_GAME_DONE}) {
			Constants.STATE = state;
			controls.onAccelerometerChanged(down);
			assertEquals(Constants.STATE_ACCE_CONTROLS_ODD, Constants.STATE_ACCE_CONTROLS);
			assertEquals(plungerY, Constants.plungerSprite.getY(), 0);
		}
		// In play, ODD waits for a down stroke, so an up stroke or a y of 18 is ignored.
		Constants.STATE = Constants.STATE_GAME;
		controls.onAccelerometerChanged(up);
		controls.onAccelerometerChanged(new AccelerometerData(new float[] {0, 18, 0}));
		assertEquals("an up stroke or a weak one before a down stroke", plungerY, Constants.plungerSprite.getY(), 0);
		assertEquals(Constants.STATE_GAME, Constants.STATE);
		// A second down stroke in a row does nothing, so the plunger moves once; likewise the
		// second up stroke moves the gauge only once.
		controls.onAccelerometerChanged(down);
		controls.onAccelerometerChanged(down);
		assertEquals(plungerY + Core.Normalize(70, false), Constants.plungerSprite.getY(), 0.01f);
		controls.onAccelerometerChanged(up);
		controls.onAccelerometerChanged(up);
		assertEquals(gaugeX + Core.Normalize(5, true), Constants.guageSprite.getX(), 0.01f);
		// At -1 the controls wait for neither stroke, so even a down stroke leaves the value as it
		// is.
		Constants.STATE_ACCE_CONTROLS = -1;
		controls.onAccelerometerChanged(down);
		assertEquals(-1, Constants.STATE_ACCE_CONTROLS);
		// EVEN waits for an up stroke. With the gauge already at the full Normalize(420, true),
		// the up stroke ends the round and leaves the gauge there.
		Constants.STATE_ACCE_CONTROLS = Constants.STATE_ACCE_CONTROLS_EVEN;
		Constants.guageSprite.setPosition(Core.Normalize(420, true), Constants.guageSprite.getY());
		controls.onAccelerometerChanged(up);
		assertEquals("the full gauge ends the round", Constants.STATE_GAME_DONE, Constants.STATE);
		assertEquals(Core.Normalize(420, true), Constants.guageSprite.getX(), 0);
		// Once the game menu is being set up or is shown, strokes leave STATE alone.
		for (int state : new int[] {Constants.STATE_GAME_SETUP_GAME_MENU, Constants.STATE_GAME_WAIT}) {
			Constants.STATE = state;
			controls.onAccelerometerChanged(down);
			controls.onAccelerometerChanged(up);
			assertEquals("strokes on the game menu do not end the round again", state, Constants.STATE);
		}
	}
}
