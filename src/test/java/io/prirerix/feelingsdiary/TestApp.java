package io.prirerix.feelingsdiary;

import androidx.test.core.app.ApplicationProvider;

import app.component.AppComponent;
import app.component.ComponentHolder;

/** The app-wide component of a test's application, as the app builds it, and its stop for a next start. */
final class TestApp {
	private TestApp() {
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

	/** The next start. */
	static AppComponent restart() {
		stop();
		return component();
	}
}
