package io.prirerix.feelingsdiary;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.prirerix.feelingsdiary.screen.root.RootActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.component.AppComponent;
import app.component.ComponentHolder;

/** The app as a person starts it (RootActivity), its app-wide component, and its stop for a next start. */
final class TestApp {
	/** The screen of the last launch, until the test closes it. */
	private static ActivityController<RootActivity> controller;

	private TestApp() {
	}

	static RootActivity launch() {
		controller = Robolectric.buildActivity(RootActivity.class).setup();
		settle();
		return controller.get();
	}

	/** Closes the screen at a test's end, so that AppCompat's list of live activities holds none of this test's. */
	static void close() {
		if (controller != null) controller.pause().stop().destroy();
		controller = null;
	}

	static void settle() {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper until the condition holds: the app loads its data on a background thread. */
	static void settleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			settle();
			Thread.sleep(10);
		}
		settle();
	}

	/** The screen that the navigation host shows (its last fragment that is not hidden). */
	static Fragment shownScreen(RootActivity activity) {
		Fragment shown = null;
		for (Fragment screen : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			if (!screen.isHidden()) shown = screen;
		}
		return shown;
	}

	/** The texts that the view and its children show. */
	static void texts(View view, List<String> out) {
		if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		}
	}

	/** The first view of the given class in the view's tree, or null. */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** What the view draws, as target/screenshots/NAME. */
	static void writeScreenshot(View root, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screenshots");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static AppComponent component() {
		ComponentHolder.init(ApplicationProvider.getApplicationContext());
		return ComponentHolder.instance;
	}

	/** The app stops: its component's database is closed, and the next start builds a new component over the same file. */
	static void stop() {
		ComponentHolder.instance.getDiaryDatabaseHolder().database.close();
		ComponentHolder.instance = null;
	}

	/** The first-use tips count as shown, so that they don't cover the screens that a test drives. */
	static void tipsShown() {
		PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
			.putBoolean("pref_tip_on_diary", true)
			.putBoolean("pref_tip_on_editor_add", true)
			.putBoolean("pref_tip_on_editor_complete", true)
			.commit();
	}

	/** The next start. */
	static AppComponent restart() {
		stop();
		return component();
	}
}
