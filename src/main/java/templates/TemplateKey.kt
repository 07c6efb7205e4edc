/*
 * Says which account or product a template request is for; name and value form one request
 * parameter.
 */
package templates

sealed class TemplateKey(val name: String, val value: String) {

    data class AccountTemplates(
        val tradingAccountId: String,
    ) : TemplateKey("tradingAccountId", tradingAccountId)

    data class ProductTemplates(
        val productId: String,
    ) : TemplateKey("productId", productId)

}
