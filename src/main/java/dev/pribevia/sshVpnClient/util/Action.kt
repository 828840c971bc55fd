/*
 * Kinds of pending request: none, QR import, URI read or notification permission.
 */
package dev.pribevia.sshVpnClient.util

enum class Action {
    NONE,
    IMPORT_QR_CODE_CONFIG,
    IMPORT_QR_CODE_URL,
    READ_CONTENT_FROM_URI,
    POST_NOTIFICATIONS
}
