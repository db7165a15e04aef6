/*
 * Results of a SKU lookup: shared instances for empty, loading and not-found, a result built from
 * one SkuDetails, and an error with a message.
 */
package app.billing2;

import com.android.billingclient.api.SkuDetails;

import androidx.navigation.i_2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SkuResult {
	public static final class Empty extends SkuResult {
		public final static Empty instance = new Empty();
	}
	public static final class Loading extends SkuResult {
		public final static Loading instance = new Loading();
	}
	public static final class NotFound extends SkuResult {
		public final static NotFound instance = new NotFound();
	}
	public static final class SkuInfoResult extends SkuResult {
		public final i_2 info;
		public SkuInfoResult(SkuDetails sku) {
			String skuName = null;
			try {
				// Reads "name" from the SKU's raw JSON; a missing key makes JSONObject throw,
				// while a non-string value leaves skuName null.
				Object nameObj = new JSONObject(sku.getOriginalJson()).get("name");
				if (nameObj instanceof String)
					skuName = (String) nameObj;
			} catch (JSONException e) {
				// rethrow never returns, so the exception escapes unchecked; the throw keyword
				// only marks that this path ends.
				throw rethrow(e);
			}
			// Falls back to the store title when the JSON name is not a string.
			if (skuName == null)
				skuName = sku.getTitle();
			String description = sku.getDescription();
			// Removes line breaks, e.g. "Line one\nLine two" becomes "Line oneLine two".
			description = kotlin.text.StringsKt.replace(description, "\n", "",false);
			String price = sku.getPrice();
			info = new i_2(
					skuName,
					description,
					price
			);
		}

		// Rethrows a checked exception without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
	public static final class Error extends SkuResult {
		public final String message;

		public Error(String message) {
			this.message = message;
		}
	}
}
