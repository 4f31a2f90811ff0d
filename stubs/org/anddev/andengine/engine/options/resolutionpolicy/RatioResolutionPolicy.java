/* Stand-in for AndEngine (no served package has it): the resolution policy, kept only as the engine options' value. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
