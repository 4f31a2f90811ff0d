package com.syleno.games.action.toiletplunger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The game's jobs, played through the activity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class ToiletPlungerActivityTest {
	private ActivityController<ToiletPlungerActivity> controller;
	private ToiletPlungerActivity activity;
	private Sensor accelerometer;

	static void resetGameState() {
		Constants.STATE = Constants.STATE_MAINMENU;
		Constants.STATE_ACCE_CONTROLS = -1;
		Constants.minutes = Constants.seconds = Constants.miliSeconds = 0;
		Constants.waitTime = Constants.wiggleTime = Constants.waterAnimationSequence = 0;
	}

	@Before
	public void start() {
		resetGameState();
		RuntimeEnvironment.getApplication().getSharedPreferences("playerPrefs", Context.MODE_PRIVATE)
				.edit().putInt("minutes", 59).putInt("seconds", 1).putInt("miliSeconds", 2).commit();
		controller = Robolectric.buildActivity(ToiletPlungerActivity.class).setup();
		activity = controller.get();
		SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
	}

	@After
	public void stop() {
		controller.destroy();
	}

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
				float x = (item.getX() + item.getWidth() / 2) * view.getWidth() / Constants.CAMERA_WIDTH;
				float y = (item.getY() + item.getHeight() / 2) * view.getHeight() / Constants.CAMERA_HEIGHT;
				long now = SystemClock.uptimeMillis();
				view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
				return;
			}
		}
		throw new AssertionError("no menu item " + id);
	}

	private void stroke(float y) {
		SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setTimestamp(SystemClock.elapsedRealtimeNanos())
				.setValues(new float[] {0, y, 9.8f}).build());
	}

	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** Plunges until the up stroke at the full gauge ends the round, then waits for the game menu. */
	private void playRound() throws InterruptedException {
		for (int i = 0; i < 200 && Constants.STATE != Constants.STATE_GAME_DONE; i++) {
			stroke(20);
			Thread.sleep(1);
			stroke(-20);
		}
		waitFor("the game menu", () -> Constants.STATE == Constants.STATE_GAME_WAIT);
	}

	@Test
	public void launchShowsTitleMenuWithStoredBestTime() {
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
}
