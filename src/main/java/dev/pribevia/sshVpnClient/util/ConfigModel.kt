/*
 * Parcelable server entry passed between Android components. Each construction creates a new
 * random id unless one is given, and copy() keeps the existing id. ping is the only mutable field.
 */
package dev.pribevia.sshVpnClient.util

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfigModel(
    val id : String = UUID.randomUUID().toString(),
    val remark: String,
    val address: String,
    val port: String,
    val username : String,
    var ping     : Long? = null,
    val password : String? = null,
    val udgpwPort : String? = null,
    val fileText : String? = null,
    val fileName : String? = null
) : Parcelable
