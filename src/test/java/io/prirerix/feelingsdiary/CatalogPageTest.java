package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.billing.EmotionCatalog;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogPageTest {
	@After
	public void close() {
		TestApp.close();
	}

	static void dump(View v, String ind) {
		if (!v.isShown()) return;
		System.out.println("V " + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " y=" + v.getY() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}

	static View withText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = withText(((ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
		return null;
	}

	static View row(RecyclerView rv, View inner) {
		View v = inner;
		while (v.getParent() != rv) v = (View) v.getParent();
		return v;
	}

	@Test
	public void probe() throws Exception {
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		RecyclerView catalog = activity.findViewById(R.id.catalog_rv);
		EmotionCatalog service = TestApp.component().getEmotionCatalog();
		TestApp.settleUntil(() -> catalog.getAdapter().getItemCount() > service.categories.size());
		int before = catalog.getAdapter().getItemCount();
		View cat = row(catalog, withText(catalog, "Physical state"));
		cat.performClick();
		TestApp.settle();
		System.out.println("EXPAND " + before + " -> " + catalog.getAdapter().getItemCount());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-expanded.png");
		View em = withText(catalog, "Ecstasy");
		row(catalog, em).performClick();
		TestApp.settle();
		System.out.println("SHOWN " + TestApp.shownScreen(activity) + " page=" + ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem());
		((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(0, false);
		TestApp.settle();
		Thread.sleep(300); TestApp.settle();
		View today = activity.findViewById(R.id.catalog_rv_today);
		System.out.println("TODAY " + today + (today != null ? " shown=" + today.isShown() + " h=" + today.getHeight() : ""));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-today.png");
		View fl = activity.findViewById(R.id.catalog_fl_today);
		System.out.println("FL x=" + fl.getX() + " w=" + fl.getWidth() + " lpw=" + fl.getLayoutParams().width + " pad=" + fl.getPaddingLeft() + " tx=" + fl.getTranslationX());
		View tv = activity.findViewById(R.id.catalog_tv_today);
		System.out.println("TV x=" + tv.getX() + " w=" + tv.getWidth() + " tx=" + tv.getTranslationX() + " grav=" + ((TextView) tv).getGravity());
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		android.widget.EditText search = activity.findViewById(R.id.catalog_et_search);
		System.out.println("SEARCH shown=" + search.isShown() + " enabled=" + search.isEnabled());
		search.setText("Hun");
		TestApp.settle(); Thread.sleep(300); TestApp.settle();
		List<String> t = new ArrayList<>();
		TestApp.texts(catalog, t);
		System.out.println("FOUND " + t);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-search.png");
		activity.onBackPressed();
		TestApp.settle();
		t.clear();
		TestApp.texts(catalog, t);
		TestApp.settle(); Thread.sleep(300); TestApp.settle();
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-afterback.png");
		System.out.println("ITEMS " + catalog.getAdapter().getItemCount() + " vis=" + catalog.getVisibility() + " kids=" + catalog.getChildCount());
		System.out.println("AFTERBACK " + t.size() + " finishing=" + activity.isFinishing());
	}
}
