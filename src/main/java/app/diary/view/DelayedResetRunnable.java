/*
 * Restores an EmotionViewHolder2 from its delete state after a delay. Mode 0 sleeps two seconds on
 * its own thread and then posts mode 1 to the item view; mode 1 clears the flag and rebinds the
 * icon and label.
 */
package app.diary.view;

public final class DelayedResetRunnable implements Runnable {
    public final int mode;
    public final EmotionViewHolder2 owner;

    public DelayedResetRunnable(EmotionViewHolder2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Wait, then reset the holder on the UI thread.
                EmotionViewHolder2 holder = owner;
                try {
                    // An interrupt during the sleep skips the post, so a cancelled timer never
                    // resets the holder.
                    Thread.sleep(2000L);
                    holder.itemView.post(new DelayedResetRunnable(holder, 1));
                } catch (InterruptedException e) {
                    // Ignored
                }
                break;
            }
            default: {
                EmotionViewHolder2 holder = owner;
                holder.deleting = false;
                holder.iconView.setImageResource(holder.getIconResource());
                holder.labelView.setText(holder.labelText);
            }
        }
    }
}
