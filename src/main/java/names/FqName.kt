package names

/** A fully qualified annotation name, such as `javax.annotation.Nonnull`. */
data class FqName(private val fqName: String) {
    override fun toString(): String = fqName
}
