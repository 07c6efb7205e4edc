/*
 * Holds the report levels for annotation handling: a global level, an optional migration level and
 * per-annotation levels. Equality and hashing use all three, and a lazy descriptor renders them as
 * option strings on first read.
 */
package jsr305

import names.FqName

class Jsr305Settings(
    val globalLevel: ReportLevel,
    val migrationLevel: ReportLevel?,
) {
    /**
     * Always empty when built here, yet it still takes part in equals, hashCode and the
     * descriptor.
     */
    val userDefinedLevels: Map<FqName, ReportLevel> = emptyMap()
    /**
     * True only when both levels are IGNORE, so a null migrationLevel makes it false.
     */
    val allIgnored: Boolean = globalLevel == ReportLevel.IGNORE && migrationLevel == ReportLevel.IGNORE

    /**
     * Builds the option strings on first access and reuses them afterwards.
     */
    private val lazyOptionsDescriptor: Lazy<Array<String>> = lazy(LazyOptionsDescriptor(this))

    /**
     * allIgnored is not compared because it follows from the two levels.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Jsr305Settings) return false
        if (globalLevel != other.globalLevel) return false
        if (migrationLevel != other.migrationLevel) return false
        if (userDefinedLevels != other.userDefinedLevels) return false
        return true
    }

    override fun hashCode(): Int {
        var result = globalLevel.hashCode()
        // A null migrationLevel adds 0 to the hash.
        result = 31 * result + (migrationLevel?.hashCode() ?: 0)
        result = 31 * result + userDefinedLevels.hashCode()
        return result
    }

    override fun toString(): String {
        return "Jsr305Settings(" +
                "globalLevel=$globalLevel, " +
                "migrationLevel=$migrationLevel, " +
                "userDefinedLevelForSpecificAnnotation=$userDefinedLevels" +
                ")"
    }
}
