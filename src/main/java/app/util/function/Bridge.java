package app.util.function;

/**
 * A [Provider] that is also [BridgedTo].
 *
 * @param <T> the bridging type.
 * @param <V> the bridging value.
 */
public interface Bridge<T, V> extends Provider<T, V>, BridgedTo<V> {}
