package app.model;

/**
 * Represents a name with its respective bytes data.
 *
 * @property name the name of the object.
 * @property data the data as a byte array.
 */
public final class NamedBytes {

	public final String name;

	public final byte[] data;

	public NamedBytes(final String name, final byte[] data) {
		this.name = name;
		// The array is stored as given, so later changes by the caller show through.
		this.data = data;
		}

	}
