/*
 * Declares a four-argument function type whose call goes through invoke4.
 */
package function.types

interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {

    fun invoke4(p1: P1, p2: P2, p3: P3, p4: P4): R
}
