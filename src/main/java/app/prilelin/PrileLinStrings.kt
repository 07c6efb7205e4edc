/*
 * Wraps a string provider and exposes it as a public property.
 */
package app.prilelin

import strings.StringProvider

class PrileLinStrings(val stringProvider: StringProvider)
