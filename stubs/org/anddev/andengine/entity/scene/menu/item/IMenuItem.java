/* Stand-in for AndEngine (no served package has it): a menu item, its id and the box a tap must hit. */
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);
}
