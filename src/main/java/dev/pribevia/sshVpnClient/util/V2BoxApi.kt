package dev.pribevia.sshVpnClient.util

import android.app.Application
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/** The geo-IP lookup: the caller's public address and its country. */
interface V2BoxApi {
    /**
     * "/" resolves to the server root and ignores any path in the base URL.
     */
    @GET("/")
    suspend fun getGeoIp(): Response<GeoIp>

    companion object {
        /** The base URL is a setting, so runs and tests can point it at this machine. */
        fun getV2BoxInstance(application: Application): V2BoxApi =
            Retrofit.Builder()
                .baseUrl(System.getProperty("sshvpn.geoip.url", "https://ipwho.is/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(V2BoxApi::class.java)
    }
}
