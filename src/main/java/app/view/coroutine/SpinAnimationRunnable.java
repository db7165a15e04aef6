package app.view.coroutine;

import io.prirerix.feelingsdiary.view.SavingView;

/**
 * Runs on its own thread while the editor saves: turns the saving arrow of the view once round, on
 * the main thread, then shows the view as saved. An interrupt (a newer save started its own
 * spinner) stops it at once and leaves the view to the newer thread.
 */
public final class SpinAnimationRunnable implements Runnable {
    /** Frames of one turn, 16 ms apart (about 0.8 s). */
    public static final int FRAMES = 48;
    public static final long FRAME_MILLIS = 16L;

    public final SavingView view;
    /** The role of the runnable (0: turn the saving arrow). */
    public final int kind;

    public SpinAnimationRunnable(SavingView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        final Thread self = Thread.currentThread();
        try {
            for (int frame = 1; frame <= FRAMES; frame++) {
                Thread.sleep(FRAME_MILLIS);
                final float angle = frame * 360f / FRAMES;
                view.post(() -> view.setRotation(angle));
            }
        } catch (InterruptedException interrupted) {
            return;
        }
        // Only the newest spinner marks the note as saved.
        view.post(() -> {
            if (view.thread == self) {
                view.setSaving(false);
            }
        });
    }
}
