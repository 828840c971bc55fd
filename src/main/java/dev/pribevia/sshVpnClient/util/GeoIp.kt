/*
 * Geolocation result; ip is mutable and empty by default.
 */
package dev.pribevia.sshVpnClient.util

data class GeoIp(var ip:String = "", val country: String? = "", val country_code: String? = "" , val city: String? = "")
