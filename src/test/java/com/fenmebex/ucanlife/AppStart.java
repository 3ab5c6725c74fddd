/*
 * Starts the app under Robolectric from a main method. It follows the launcher intent to the first
 * activity and then the activity that one starts, then prints the visible texts of that screen and
 * saves its drawing as a PNG. idle lets both the looper clock and real time pass, so background
 * requests can answer before the next step.
 */
package com.fenmebex.ucanlife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: the launcher activity of the manifest (the
 * Application first), the 5 s splash, then the home screen, whose texts are printed and whose
 * screenshot is written to target/home.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	public static void main(String[] args) {
		// Runs through JUnitCore so the Robolectric runner sets up Android; the process exits 0
		// only if start passed.
		System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		BackendServer.ensureStarted();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity welcome = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Six seconds covers the splash; the eight after the next launch give the home screen's
		// loads time to return.
		idle(6);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		Activity home = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		idle(8);
		View root = home.getWindow().getDecorView();
		System.out.println("== " + home.getClass().getSimpleName());
		printTexts(root);
		// NATIVE graphics mode makes draw give real pixels; the target directory must already
		// exist, or the FileOutputStream throws.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File out = new File("target/home.png");
		FileOutputStream os = new FileOutputStream(out);
		shot.compress(Bitmap.CompressFormat.PNG, 100, os);
		os.close();
		System.out.println("== screenshot: " + out.getAbsolutePath());
	}

	/** Runs the main looper for that many seconds of clock time, letting network threads answer. */
	static void idle(int seconds) throws InterruptedException {
		// Ten 100 ms steps per second, each moving the looper clock and sleeping the same real
		// time, e.g. idle(6) is 60 steps.
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
	}

	private static void printTexts(View v) {
		// A view that is invisible or gone is skipped with its whole subtree; buttons and edit
		// texts print too, being TextViews.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
