/*
 * Builds a context whose resources use a given locale. It copies the passed context's
 * configuration, sets the locale on the copy, creates a configuration context from it and wraps
 * the result in a plain ContextWrapper. On API 24 and up it also sets a LocaleList.
 */
package dev.pribevia.sshVpnClient.services

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

open class MyContextWrapper(base: Context?) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            val res: Resources = context.resources
            val configuration: Configuration = Configuration(res.configuration)
            val newContext: Context
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Changes a copy of the configuration of context.resources before a configuration
                // context is created from it.
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                // This sets the default locale list for the whole process, not only for the
                // returned context.
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                newContext = context.createConfigurationContext(configuration)
            } else {
                // Below API 24 only the single locale is set, and the process default is not
                // changed.
                configuration.setLocale(newLocale)
                newContext = context.createConfigurationContext(configuration)
            }
            return ContextWrapper(newContext)
        }
    }
}
