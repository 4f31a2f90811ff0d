/* Stand-in for AndEngine (no served package has it): receives each accelerometer reading. */
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
