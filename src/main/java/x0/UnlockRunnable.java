package x0;

import app.lock2.LockScreenController;

/**
 * Posted by FingerprintPad.applyFailDelay; runs when the lockout is over: the dots lose their
 * error colour, the timer gives way to the pad again and the rejected PIN is cleared.
 */
public final class UnlockRunnable implements Runnable {

    public final LockScreenController.FingerprintPad pad;

    public final LockScreenController controller;

    public UnlockRunnable(LockScreenController.FingerprintPad pad, LockScreenController controller) {
        this.pad = pad;
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.pinDotsView.setError(false);
        pad.setPadVisible(true, 0);
        pad.clearPin();
    }
}
