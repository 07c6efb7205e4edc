/*
 * Retrofit declarations for three platform endpoints: two GETs whose JSON bodies are read straight
 * into their report types, and a POST of privacy preferences.
 */
package app.auth

import com.bralatro.mobile.android.invest.data.api.model.ConfigurationResponse
import com.bralatro.mobile.android.invest.data.api.model.PrivacyPreferencesRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.SystemStatusReport
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PlatformApi {

    @GET("/systemStatus")
    suspend fun getSystemStatus(): SystemStatusReport

    @GET("/configuration")
    suspend fun getConfiguration(): ConfigurationResponse

    /**
     * Returns the raw Response so callers can check the HTTP status, since the Unit body carries
     * no data.
     */
    @POST("/governance/privacy-preferences")
    suspend fun updatePrivacyPreferences(
        @Body preferences: PrivacyPreferencesRequestDTO
    ): Response<Unit>
}
