/*
 * Fetches a static JSON file of info popup terms as a map from key to definition.
 */
package app.auth

import com.bralatro.mobile.android.invest.data.definitions.TermDefinition
import retrofit2.http.GET

interface TermDefinitionApi {
    @GET("/assets/txt/info-popup.json")
    suspend fun getInfoPopupTerms(): Map<String, @JvmSuppressWildcards TermDefinition>
}
