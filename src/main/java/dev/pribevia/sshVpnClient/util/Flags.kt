/*
 * Turns a country code into flag emoji by adding 0x1F1A5 to each uppercased letter. For example,
 * 'A' 0x41 becomes 0x1F1E6, regional indicator A, so "US" becomes the US flag pair. The two status
 * keys return fixed symbols instead.
 */
package dev.pribevia.sshVpnClient.util

import java.util.Locale

object Flags {
    fun countryCodeToEmojiFlag(countryCode: String): String {
        if(countryCode.equals("STATUS_OK")) {
            return "\uD83D\uDFE2"
        }
        if(countryCode.equals("STATUS_NOK")) {
            return "\uD83D\uDD34"
        }
        // Shift each letter into the regional indicator symbol range
        return countryCode
            .uppercase(Locale.US)
            .map { it.toString().codePointAt(0) + 0x1F1A5 }
            .map { Character.toChars(it) }
            .joinToString("") { String(it) }

    }
}
