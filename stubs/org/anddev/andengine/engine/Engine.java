/*
 * Stand-in for AndEngine (no served package has it; its renderer cannot run here). It keeps the
 * scene shown and the loaded textures, hands a tap on its view to that scene in camera units and
 * hands accelerometer readings from Android's SensorManager to the registered listener. It draws
 * nothing.
 */
package org.anddev.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class Engine implements View.OnTouchListener, SensorEventListener {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private Scene mScene;
	private IAccelerometerListener mAccelerometerListener;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	/** A tap ends on ACTION_UP; its place is scaled from the view to the camera. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if(pMotionEvent.getAction() == MotionEvent.ACTION_UP && this.mScene != null) {
			final float x = pMotionEvent.getX() * this.getCamera().getWidth() / pView.getWidth();
			final float y = pMotionEvent.getY() * this.getCamera().getHeight() / pView.getHeight();
			this.mScene.onSceneTouchEvent(x, y);
		}
		return true;
	}

	public boolean enableAccelerometerSensor(final Context pContext, final IAccelerometerListener pAccelerometerListener) {
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(accelerometer == null) {
			return false;
		}
		this.mAccelerometerListener = pAccelerometerListener;
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		return true;
	}

	@Override
	public void onSensorChanged(final SensorEvent pSensorEvent) {
		this.mAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pSensorEvent.values));
	}

	@Override
	public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
	}
}
