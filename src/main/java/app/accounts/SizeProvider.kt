/*
 * Single-method interface that supplies a height as an Int and can be written as a lambda.
 */
package app.accounts

fun interface SizeProvider {
    fun height(): Int
}
