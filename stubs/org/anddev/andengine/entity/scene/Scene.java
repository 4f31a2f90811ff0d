/* Stand-in for AndEngine (no served package has it): a scene with its entities and one child scene laid over it. It draws nothing. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;

public class Scene extends Entity {
	private Scene mChildScene;
	private boolean mBackgroundEnabled = true;

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	/** A tap at this place in camera units; a child scene takes it first. */
	public boolean onSceneTouchEvent(final float pX, final float pY) {
		return this.mChildScene != null && this.mChildScene.onSceneTouchEvent(pX, pY);
	}
}
