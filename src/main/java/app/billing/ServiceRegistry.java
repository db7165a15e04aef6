package app.billing;

/**
 * App-wide object that the component builds (ModuleFactory kind 7) and that nothing reads; the code
 * shows no member of it.
 */
public final class ServiceRegistry {
}
