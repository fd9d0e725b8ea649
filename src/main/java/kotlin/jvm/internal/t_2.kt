/*
 * Wraps a Java class as a declaration container. Two instances are equal, with equal hashes,
 * exactly when they wrap the same class.
 */
package kotlin.jvm.internal

public class t_2 public constructor(
        override val jClass: Class<*>,
        // accepted but not stored
        name: String
) : ClassBasedDeclarationContainer {
    override fun equals(other: Any?): Boolean = other is t_2 && jClass == other.jClass
    override fun hashCode(): Int = jClass.hashCode()
    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
