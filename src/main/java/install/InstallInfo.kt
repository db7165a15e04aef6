package install

/**
 * What Play answered about an update: [code] is its UpdateAvailability (1 none, 2 available,
 * 3 an update already in progress).
 */
class InstallInfo(val code: Int)
