/*
 * Value type wrapping a required encoding name. Equality and hashing use only that name, and a
 * null name throws NullPointerException in the constructor.
 */
package us;

import text.ScriptBuilder;

public final class Encoding {
  public final String name;

  public Encoding(String name) {
    if (name == null) {
      throw new NullPointerException("name is null");
    } else {
      this.name = name;
    }
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof Encoding && this.name.equals(((Encoding) obj).name);
  }

  public final int hashCode() {
    // Same name, same hash: the result is 1000003 XOR the name's string hash.
    return 1000003 ^ this.name.hashCode();
  }

  public final String toString() {
    // Builds the text by appending the name and a closing quote and brace after the prefix.
    return ScriptBuilder.appendAll(new StringBuilder("Encoding{name=\""), this.name, "\"}");
  }
}
