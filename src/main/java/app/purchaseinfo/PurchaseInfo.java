package app.purchaseinfo;

import androidx.navigation.i_2;

/**
 * What the purchase section of the preferences shows: a product to offer (null: the plain buy
 * button), loading, a failure with its message, a pending purchase, or the purchase made.
 */
public abstract class PurchaseInfo {

    public static class Available extends PurchaseInfo {
        public final i_2 product;

        public Available(i_2 product) {
            this.product = product;
        }
    }

    public static class Loading extends PurchaseInfo {
    }

    public static class Failure extends PurchaseInfo {
        public final String message;

        public Failure(String message) {
            this.message = message;
        }
    }

    public static class Pending extends PurchaseInfo {
    }

    public static class Purchased extends PurchaseInfo {
    }
}
