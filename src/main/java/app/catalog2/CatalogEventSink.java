/*
 * Contract for passing a MainFragment2 to an implementation's dispatch method.
 */
package app.catalog2;

public interface CatalogEventSink {
    void dispatch(MainFragment2 viewModel);
}
