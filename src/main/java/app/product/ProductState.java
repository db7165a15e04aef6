package app.product;

import androidx.navigation.i_2;

import app.purchaseinfo.PurchaseInfo;

/**
 * The product card's state, set from the billing result (PreferencesViewModel.setState). Each
 * state is the PurchaseInfo that the purchase section shows for it: the product details are
 * offered, the product not found among the offers means it was bought, and Empty (no product, or
 * the owned card hidden after "got it") shows nothing, as while loading.
 */
public interface ProductState {

    final class Empty extends PurchaseInfo.Loading implements ProductState {
        public static final Empty instance = new Empty();

        private Empty() {
        }
    }

    final class Loading extends PurchaseInfo.Loading implements ProductState {
        public static final ProductState.Loading instance = new ProductState.Loading();
    }

    final class NotFound extends PurchaseInfo.Purchased implements ProductState {
        public static final NotFound instance = new NotFound();
    }

    final class Info extends PurchaseInfo.Available implements ProductState {
        public Info(i_2 info) {
            super(info);
        }
    }

    final class Error extends PurchaseInfo.Failure implements ProductState {
        public Error(String message) {
            super(message);
        }
    }
}
