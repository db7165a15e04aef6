package util

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** The first locale of these resources' configuration: the one the app is shown in. */
fun Resources.currentLocale(): Locale = ConfigurationCompat.getLocales(configuration)[0] ?: Locale.getDefault()
