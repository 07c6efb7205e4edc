/*
 * Declares a seven-parameter function type whose invoke7 takes untyped arguments, a Composer and
 * an Int.
 */
package function.types

import androidx.compose.runtime.Composer

interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R> {

    fun invoke7(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Composer?, p7: Int?): Any?
}
