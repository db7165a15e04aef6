/*
 * Pairs a required, non-null recipient string with a payload of any type, which may itself be
 * null.
 */
package app.billing2;

import kotlin.jvm.internal.Intrinsics;

public final class Envelope<D> {

    public final String recipient;
    public final D payload;

    public Envelope(String recipient, D payload) {
        Intrinsics.checkNotNullParameter(recipient, "recipient");
        this.recipient = recipient;
        this.payload = payload;
    }
}
