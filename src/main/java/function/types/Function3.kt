/*
 * Declares a three-argument function type whose call goes through invoke3.
 */
package function.types

interface Function3<in P1, in P2, in P3, out R> : Function<R> {

    fun invoke3(p1: P1, p2: P2, p3: P3): R
}
