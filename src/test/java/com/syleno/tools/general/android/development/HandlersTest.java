/*
 * Drives each handler in this package from a plain Robolectric activity, with a bare View as the
 * clicked target, the way an onClick method passes its view. Each handler keeps a static state
 * code in AndroidExtConstants. The tests show 0 after a share that started, 1 after NO, 2 after
 * cancel and -1 when an intent cannot start, and a code of 0 keeps a dialog from showing. start
 * resets the four codes to 1, because they are static and each test changes them.
 */
package com.syleno.tools.general.android.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The handlers, called from an activity as its onClick methods would call them. */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {
	private ActivityController<Activity> controller;
	private Activity activity;
	/**
	 * The view an onClick method would receive.
	 */
	private View target;

	@Before
	public void start() {
		AndroidExtConstants.STATE_FEEDBACK = AndroidExtConstants.STATE_HELP = 1;
		AndroidExtConstants.STATE_RATE = AndroidExtConstants.STATE_SHARE = 1;
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		target = new View(activity);
	}

	@After
	public void stop() {
		controller.destroy();
	}

	/**
	 * Presses a button on the newest dialog, then runs the main looper so the click's posted work,
	 * such as a toast, is done before the test checks.
	 */
	private static AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * idle lets the cancel be handled before the test reads the state it records.
	 */
	private static void cancel() {
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void feedbackSendsMailOrSaysThereIsNoMailApp() {
		new FeedBackHandler("Dice", activity).launchFeedBackMsg(target);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.fdbk_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.fdbk_msg), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.fdbk_neg), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// YES sends an ACTION_SENDTO mailto intent whose subject is the app name given to the
		// handler followed by " Support".
		click(AlertDialog.BUTTON_POSITIVE);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("support@feedback.example", mail.getData().getSchemeSpecificPart());
		assertEquals("Dice Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// With checkActivities(true), startActivity throws when no app handles the intent, as with
		// no mail app, and the handler shows the fdbk_exception toast instead. The state goes back
		// to 1 so that a value of 0 left by the first dialog cannot block the second.
		shadowOf(activity.getApplication()).checkActivities(true);
		AndroidExtConstants.STATE_FEEDBACK = 1;
		new FeedBackHandler("Dice", activity).launchFeedBackMsg(target);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.fdbk_exception), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpShowsTitleAndMessage() {
		// The handler shows APP_HELP_TITLE with the message it was built with.
		new HelpHandler("Tap to play.", activity).launchHelpMsg(target);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(AndroidExtConstants.APP_HELP_TITLE, shadowOf(dialog).getTitle().toString());
		assertEquals("Tap to play.", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void moreAppsOpensStoreSearchAndFinishes() {
		// MORE APPS opens the store's publisher search and finishes the activity.
		new MoreAppsHandler(activity).launchMoreAppsIntentMsg(target);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:sample.studio", intent.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateOpensThisAppsStorePageAndFinishes() {
		RateAppHandler handler = new RateAppHandler(activity);
		// autoLaunchRateApp and launchRateAppMsg show the same rate dialog. The cancel records 2,
		// not 0, so the second call still shows a new dialog.
		handler.autoLaunchRateApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(AndroidExtConstants.RATE_TITLE, shadowOf(dialog).getTitle().toString());
		assertEquals(AndroidExtConstants.RATE_MESSAGE, shadowOf(dialog).getMessage().toString());
		cancel();
		handler.launchRateAppMsg(target);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
		// YES opens this package's store page and finishes the activity.
		click(AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareStartsChooserWithStoreLinkAndThanks() {
		// Share goes straight to a chooser with no dialog. The chooser wraps a plain-text SEND
		// carrying the store web link; the handler also shows a thank-you toast and sets
		// STATE_SHARE to 0.
		new ShareAppHandler(activity).launchShareAppIntentMsg(target);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(AndroidExtConstants.SHARE_TITLE, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://market.android.com/details?id=" + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(AndroidExtConstants.SHARE_REPLY, ShadowToast.getTextOfLatestToast());
		assertEquals(0, AndroidExtConstants.STATE_SHARE);
	}

	@Test
	public void noAndCancelRecordOneAndTwo() {
		new FeedBackHandler("Dice", activity).launchFeedBackMsg(target);
		// NO records 1 and cancel records 2 for feedback, help and rate alike; help uses its
		// neutral button where the others use NO.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, AndroidExtConstants.STATE_FEEDBACK);
		new FeedBackHandler("Dice", activity).launchFeedBackMsg(target);
		cancel();
		assertEquals(2, AndroidExtConstants.STATE_FEEDBACK);

		new HelpHandler("Tap to play.", activity).launchHelpMsg(target);
		click(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(1, AndroidExtConstants.STATE_HELP);
		new HelpHandler("Tap to play.", activity).launchHelpMsg(target);
		cancel();
		assertEquals(2, AndroidExtConstants.STATE_HELP);

		RateAppHandler rate = new RateAppHandler(activity);
		rate.autoLaunchRateApp();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, AndroidExtConstants.STATE_RATE);
		rate.launchRateAppMsg(target);
		cancel();
		assertEquals(2, AndroidExtConstants.STATE_RATE);
		// Declining or cancelling the rate dialog keeps the activity open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aDialogMarkedShownBlocksASecondCallButShareHasNoGuard() {
		// At 0, each dialog handler returns without showing anything, while share still starts its
		// chooser.
		AndroidExtConstants.STATE_FEEDBACK = AndroidExtConstants.STATE_HELP = AndroidExtConstants.STATE_RATE = 0;
		AndroidExtConstants.STATE_SHARE = 0;
		new FeedBackHandler("Dice", activity).launchFeedBackMsg(target);
		new HelpHandler("Tap to play.", activity).launchHelpMsg(target);
		new RateAppHandler(activity).autoLaunchRateApp();
		new RateAppHandler(activity).launchRateAppMsg(target);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		new ShareAppHandler(activity).launchShareAppIntentMsg(target);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void aStoreThatCannotOpenIsSwallowed() {
		// When no activity can handle the store intents, each failure is caught. MORE APPS does
		// not finish, share and rate record -1, and rate does not finish either.
		shadowOf(activity.getApplication()).checkActivities(true);
		new MoreAppsHandler(activity).launchMoreAppsIntentMsg(target);
		assertFalse(activity.isFinishing());
		new ShareAppHandler(activity).launchShareAppIntentMsg(target);
		assertEquals(-1, AndroidExtConstants.STATE_SHARE);
		new RateAppHandler(activity).launchRateAppMsg(target);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(-1, AndroidExtConstants.STATE_RATE);
		assertFalse(activity.isFinishing());
	}
}
