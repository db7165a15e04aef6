package util;

/**
 * Stands in a factory constructor only to pick its overload, and so the kind it builds; always
 * passed as null.
 */
public final class ModuleOptionsB {
    private ModuleOptionsB() {
    }
}
