package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import app.billing.BillingService;
import app.billing2.SkuResult;
import app.component.AppComponent;
import app.settings.BillingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private BillingStore billingStore;

	/** No store answers here: billing connects, fails and reports the product unpaid. */
	@Test
	public void withoutStoreBillingIsUnpaid() {
		BillingService billing = billing();
		assertTrue(billingStore.invoke() instanceof SkuResult.Error);
		assertFalse(billingStore.invoke() instanceof SkuResult.NotFound);
		assertFalse(billing.isPurchased());
	}

	/** A purchase left in the preferences does not make the product paid; only the store can. */
	@Test
	public void storedPurchaseIsNotTakenAsPaid() {
		Context context = ApplicationProvider.getApplicationContext();
		PreferenceManager.getDefaultSharedPreferences(context).edit()
			.putString("pref_valid_purchase", "{\"productId\":\"catalog_customization\",\"purchaseState\":0}")
			.putString("pref_valid_purchase_signature", "c2lnbmF0dXJl")
			.commit();
		BillingService billing = billing();
		assertFalse(billingStore.invoke() instanceof SkuResult.NotFound);
		assertFalse(billing.isPurchased());
	}

	/** The service as the app-wide component builds it; the connection runs on the main looper. */
	private BillingService billing() {
		AppComponent c = TestApp.component();
		billingStore = c.getBillingStore();
		BillingService billing = c.getBillingService();
		shadowOf(Looper.getMainLooper()).idle();
		return billing;
	}
}
