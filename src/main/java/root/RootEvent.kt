package root

/**
 * Events of the single activity that its delegates pass on to the screen that shows them.
 */
sealed class RootEvent {

    /** The storage permission that a restore from a file needs was refused. */
    object StoragePermissionDenied : RootEvent()
}
