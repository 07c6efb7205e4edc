/*
 * Reporting levels, each carrying its lower-case text form.
 */
package jsr305

enum class ReportLevel(val description: String) {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict"),
}
