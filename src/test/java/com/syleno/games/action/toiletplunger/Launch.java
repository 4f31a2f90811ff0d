/*
 * Builds the activity through Robolectric's full create-to-resume setup and reads the title menu
 * as the child scene of the engine's scene. It prints each menu item's id next to a fixed label,
 * then the best time text, then destroys the activity so its timer stops.
 */
package com.syleno.games.action.toiletplunger;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android would and prints the title screen. Not a test: it asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		ActivityController<ToiletPlungerActivity> controller = Robolectric.buildActivity(ToiletPlungerActivity.class).setup();
		ToiletPlungerActivity activity = controller.get();
		MenuScene menu = (MenuScene) activity.getEngine().getScene().getChildScene();
		System.out.println("Scene shown: main scene with the title menu (" + menu.getChildCount() + " entities)");
		// The labels follow the title menu's item order; a fourth item would index past this
		// array.
		String[] names = {"START", "HOW TO PLAY", "MORE APPS"};
		for (int i = 0; i < menu.getMenuItemCount(); i++) {
			System.out.println("Menu item " + menu.getMenuItem(i).getID() + ": " + names[i]);
		}
		System.out.println("Best time: " + Constants.textMinutes2.getText() + Constants.textSeconds2.getText() + Constants.textMiliSeconds2.getText());
		controller.destroy();
	}
}
