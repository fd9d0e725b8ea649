/*
 * Describes UI text either as a literal string or as a string resource with format arguments, and
 * delays the lookup until a Context is available. Every variant hands the work to Resolver, which
 * turns the description into a String. Because the types are Parcelable, instances can be placed
 * in Bundles and saved state.
 */
package co.quarira.mobilemanagebac.quickadd

import android.content.Context
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.parcelize.Parcelize

sealed interface StringUiData : Parcelable {

    @Composable
    fun resolveComposable(): String
    fun resolve(context: Context): String

    @Parcelize
    data class Value(val value: String) : StringUiData {
        @Composable
        override fun resolveComposable() = Resolver.resolveComposable(this)

        override fun resolve(context: Context) = Resolver.resolveString(this, context)
    }

    @Parcelize
    data class Resource(
        val id: Int,
        val arguments: Array<Argument>,
    ) : StringUiData {

        /**
         * Builds a resource with no format arguments.
         */
        constructor(id: Int) : this(id, arrayOf())

        @Composable
        override fun resolveComposable() = Resolver.resolveComposable(this)

        override fun resolve(context: Context) = Resolver.resolveString(this, context)

        sealed interface Argument : Parcelable {
            @Parcelize
            data class StringValue(val value: String) : Argument

            @Parcelize
            data class IntValue(val value: Int) : Argument

            @Parcelize
            data class StringResource(val value: Int) : Argument
        }
    }

    object Resolver {

        fun resolveString(data: StringUiData, context: Context) = when (data) {
            is Value -> data.value
            is Resource -> {
                // Each argument becomes one format value. Literals pass through unchanged,
                // IntValue stays an Int to fill %d placeholders, and StringResource is looked up
                // first with no arguments of its own. For example, the arguments StringValue("x")
                // and IntValue(3) fill a pattern "%1$s has %2$d" as "x has 3".
                val args = data.arguments.map { argument ->
                    when (argument) {
                        is Resource.Argument.StringValue -> argument.value
                        is Resource.Argument.IntValue -> argument.value
                        is Resource.Argument.StringResource -> context.getString(argument.value)
                    }
                }
                context.getString(data.id, *args.toTypedArray())
            }
        }

        @Composable
        fun resolveComposable(data: StringUiData) = data.resolve(LocalContext.current)
    }

    companion object {
        val EMPTY_VALUE = Value("")
    }
}
