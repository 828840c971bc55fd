package dev.pribevia.sshVpnClient.util

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

/** The connectivity check: 204 when the route to the internet works. */
interface GoogleApi {
    /**
     * Relative path, so the base URL must end with "/". No converter is added, so only the status
     * code is meaningful.
     */
    @GET("generate_204")
    suspend fun isConnected(): Response<Unit>

    companion object {
        /** The base URL is a setting, so runs and tests can point it at this machine. */
        fun getInstance(): GoogleApi =
            Retrofit.Builder()
                .baseUrl(System.getProperty("sshvpn.connectivity.url", "https://www.google.com/"))
                .build()
                .create(GoogleApi::class.java)
    }
}
