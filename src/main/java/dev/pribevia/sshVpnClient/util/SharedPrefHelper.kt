package dev.pribevia.sshVpnClient.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's saved state in the AppConfig.PREF_NAME preferences: the configs as one JSON list, the
 * selected config's id, the purchase and the port-forwarding settings.
 */
object SharedPrefHelper {
    private const val SELECTED_CONFIG = "selected_config_id"
    private const val PURCHASE_STATUS = "purchase_status"
    private const val PORT_FORWARDING = "port_forwarding_toggle"
    private const val PORT_FORWARDING_SOCKS = "port_forwarding_socks_toggle"
    private const val LOCAL_PORT = "port_forwarding_local_port"
    private const val REMOTE_PORT = "port_forwarding_remote_port"

    private val gson = Gson()

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(AppConfig.PREF_NAME, Context.MODE_PRIVATE)

    fun getConfigList(context: Context): ArrayList<ConfigModel> {
        // No saved list gives an empty list rather than null.
        val json = prefs(context).getString(AppConfig.SHD_SAVED_CONFIG, null) ?: return ArrayList()
        // A new list on every call. Changes to it are not stored until written back through the
        // helpers below.
        return ArrayList(gson.fromJson(json, Array<ConfigModel>::class.java).toList())
    }

    private fun saveConfigList(context: Context, list: List<ConfigModel>) {
        // apply() writes in the background, and a read right after it already sees the new list.
        prefs(context).edit().putString(AppConfig.SHD_SAVED_CONFIG, gson.toJson(list)).apply()
    }

    fun addNewConfig(context: Context, config: ConfigModel) {
        // Appends without checking ids. With two configs sharing an id, updateConfig replaces both
        // and deleteConfig removes both.
        saveConfigList(context, getConfigList(context) + config)
    }

    /** Replaces the config with the same id; nothing changes when no config has it. */
    fun updateConfig(context: Context, config: ConfigModel) {
        saveConfigList(context, getConfigList(context).map { if (it.id == config.id) config else it })
    }

    fun deleteConfig(context: Context, id: String) {
        // Removes every config with that id. The selected id is left in place, so
        // getSelectedConfig then returns null.
        saveConfigList(context, getConfigList(context).filter { it.id != id })
    }

    /** The selected config as stored now, or null when none is selected or it was deleted. */
    fun getSelectedConfig(context: Context): ConfigModel? {
        val id = prefs(context).getString(SELECTED_CONFIG, null) ?: return null
        return getConfigList(context).firstOrNull { it.id == id }
    }

    fun setSelectedConfig(context: Context, config: ConfigModel?) {
        // A null config stores null, which removes the key, so nothing is selected afterwards.
        prefs(context).edit().putString(SELECTED_CONFIG, config?.id).apply()
    }

    fun getPurchaseStatus(context: Context): Boolean = prefs(context).getBoolean(PURCHASE_STATUS, false)

    fun savePurchaseStatus(context: Context, purchased: Boolean) {
        prefs(context).edit().putBoolean(PURCHASE_STATUS, purchased).apply()
    }

    fun getPortForwardingToggleStatus(context: Context): Boolean = prefs(context).getBoolean(PORT_FORWARDING, false)

    fun savePortForwardingToggleStatus(context: Context, on: Boolean) {
        prefs(context).edit().putBoolean(PORT_FORWARDING, on).apply()
    }

    fun getPortForwardingSocksToggleStatus(context: Context): Boolean =
        prefs(context).getBoolean(PORT_FORWARDING_SOCKS, false)

    fun savePortForwardingSocksToggleStatus(context: Context, on: Boolean) {
        prefs(context).edit().putBoolean(PORT_FORWARDING_SOCKS, on).apply()
    }

    /**
     * Ports are kept as text exactly as entered, and read as "" when never saved.
     */
    fun getPortForwardingLocalPortStatus(context: Context): String = prefs(context).getString(LOCAL_PORT, "") ?: ""

    fun savePortForwardingLocalPortStatus(context: Context, port: String) {
        prefs(context).edit().putString(LOCAL_PORT, port).apply()
    }

    fun getPortForwardingRemotePortStatus(context: Context): String = prefs(context).getString(REMOTE_PORT, "") ?: ""

    fun savePortForwardingRemotePortStatus(context: Context, port: String) {
        prefs(context).edit().putString(REMOTE_PORT, port).apply()
    }

    /** The IPv4 address of the network this device is on now, or null when there is none. */
    fun getCurrentIFaceAddress(context: Context): String? = Utils.getConnectedIPAddress(context)?.value

    /** The selected config's server address. */
    fun getSelectedIpAddress(context: Context): String? = getSelectedConfig(context)?.address
}
