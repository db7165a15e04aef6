/*
 * Purchase states as nested subclasses of one abstract base; each carries no data and exposes a
 * shared static instance, so callers can pass that instance instead of creating new objects.
 */
package app.billing2;

public abstract class PurchaseState {
	public static final class Idle extends PurchaseState {
		public final static Idle instance = new Idle();
	}
	public static final class Pending extends PurchaseState {
		public final static Pending instance = new Pending();
	}
	public static final class Unknown extends PurchaseState {
		public final static Unknown instance = new Unknown();
	}
	public static final class Success extends PurchaseState {
		public final static Success instance = new Success();
	}
	public static final class Failed extends PurchaseState {
		public final static Failed instance = new Failed();
	}
	public static final class Cancelled extends PurchaseState {
		public final static Cancelled instance = new Cancelled();
	}
}
