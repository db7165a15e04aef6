/*
 * Runs one of the unlock fragment's actions as a Runnable. The action code stored at construction
 * decides what run does: code 0 calls runWhenResumed on the fragment, and every other code calls
 * showBiometricPrompt(true). The constructor only stores the fragment and the code.
 */
package app.lock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import io.prirerix.feelingsdiary.screen.lock.UnlockFragment;

public final class UnlockFragmentRunnable implements Runnable {
    public final int action;
    public final UnlockFragment fragment;

    @Override 
    public final void run() {
        // Code 0 defers to runWhenResumed. Code 1 and any other value both open the biometric
        // prompt with argument true.
        switch (this.action) {
            case 0: {
                final UnlockFragment unlockFragment = this.fragment;
                Intrinsics.checkNotNullParameter(unlockFragment, "this$0");
                KProperty[] properties = UnlockFragment.delegatedProperties;
                unlockFragment.runWhenResumed();
                return;
            }
            case 1: {
                final UnlockFragment unlockFragment = this.fragment;
                Intrinsics.checkNotNullParameter(unlockFragment, "this$0");
                KProperty[] properties = UnlockFragment.delegatedProperties;
                unlockFragment.showBiometricPrompt(true);
                return;
            }
            default: {
                final UnlockFragment unlockFragment = this.fragment;
                Intrinsics.checkNotNullParameter(unlockFragment, "this$0");
                KProperty[] properties = UnlockFragment.delegatedProperties;
                unlockFragment.showBiometricPrompt(true);
                return;
            }
        }
    }

    /**
     * action is assigned before the switch, and every branch sets fragment, so both final fields
     * are set on every path.
     */
    public UnlockFragmentRunnable(final UnlockFragment fragment, final int action) {
        this.action = action;
        switch (this.action) {
            case 0:
                this.fragment = fragment;
                return;
            case 1:
                this.fragment = fragment;
                return;
            default:
                this.fragment = fragment;
        }
    }
}
