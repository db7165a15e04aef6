package tipparams;

import kotlin.jvm.internal.Intrinsics;

/**
 * The tip screen's arguments: the recipient whose flag the tip answers (id is the same), the hole's
 * centre and radius, and the message and button text ids.
 */
public final class TipParams {

    public final String recipient;

    public final String id;

    public final int centerX;

    public final int centerY;

    public final float radius;

    public final int messageId;

    public final int buttonId;

    public TipParams(String recipient, int centerX, int centerY, float radius, int messageId, int buttonId) {
        Intrinsics.checkNotNullParameter(recipient, "recipient");
        this.recipient = recipient;
        this.id = recipient;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.messageId = messageId;
        this.buttonId = buttonId;
    }
}
