package stubs

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.MockResponse

/**
 * The forms host (api.forms.example), which the app's dynamic forms engine reads as
 * welnono://api.forms.example/forms/{id}: GET /forms/{id} is the form ({"form": …}: its pages, each
 * page's widgets, one key naming each widget's kind), POST /forms/{id} its submission (kept in
 * User.formSubmissions; the answer's success message is made from it), and POST
 * /data-sources/{source} a picker's options, the request naming the field the picker depends on.
 */
class FormsHandler : Handler {
    /** The ISA providers a transfer can come from (id to name). */
    private val providers = linkedMapOf("nw" to "Northwind Investments", "cs" to "Contoso Savings", "fb" to "Fabrikam Wealth")

    override fun answer(call: Call): MockResponse? {
        if (call.url.host != "api.forms.example") return null
        call.route("GET", "/forms/{id}")?.let { (id) ->
            return call.authed { user -> form(id, user)?.let { json(mapOf("form" to it)) } ?: status(404) }
        }
        call.route("POST", "/forms/{id}")?.let { (id) ->
            return call.authed { user ->
                val values = call.json() ?: return@authed status(400)
                if (form(id, user) == null) return@authed status(404)
                user.formSubmissions += id to values
                json(mapOf("successMessage" to completion(id, values)))
            }
        }
        call.route("POST", "/data-sources/providers")?.let {
            // The options whose name starts with what the user typed in the field the picker depends on, all without it.
            val typed = call.json()?.values?.firstOrNull()?.toString()?.lowercase().orEmpty()
            val options = providers.filterValues { it.lowercase().startsWith(typed) }.map { (id, name) -> mapOf("label" to name, "value" to id) }
            return json(mapOf("placeholder" to "Choose your provider (${options.size})", "options" to options))
        }
        return null
    }

    private fun form(id: String, user: User): Map<String, Any?>? {
        val pages = when (id) {
            "isa-transfer" -> isaTransfer(user)
            "contact-preferences" -> listOf(page("channel", "How should we contact you?", "Continue",
                picker("channel", "Channel", static("Email" to "email", "Post" to "post"))))
            else -> return null
        }
        return mapOf("url" to "https://api.forms.example/forms/$id", "pages" to pages, "shouldShowProgressBar" to true,
            "uploadingSubissionMessage" to "Sending your request")
    }

    /**
     * Provider (its options found by the name typed above it) and account number, full or part transfer (a part
     * transfer asks the amount), then the date.
     */
    private fun isaTransfer(user: User): List<Map<String, Any?>> {
        val isa = user.accounts.firstOrNull { it.type == "ISA" }
        val amountPage = page("amount", "How much?", "Continue",
            textField("amount", "Amount", "Amount to transfer", "currency" to mapOf("currencyCode" to (isa?.currencyCode ?: "GBP"))),
            enabledWhen = listOf(condition("amount", "regex" to mapOf("pattern" to "[0-9]+(\\.[0-9]{1,2})?"))))
        return listOf(
            page("provider", "Transfer an ISA", "Continue",
                textField("providerSearch", "Provider name", "Find your provider", null), // the picker's options depend on it
                picker("provider", "Your ISA provider", mapOf("remote" to mapOf("url" to "https://api.forms.example/data-sources/providers",
                    "resolutionUrl" to "https://api.forms.example/data-sources/providers", "keys" to listOf("providerSearch"),
                    "resolutionKey" to "provider"))),
                textField("accountNumber", "Account number", "Your account number with them", null,
                    validation = "Enter your account number"),
                enabledWhen = listOf(condition("accountNumber", "regex" to mapOf("pattern" to ".+")), condition("provider", "regex" to mapOf("pattern" to ".+")))),
            page("type", "Whole ISA or part of it?", "Continue",
                picker("transferType", "What to transfer", static("The whole ISA" to "full", "Part of it" to "part")),
                enabledWhen = listOf(condition("transferType", "regex" to mapOf("pattern" to ".+"))),
                branches = listOf(mapOf("condition" to condition("transferType", "string" to mapOf("value" to "part")), "pages" to listOf(amountPage)))),
            page("date", "When?", "Send request",
                mapOf("datePicker" to mapOf("name" to "transferDate", "style" to "text",
                    "minimumDate" to Instant.now().epochSecond.toString(),
                    "maximumDate" to Instant.now().plus(90, ChronoUnit.DAYS).epochSecond.toString(),
                    "defaultDate" to Instant.now().plus(7, ChronoUnit.DAYS).truncatedTo(ChronoUnit.DAYS).epochSecond.toString()))),
        )
    }

    /** The success message: what was asked, from the submitted values. */
    private fun completion(id: String, values: Map<String, Any?>): Map<String, String> = when (id) {
        "isa-transfer" -> {
            // An amount comes as the app's money ({"currencyCode", "value"}), a date as seconds since the epoch.
            val amount = (values["amount"] as? Map<*, *>)?.let { "£" + it["value"] } ?: "the whole ISA"
            val date = (values["transferDate"] as? Number)?.toLong()?.let {
                DateTimeFormatter.ofPattern("d MMM yyyy").format(Instant.ofEpochSecond(it).atZone(ZoneOffset.UTC))
            } ?: "as soon as possible"
            mapOf("title" to "Transfer requested", "ctaTitle" to "Done",
                "detail" to "We will ask ${providers[values["provider"]] ?: "your provider"} to move $amount into your ISA on $date.")
        }
        else -> mapOf("title" to "Preferences saved", "detail" to "We will contact you by ${values.values.joinToString()}.", "ctaTitle" to "Done")
    }

    /** A page whose call to action (ctaTitle) is enabled once every condition of enabledWhen is met. */
    private fun page(name: String, title: String, ctaTitle: String, vararg components: Map<String, Any?>,
                     enabledWhen: List<Map<String, Any?>> = emptyList(), branches: List<Map<String, Any?>> = emptyList()) =
        mapOf("name" to name, "title" to title, "components" to components.toList(), "branches" to branches,
            "cta" to mapOf("title" to ctaTitle, "isEnabled" to enabledWhen))

    private fun picker(name: String, header: String, data: Map<String, Any?>) =
        mapOf("picker" to mapOf("name" to name, "style" to "cells", "header" to header, "data" to data))

    private fun static(vararg options: Pair<String, String>) =
        mapOf("static" to mapOf("options" to options.map { (label, value) -> mapOf("label" to label, "value" to value) }))

    /** A text field; with a validation label the field is required (its label shows while it is empty). */
    private fun textField(name: String, placeholder: String, header: String, inputType: Pair<String, Any>?, validation: String? = null) =
        mapOf("textField" to mapOf("name" to name, "placeholder" to placeholder, "header" to header,
            "inputType" to inputType?.let { mapOf(it) },
            "validation" to validation?.let { listOf(mapOf("label" to it, "rule" to "isNotEqual", "value" to mapOf("string" to mapOf("value" to "")))) },
        ).filterValues { it != null }) // the app's one-key adapters read no null

    private fun condition(key: String, value: Pair<String, Any>, rule: String = "isEqual") =
        mapOf("key" to key, "value" to mapOf(value), "rule" to rule)
}
