/*
 * Packs three flags into a Triple in argument order, so a three-way combine can pass them on as
 * one value.
 */
package app.wallet

class FeatureFlagsCollector : suspend (Boolean, Boolean, Boolean) -> Triple<Boolean, Boolean, Boolean> {
    override suspend fun invoke(flag1: Boolean, flag2: Boolean, flag3: Boolean): Triple<Boolean, Boolean, Boolean> = Triple(flag1, flag2, flag3)
}
