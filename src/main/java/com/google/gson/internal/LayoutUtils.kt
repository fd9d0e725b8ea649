/*
 * Bundles assorted helpers on h_2: the instance methods supply a flag value, pass task-result
 * bundles through or drop them, build components and hand out new ArrayDeque instances. The
 * companion holds two shared instances and a marker. It also has static helpers for Compose layout
 * (an alpha modifier, picking lookahead or regular measurables, size bounds), for assembling
 * navigation options, and for script arrays: a walk that filters and can stop early (k) and a
 * reduce in either direction (l). f depends on g, which may recurse up the parent chain to decide
 * which measurable each child contributes.
 */
package com.google.gson.internal

import android.os.BaseBundle
import android.os.Bundle
import checks.Checks
import com.google.android.gms.internal.measurement.ca_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import common.ProviderType
import enums.EnumOrdinals
import flags.FlagRegistry
import flags.FlagValueSupplier
import java.util.ArrayDeque
import java.util.Arrays
import layout.MeasureScope
import marker.MarkerValue
import messaging.MessagingConfig
import navigation.NavigationOptions
import navigation.NavigationOptionsBuilder
import node.LayoutNode
import node.MeasureScopeWithLayoutNode
import render.RenderSpec
import render.Renderer
import script.ScriptScope
import setup.Component
import setup.ComponentConfiguration
import setup.ComponentFactory
import sizing.SizeSpec
import tasks.SuccessHandler
import tasks.TaskResult
import tasks.TaskResults

class h_2 : n_2, ComponentFactory, FlagValueSupplier, SuccessHandler, ProviderType {

    /**
     * Returns the value read through ca_2.c.a().q(), converted to Int.
     */
    override fun get(): Any? {
        val registry = FlagRegistry.definitions
        return ca_2.c.a().q().toInt()
    }

    /**
     * A Bundle that contains the "google.messenger" key completes with null. Any other bundle, or
     * a null value, completes with the value itself.
     */
    override fun onSuccess(value: Any?): TaskResult {
        val bundle: BaseBundle? = value as Bundle?
        val messagingMode = MessagingConfig.mode
        return if (bundle != null && bundle.containsKey("google.messenger")) TaskResults.completed(null)
        else TaskResults.completed(bundle)
    }

    /**
     * Each call wraps the given configuration in a new Component.
     */
    override fun create(configuration: ComponentConfiguration): Component {
        return Component(configuration)
    }

    /**
     * Returns a new empty ArrayDeque on every call, so callers never share a queue.
     */
    override fun d(): Any? {
        return ArrayDeque<Any?>()
    }

    companion object {
        /**
         * b and c are separate instances of the same class.
         */
        @JvmField
        val b = h_2()

        @JvmField
        val c = h_2()

        @JvmField
        val d = MarkerValue(4, "CONDITION_FALSE")

        /**
         * Returns the modifier unchanged when alpha is exactly 1.0f. Any other alpha, including 0,
         * wraps it in a graphics layer that carries that alpha.
         */
        @JvmStatic
        fun e(modifier: androidx.compose.ui.e_2, alpha: Float): androidx.compose.ui.e_2 {
            return if (alpha != 1.0f) {
                androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, true, 126971)
            } else {
                modifier
            }
        }

        @JvmStatic
        fun f(scope: MeasureScope): ArrayList<Any?> {
            // The cast assumes the scope is backed by a layout node; any other MeasureScope fails
            // with ClassCastException.
            val node = (scope as MeasureScopeWithLayoutNode).layoutNode
            // Decided once for the parent, so every child contributes the same kind of measurable,
            // and the result keeps the children's order and count.
            val lookahead = g(node)
            val children = node.childNodes()
            val result = ArrayList<Any?>(children.size)
            val size = children.size
            for (index in 0 until size) {
                val child = children[index]
                result.add(if (lookahead) child.lookaheadMeasurable() else child.measurable())
            }
            return result
        }

        @JvmStatic
        fun g(node: LayoutNode): Boolean {
            // Layout-state ordinals 1 and 3 give true, 0 and 2 give false, and 4 defers to the
            // parent. For example, a state-4 node under a state-3 parent yields true.
            return when (EnumOrdinals.ordinal(node.layoutDelegate.layoutState)) {
                0 -> false
                1 -> true
                2 -> false
                3 -> true
                4 -> {
                    // an idle node takes the pass of its parent
                    val parent = node.parentNode() ?: throw IllegalArgumentException("no parent for idle node")
                    g(parent)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun h(renderer: Renderer, item: RenderSpec.Item, offset: Float, defaults: Int) {
            // When bit 2 of defaults is set, the offset is replaced by 0, and the vertical
            // position is always 0. For example, defaults = 2 renders at x 0 whatever offset says.
            renderer.render(item, if ((defaults and 2) != 0) 0f else offset, 0f)
        }

        @JvmStatic
        fun i(optionsBuilder: NavigationOptionsBuilder.() -> Unit): NavigationOptions {
            // The lambda runs against a fresh builder before any field is read, so every setting
            // it makes reaches the options.
            val builder = NavigationOptionsBuilder()
            optionsBuilder.invoke(builder)
            val singleTop = builder.launchSingleTop
            val inner = builder.innerBuilder
            val restoreState = builder.restoreState
            val popUpToId = builder.popUpToId
            val saveState = builder.popUpToSaveState
            // The fourth constructor argument is always false, whatever the builder holds; the
            // four animations come from the inner builder.
            return NavigationOptions(
                singleTop, restoreState, popUpToId, false, saveState,
                inner.enterAnim, inner.exitAnim, inner.popEnterAnim, inner.popExitAnim
            )
        }

        @JvmStatic
        fun j(size: SizeSpec, bound: Int): Float {
            // A fixed size returns its own value and ignores bound.
            if (size is SizeSpec.Fixed) {
                return size.value
            }
            // For non-fixed sizes, 0 throws NullPointerException, 1 gives Float.MIN_VALUE (the
            // smallest positive float), 2 gives Float.MAX_VALUE, and anything else throws
            // NoWhenBranchMatchedException.
            if (bound == 0) {
                throw NullPointerException()
            }
            return when (bound - 1) {
                0 -> Float.MIN_VALUE
                1 -> Float.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun k(
            array: f_2,
            scope: ScriptScope,
            callback: o_2,
            stopOn: Boolean?,
            keepOnly: Boolean?
        ): f_2 {
            // Results are stored at the same indices as their source elements.
            val result = f_2()
            val iterator = array.B()
            while (iterator.hasNext()) {
                val index: Int = iterator.next()
                // Indices for which H is false are skipped without calling the callback.
                if (array.H(index)) {
                    val value = callback.a(
                        scope,
                        Arrays.asList<p_2>(
                            array.y(index),
                            com.google.android.gms.internal.measurement.i_2(index.toDouble()),
                            array
                        )
                    )
                    // A result equal to stopOn ends the walk at once and returns what was
                    // collected, without storing the current value.
                    if (value.i().equals(stopOn)) {
                        return result
                    }
                    // When keepOnly is set, only results equal to it are stored; when it is null,
                    // every result that did not stop the walk is kept.
                    if (keepOnly != null && !value.i().equals(keepOnly)) {
                        continue
                    }
                    result.G(index, value)
                }
            }
            return result
        }

        @JvmStatic
        fun l(array: f_2, scope: ScriptScope, arguments: ArrayList<p_2>, leftToRight: Boolean): p_2? {
            // Accepts the callback plus an optional initial value, so one or two arguments.
            Checks.checkMinArgs("reduce", 1, arguments)
            Checks.checkMaxArgs("reduce", 2, arguments)
            val callback = scope.evaluate(arguments[0])
            if (callback !is j_2) {
                throw IllegalArgumentException("Callback should be a method")
            }
            var accumulator: p_2?
            if (arguments.size == 2) {
                accumulator = scope.evaluate(arguments[1])
                // An initial value that evaluates to an h_2 is rejected.
                if (accumulator is com.google.android.gms.internal.measurement.h_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                // Without an initial value an empty array has nothing to seed from, so it fails
                // before iterating.
                if (array.x() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                accumulator = null
            }
            val length = array.x()
            // With length 3, left to right starts at index 0 with step 1 and end 2; right to left
            // starts at 2 with step -1 and end 0.
            var index = if (leftToRight) 0 else length - 1
            val step = if (leftToRight) 1 else -1
            val end = if (leftToRight) length - 1 else 0
            // without an initial value the first visited element seeds the accumulator
            if (accumulator == null) {
                // The seed is read with y and no H check, and folding starts at the next index.
                // Left to right over 3 elements, it seeds from 0 and folds 1 and 2.
                accumulator = array.y(index)
                index += step
            }
            // The product stays non-negative until index passes end in the travel direction. Right
            // to left, index -1 gives (0 - -1) * -1 = -1, which stops the loop.
            while ((end - index) * step >= 0) {
                if (array.H(index)) {
                    // The callback receives the accumulator, the element, its index and the array,
                    // and its result becomes the new accumulator.
                    accumulator = callback.a(
                        scope,
                        Arrays.asList<p_2?>(
                            accumulator,
                            array.y(index),
                            com.google.android.gms.internal.measurement.i_2(index.toDouble()),
                            array
                        )
                    )
                    // An h_2 result aborts the whole reduce instead of being carried forward.
                    if (accumulator is com.google.android.gms.internal.measurement.h_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                index += step
            }
            return accumulator
        }
    }
}
