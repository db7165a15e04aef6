package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.SkuDetails;

import app.billing2.SkuResult;
import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The curtain, through its first page: the purchase offer that "new category" opens without the premium. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CurtainTest {

	@After
	public void close() {
		TestApp.close();
	}

	/** The store offers the product (test code only: an offer, not a purchase); "new category" opens its curtain. */
	private RootActivity openOffer() throws Exception {
		RootActivity activity = TestApp.launch();
		TestApp.component().getBillingStore().setSkuResult(new SkuResult.SkuInfoResult(new SkuDetails(
			"{\"productId\":\"catalog_customization\",\"type\":\"inapp\",\"title\":\"Catalog\",\"name\":\"Catalog\",\"description\":\"Edit\",\"price\":\"$1\"}")));
		((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_replenish, 0);
		TestApp.settle();
		return activity;
	}

	@Test
	public void newCategoryWithoutPremiumOpensOfferAndBackHidesIt() throws Exception {
		RootActivity activity = openOffer();
		assertTrue(TestApp.shownScreen(activity) instanceof CurtainFragment);
		TextView title = activity.findViewById(R.id.product_tv_title);
		assertTrue(title.isShown());
		assertEquals(activity.getString(R.string.create_new_category), title.getText().toString());
		View sheet = activity.findViewById(R.id.curtain_sheet);
		assertTrue(sheet.getTop() < activity.getWindow().getDecorView().getHeight());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "curtain-offer.png");
		// Buy asks for the purchase flow, which no store completes here.
		activity.findViewById(R.id.product_btn_buy).performClick();
		TestApp.settle();
		assertFalse(TestApp.component().getBillingService().isPurchased());
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
		assertTrue(activity.findViewById(R.id.catalog_rv).isShown());
	}

	/** A tap on the dimmed area hides the offer, whose page allows it. */
	@Test
	public void tapOutsideHidesOffer() throws Exception {
		RootActivity activity = openOffer();
		activity.findViewById(R.id.curtain_root).performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
	}

	/** Without an offer from the store, "new category" opens nothing. */
	@Test
	public void newCategoryWithoutOfferOpensNothing() {
		RootActivity activity = TestApp.launch();
		((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_replenish, 0);
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
	}
}
