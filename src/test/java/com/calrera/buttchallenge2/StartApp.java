/*
 * Starts one activity under Robolectric with native graphics, lists the text and image buttons it
 * shows, and saves a picture of its window. The start test picks the activity from the activity
 * system property, or else from the package's launch intent, and runs it through setup. It then
 * hands the window's root view to print, and only afterwards lays that view out and draws it into
 * a bitmap. print walks the view tree depth first.
 */
package com.calrera.buttchallenge2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric: the manifest's launcher, or -Dactivity=SomeActivity. Prints what the screen shows
 * and saves it as target/SomeActivity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity");
		// A name without a dot gets the app package in front, so "MainActivity" becomes
		// com.calrera.buttchallenge2.MainActivity. A name with a dot is taken as a full class
		// name.
		Intent intent = name == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent().setClassName(context, name.contains(".") ? name : "com.calrera.buttchallenge2." + name);
		Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so its view tree
		// exists before it is printed.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();

		System.out.println("Screen " + screen.getSimpleName() + ", title: " + activity.getTitle());
		View decor = activity.getWindow().getDecorView();
		print(decor);

		// Exact 1080 by 1920 specs and a matching layout give the window the same size as the
		// bitmap, whatever display Robolectric emulates.
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target folder must already exist, or FileOutputStream throws.
		File png = new File("target", screen.getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView || view instanceof ImageButton) {
			// Only ids above 0x01000000 are looked up by entry name. Others, such as -1 for no id,
			// print as an empty name.
			String id = view.getId() > 0x01000000 ? view.getResources().getResourceEntryName(view.getId()) : "";
			// Image buttons have no text, so their content description is printed instead.
			CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
			System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + text);
		}
	}
}
