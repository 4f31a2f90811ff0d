/* Stand-in for AndEngine (no served package has it): a menu of items stacked in the camera's middle; a tap on one reaches the click listener. It draws nothing. */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
	}

	public int getMenuItemCount() {
		return this.mMenuItems.size();
	}

	public IMenuItem getMenuItem(final int pIndex) {
		return this.mMenuItems.get(pIndex);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Stacks the items, each centred, with the column in the middle of the camera. */
	public void buildAnimations() {
		float height = 0;
		for(final IMenuItem menuItem : this.mMenuItems) {
			height += menuItem.getHeight();
		}
		float y = (this.mCamera.getHeight() - height) / 2;
		for(final IMenuItem menuItem : this.mMenuItems) {
			menuItem.setPosition((this.mCamera.getWidth() - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(final float pX, final float pY) {
		if(this.getChildScene() != null) {
			return super.onSceneTouchEvent(pX, pY);
		}
		for(final IMenuItem menuItem : this.mMenuItems) {
			final float localX = pX - menuItem.getX();
			final float localY = pY - menuItem.getY();
			if(localX >= 0 && localX < menuItem.getWidth() && localY >= 0 && localY < menuItem.getHeight()) {
				return this.mOnMenuItemClickListener != null
						&& this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, localX, localY);
			}
		}
		return false;
	}
}
