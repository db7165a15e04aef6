/*
 * Checks that, once the runner has created the application and before any activity starts, exactly
 * one dynamic shortcut is published: a plain-text share whose text carries the app's store page.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppShortcutTest {

	@Test
	public void startPublishesOneShareShortcutWithStoreLink() {
		Context context = ApplicationProvider.getApplicationContext();
		List<ShortcutInfo> shortcuts = context.getSystemService(ShortcutManager.class).getDynamicShortcuts();
		assertEquals(1, shortcuts.size());
		ShortcutInfo shortcut = shortcuts.get(0);
		assertEquals("shortcut_share_id", shortcut.getId());
		Intent intent = shortcut.getIntent();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		// The link is built from the running package name, so the check holds under any
		// application id.
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)
			.contains("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
	}
}
