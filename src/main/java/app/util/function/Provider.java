package app.util.function;

import lambda.UnaryFunction;

/**
 * A common interface function that receives a parameter of type [T] and returns a value of type [V].
 *
 * @param <T> the receiving type.
 * @param <V> the value type the function returns.
 */
public interface Provider<T, V> extends BridgedTo<V>, UnaryFunction<T, V> {

	/**
	 * Combines ClickFunction with the same T to V function as the enclosing type.
	 */
	interface Handler2<T, V> extends ClickFunction, UnaryFunction<T, V> {}

	Handler2<T, V> asFunction();

	}
