package app.util.function;

/**
 * A generic function type that receives an [args] of any type and returns a [R] result.
 */
public interface VarargFunction<R> {

	/**
	 * Arguments arrive untyped, so implementations cast each element they read.
	 */
	R invoke(final Object... args);

	}
