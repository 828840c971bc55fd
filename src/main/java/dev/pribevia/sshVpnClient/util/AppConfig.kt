/*
 * Shared constants: preference names, broadcast actions prefixed with the package name so they
 * stay distinct, and integer message codes exchanged between activity and service.
 */
package dev.pribevia.sshVpnClient.util

object AppConfig {
    const val ANG_PACKAGE = "dev.pribevia.sshVpnClient"
    const val DIR_ASSETS = "assets"

    const val PREF_NAME = "APP_CONTEXT"
    const val SHD_SAVED_CONFIG = "saved_configs"

    const val BROADCAST_ACTION_ACTIVITY = "${ANG_PACKAGE}.action.activity"
    const val BROADCAST_ACTION_SERVICE = "${ANG_PACKAGE}.action.service"
    const val BROADCAST_ACTION_WIDGET_CLICK = "${ANG_PACKAGE}.action.widget.click"
    const val MSG_REGISTER_CLIENT = 1
    const val MSG_UNREGISTER_CLIENT = 2
    const val MSG_STATE_START = 3
    const val MSG_STATE_STOP = 4
    const val MSG_STATE_RESTART = 5
    const val MSG_MEASURE_DELAY = 6

    const val MSG_MEASURE_CONFIG = 7
    const val MSG_STATE_RUNNING = 11
    const val MSG_STATE_NOT_RUNNING = 12

    /**
     * Reply codes are the request code times ten plus an index. For example, MSG_STATE_START 3
     * gives 31 on success and 32 on failure, and MSG_MEASURE_CONFIG 7 gives 71 and 72.
     */
    const val MSG_STATE_START_SUCCESS = 31
    const val MSG_STATE_START_FAILURE = 32
    const val MSG_STATE_STOP_SUCCESS = 41


    const val MSG_MEASURE_DELAY_SUCCESS = 61
    const val MSG_MEASURE_CONFIG_SUCCESS = 71
    const val MSG_MEASURE_CONFIG_CANCEL = 72
    const val MSG_UPLOAD_DOWNLOAD_LINK = 113

    const val MSG_CONNECTION_DURATION = 114

}
