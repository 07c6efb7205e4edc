/*
 * Retrofit interface with one suspending POST that sends a CustomerCheckRequest body to the email
 * lookup path and decodes the reply.
 */
package app.auth

import com.bralatro.mobile.android.invest.data.api.CustomerCheckRequest
import com.bralatro.mobile.android.invest.data.api.CustomerCheckResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerCheckApi {
    @POST("/email-lookups")
    suspend fun checkCustomer(@Body request: CustomerCheckRequest): CustomerCheckResponse
}
