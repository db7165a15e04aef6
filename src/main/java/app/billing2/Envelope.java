package app.billing2;

import k3.m2_2;

/**
 * Immutable pairing of a recipient with a payload of any type; the payload may be null.
 */
public final class Envelope<D> {

    public final String recipient;
    public final D payload;

    public Envelope(String recipient, D payload) {
        m2_2.e(recipient, "recipient");
        this.recipient = recipient;
        this.payload = payload;
    }
}
