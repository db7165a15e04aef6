/*
 * Single-method contract: implementers free what they hold when release is called.
 */
package app.recipient;

public interface Releasable {
    void release();
}
