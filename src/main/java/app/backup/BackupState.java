package app.backup;

/**
 * State of the backup curtain, replaced and never mutated: the PIN that protects the backup
 * (null or empty when the backup is not protected) and whether a backup is running (the busy look).
 */
public final class BackupState {
    public final String passcode;
    public final boolean protect;

    public BackupState(String passcode, boolean protect) {
        this.passcode = passcode;
        this.protect = protect;
    }

    /** Bits of mask pick the defaults: 1 the passcode (null), 2 protect (false). */
    public BackupState(String passcode, boolean protect, int mask) {
        this((mask & 1) != 0 ? null : passcode, (mask & 2) == 0 && protect);
    }

    /** A copy with the given fields; bits of mask keep the state's own: 1 the passcode, 2 protect. */
    public static BackupState copy(BackupState state, String passcode, boolean protect, int mask) {
        return new BackupState((mask & 1) != 0 ? state.passcode : passcode, (mask & 2) != 0 ? state.protect : protect);
    }

    /** A copy with a new passcode. */
    public BackupState copy(String passcode) {
        return new BackupState(passcode, protect);
    }

    /** A PIN is set: the backup is written encrypted. */
    public boolean isProtected() {
        return passcode != null && passcode.length() != 0;
    }

    public boolean getEnabled() {
        return isProtected();
    }

    public String getPasscode() {
        return passcode;
    }
}
