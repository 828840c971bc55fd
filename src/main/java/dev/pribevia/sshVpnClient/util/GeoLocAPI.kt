/*
 * PORT_SOCKS is a string, so SettingsActivity appends it directly to an address.
 */
package dev.pribevia.sshVpnClient.util

const val LOOPBACK = "127.0.0.1"
const val PORT_SOCKS = "10808"
