/* Stand-in for AndEngine (no served package has it): one accelerometer reading, in m/s². */
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float[] mValues;

	public AccelerometerData(final float[] pValues) {
		this.mValues = pValues.clone();
	}

	public float getY() {
		return this.mValues[1];
	}
}
