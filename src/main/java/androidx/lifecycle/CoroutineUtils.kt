@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import closeables.ViewModelScopeCloseable
import co.quarira.mobilemanagebac.components.todo.data.TodoResponseItem
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import com.google.android.gms.internal.measurement.BooleanValue
import com.google.android.gms.internal.measurement.CommandValue
import com.google.android.gms.internal.measurement.ConfigFlags
import com.google.android.gms.internal.measurement.ListValue
import com.google.android.gms.internal.measurement.MapValue
import com.google.android.gms.internal.measurement.NumberValue
import com.google.android.gms.internal.measurement.RuntimeEntity
import com.google.android.gms.internal.measurement.StringValue
import com.google.android.gms.internal.measurement.Value
import com.google.gson.internal.ObjectConstructor
import config.FlagDefinitions
import config.ValueSupplier
import errors.ErrorHandler
import gestures.Orientation
import holders.ResourceHolder
import locks.LockObject
import markers.Marker
import math.MathUtils
import nodes.Node
import ranges.TextRanges
import text.TextRange
import todo.TodoType
import unit.Constraints
import visitors.NodeVisitor
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Matcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.text.MatcherMatchResult
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Instances declare no fields, so LOCK_INSTANCE, DEFAULT_INSTANCE and any new instance behave the
 * same way.
 */
public open class CoroutineUtils : ObjectConstructor<Any>, ResourceHolder, ValueSupplier, NodeVisitor {

    /**
     * Gson calls this each time it needs a new collection, and gets a fresh empty set that keeps
     * elements in insertion order, so deserialized items stay in source order and duplicates
     * collapse.
     */
    override fun construct(): Any {
        return LinkedHashSet<Any?>()
    }

    override fun visit(node: Node) {
        node.refresh()
    }

    override fun getValue(): Any {
        // Reading the list makes sure the flag definitions are loaded.
        val definitions = FlagDefinitions.ALL
        return ConfigFlags.SUPPLIER.get().value().toInt()
    }

    public companion object {
        /**
         * Monitor held by getViewModelScope, so the check-then-add of a scope happens as one step.
         */
        @JvmField
        public val factory: LockObject = LockObject(0)

        @JvmField
        public val LOCK_INSTANCE: CoroutineUtils = CoroutineUtils()

        @JvmField
        public val undefinedSentinel: Marker = Marker(4, "UNDEFINED")

        @JvmField
        public val reusableClaimedSentinel: Marker = Marker(4, "REUSABLE_CLAIMED")

        @JvmField
        public val DEFAULT_INSTANCE: CoroutineUtils = CoroutineUtils()

        /**
         * The key is checked first, so when both are null the message reports the null key; for
         * example key "a" with a null value throws "null value in entry: a=null".
         */
        @JvmStatic
        public fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            } else if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        public fun arrayIterable(array: Array<Any?>): Iterator<Any?> {
            return array.iterator()
        }

        @JvmStatic
        public fun lerpPacked(fraction: Float, start: Long, stop: Long) : Long {
            // The upper 32 bits hold the raw bits of the first float and the lower 32 bits hold
            // the second, which is the layout packFloats writes.
            val v1X = Float.fromBits(start.shr(32).toInt())
            val v1Y = Float.fromBits(start.and(0xFFFFFFFFL).toInt())

            val v2X = Float.fromBits(stop.shr(32).toInt())
            val v2Y = Float.fromBits(stop.and(0xFFFFFFFFL).toInt())

            // Each component is interpolated on its own with MathUtils.lerp and then repacked in
            // the same layout.
            val x = MathUtils.lerp(v1X, v2X, fraction)
            val y = MathUtils.lerp(v1Y, v2Y, fraction)

            // The low half is masked because toLong sign-extends, and a negative Int would
            // otherwise set all upper bits and overwrite x in the or.
            return x.toRawBits().toLong().shl(32) or y.toRawBits().toLong().and(0xFFFFFFFFL)
        }

        @JvmStatic
        public fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong().shl(32)
            // Without this mask, a val2 whose raw bits are negative as an Int would sign-extend
            // into the upper half and corrupt val1's bits.
            val v2 = val2.toRawBits().toLong().and(0xFFFFFFFFL)

            return v1 or v2
        }

        @JvmStatic
        public fun getViewModelScope(viewModel: CloseableViewModel): ViewModelScopeCloseable {
            // Without the lock, two threads could both see no scope, each create one, and leave
            // one of them unregistered.
            synchronized(factory) {
                var scope = viewModel.getCloseable<ViewModelScopeCloseable>(JOB_KEY)
                if (scope == null) {
                    var dispatcher: CoroutineContext = EmptyCoroutineContext
                    try {
                        // Reading Main.immediate can throw where no main dispatcher is available;
                        // the code then falls back to EmptyCoroutineContext, so the scope still
                        // works, just without a main-thread dispatcher.
                        dispatcher = Dispatchers.Main.immediate
                    } catch (e: NotImplementedError) {
                    } catch (e: IllegalStateException) {
                    }
                    // A SupervisorJob keeps one failing child from cancelling its siblings in the
                    // scope.
                    scope = ViewModelScopeCloseable(dispatcher + SupervisorJob())
                    // Registering the scope under JOB_KEY makes later calls return this same
                    // scope, and CloseableViewModel.clear closes it along with the other
                    // registered values.
                    viewModel.addCloseable(JOB_KEY, scope)
                }
                return scope
            }
        }

        @JvmStatic
        public fun produced(K: AtomicLong, N: Long) {
            // The compare-and-set loop retries whenever another thread changes K between the read
            // and the write, so no decrement is lost.
            while (true) {
                val c = K.get()
                // Long.MAX_VALUE is sticky, and the counter is never decremented from it.
                if (c == Long.MAX_VALUE) {
                    return
                }
                var upd = c - N
                // Overproduction is reported, not thrown: with c = 5 and N = 7, upd is -2,
                // ErrorHandler.onError receives the error, and the counter is set to 0.
                if (upd < 0) {
                    ErrorHandler.onError(IllegalStateException("More produced than requested: $upd"))
                    upd = 0
                }
                if (K.compareAndSet(c, upd)) {
                    return
                }
            }
        }

        @JvmStatic
        public fun hasNaNComponent(size: Long): Boolean {
            // After the xor, a 32-bit half is zero exactly when every bit the constant selects was
            // set in that half.
            val v = (size and 0x7F8000007F800000L) xor 0x7F8000007F800000L
            val output = v.inv() and (v - 0x0000000100000001L) and -0x7FFFFFFF80000000L
            return output == 0L
        }

        @JvmStatic
        public fun getAndAddSaturated(al: AtomicLong, x: Long): Long {
            // Returns the value before the addition, so callers can tell whether the counter was
            // zero before.
            while (true) {
                val curr = al.get()
                // Once the counter reaches Long.MAX_VALUE, it is returned unchanged and never
                // added to.
                if (curr == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val u = saturatedAdd(curr, x)
                if (al.compareAndSet(curr, u)) {
                    return curr
                }
            }
        }

        @JvmStatic
        public fun matchAt(matcher: Matcher, index: Int, input: CharSequence): MatchResult? {
            // Matcher.find(int) resets the matcher and searches from index, so earlier matcher
            // state does not affect the result; null means no match at or after index.
            if (!matcher.find(index)) {
                return null
            }
            return MatcherMatchResult(matcher, input)
        }

        @JvmStatic
        public fun addSaturatedIfNotMax(K: AtomicLong, N: Long) {
            while (true) {
                val c = K.get()
                // Both Long.MIN_VALUE and Long.MAX_VALUE leave the counter unchanged; every other
                // value has N added with saturation.
                if (c == Long.MIN_VALUE) {
                    return
                }
                if (c == Long.MAX_VALUE) {
                    return
                }
                val uc = saturatedAdd(c, N)
                if (K.compareAndSet(c, uc)) {
                    return
                }
            }
        }

        @JvmStatic
        public fun saturatedAdd(curr: Long, x: Long): Long {
            val u = curr + x
            // Any negative sum becomes Long.MAX_VALUE: Long.MAX_VALUE - 1 plus 5 wraps negative
            // and saturates, and so does 3 plus -5.
            return if (u < 0) Long.MAX_VALUE else u
        }

        @JvmStatic
        public fun isUtf8Continuation(b: Byte): Boolean {
            // Signed bytes -128 to -65 are 0x80 to 0xBF unsigned, the UTF-8 continuation bytes
            // that start with bits 10.
            return b < -64
        }

        @JvmStatic
        public fun isSpecified(size: Long): Boolean {
            // The mask clears the top bit of each 32-bit half before the comparison, so the sign
            // bits are ignored; isUnspecified is the exact complement.
            return (size and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L
        }

        @JvmStatic
        public fun isUnspecified(size: Long): Boolean {
            return (size and 0x7FFFFFFF7FFFFFFFL) == 0x7FC000007FC00000L
        }

        @JvmStatic
        public fun checkElementsNotNull(length: Int, values: Array<Any?>) {
            var i = 0
            // Only the first length slots are checked; a length larger than the array throws
            // ArrayIndexOutOfBoundsException instead.
            while (i < length) {
                if (values[i] == null) {
                    throw NullPointerException("at index $i")
                }
                ++i
            }
        }

        /**
         * Shared by the lookup and the registration in getViewModelScope, so a view model has one
         * scope under this key.
         */
        private const val JOB_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

        @JvmStatic
        public fun checkNonNegative(i: Int, name : String) {
            if (i < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $i")
            }
        }

        @JvmStatic
        public fun checkScrollableConstraints(
            maxSize: Long,
            orientation: Orientation
        ) {
            // check throws IllegalStateException with the message below when the bound read by
            // Constraints equals Int.MAX_VALUE; any orientation other than Vertical checks the
            // width.
            if (orientation == Orientation.Vertical) {
                check(Constraints.maxHeight(maxSize) != Int.MAX_VALUE) {
                    "Vertically scrollable component was measured with an infinity maximum " +
                            "height constraints, which is disallowed. One of the common reasons is " +
                            "nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). " +
                            "If you want to add a header before the list of items please add a header as a " +
                            "separate item() before the main items() inside the LazyColumn scope. " +
                            "There are could be other reasons for this to happen: your ComposeView " +
                            "was added into a LinearLayout with some weight, you applied " +
                            "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                            "Please try to remove the source of infinite constraints in the hierarchy " +
                            "above the scrolling container."
                }
            } else {
                check(Constraints.maxWidth(maxSize) != Int.MAX_VALUE) {
                    "Horizontally scrollable component was measured with an infinity maximum " +
                            "width constraints, which is disallowed. One of the common reasons is " +
                            "nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). " +
                            "If you want to add a header before the list of items please add a " +
                            "header as a separate item() before the main items() " +
                            "inside the LazyRow scope. " +
                            "There are could be other reasons for this to happen: your ComposeView " +
                            "was added into a LinearLayout with some weight, you applied " +
                            "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                            "Please try to remove the source of infinite constraints in the hierarchy " +
                            "above the scrolling container."
                }
            }
        }

        @JvmStatic
        public fun convertEntity(entity: RuntimeEntity?): Value {
            return if(entity != null)
                // The type number is shifted down by one before matching: typeNumber 2 selects the
                // string case, 5 the command case, and 1 or anything above 5 throws.
                when (entity.typeNumber() - 1) {
                    1 -> if(entity.hasStringValue()) {
                        StringValue(entity.stringValue())
                    } else {
                        // Missing payloads do not throw: a string becomes Value.BLANK_STRING, and
                        // a number or boolean becomes a Value wrapping null.
                        Value.BLANK_STRING
                    }
                    2 -> if(entity.hasNumberValue()){
                        NumberValue(entity.numberValue())
                    } else {
                        NumberValue(null)
                    }
                    3 -> if(entity.hasBooleanValue()){
                        BooleanValue(entity.booleanValue())
                    } else {
                        BooleanValue(null)
                    }
                    4 -> {
                        val list = mutableListOf<Value>()
                        // Children are converted recursively in order, so nested commands become
                        // nested CommandValue arguments, and a child of unknown type fails the
                        // whole conversion.
                        entity.children().map { convertEntity(it) }.forEach { list.add(it) }
                        CommandValue(entity.name(), list)
                    }
                    else -> {
                        throw IllegalArgumentException("Unknown type found. Cannot convert entity")
                    }
                }
            else{
                // A null entity gives Value.ABSENT, which is distinct from the Value.NULL that
                // objectToValue returns for null.
                Value.ABSENT
            }
        }

        @JvmStatic
        public fun objectToValue(value: Any?): Value {
            return if(value == null) {
                Value.NULL
            } else if(value is String) {
                StringValue(value)
            } else if(value is Double) {
                NumberValue(value)
            } else if(value is Long) {
                // Long and Int are widened to Double; Long values above 2^53 can lose precision
                // here.
                NumberValue(value.toDouble())
            } else if(value is Int) {
                NumberValue(value.toDouble())
            } else if(value is Boolean) {
                BooleanValue(value)
            } else if(value is Map<*, *>) {
                val map = MapValue()
                // Each value is converted before its key is checked, so an invalid value under a
                // null key still throws even though that entry is then dropped.
                value.forEach { (k, v) ->
                    val l = objectToValue(v)
                    if(k != null) {
                        if (k is String) {
                            map.put(k, l)
                        } else {
                            // Keys that are not strings are stored by toString, so keys 1 and "1"
                            // end up under the same entry, and the later one wins.
                            map.put(k.toString(), l)
                        }
                    }
                }
                map
            } else if(value is List<*>) {
                val list = ListValue()
                value.forEach {
                    val l = objectToValue(it)
                    // Each converted element is written at index list.length(), placing elements
                    // in the list's iteration order.
                    list.set(list.length(), l)
                }
                list
            } else {
                // Any other type, such as Float, Short or an array, is rejected.
                throw IllegalArgumentException("Invalid value type")
            }
        }

        @JvmStatic
        public fun subtractRect(
            start: Long,
            end: Long
        ): Long {
            var rangeStart = TextRange.start(start)
            var rangeEnd = TextRange.end(start)
            val removedStart = TextRange.start(end)
            val currentEnd = TextRange.end(start)
            // start is the range being adjusted and end is the removed range; they overlap only
            // when each begins before the other ends, so ranges that merely touch do not.
            if (removedStart < currentEnd && TextRange.start(start) < TextRange.end(end)) {
                // Example: start (5,8) inside removed (3,10) collapses to (3,3).
                if (TextRange.start(end) <= TextRange.start(start) && TextRange.end(start) <= TextRange.end(end)) {
                    // The range lies fully inside the removed range.
                    rangeStart = TextRange.start(end)
                    rangeEnd = rangeStart
                } else if (TextRange.start(start) <= TextRange.start(end) && TextRange.end(end) <= TextRange.end(start)) {
                    // The removed range lies fully inside the range.
                    rangeEnd -= TextRange.length(end)
                } else {
                    val overlapStart = TextRange.start(end)
                    // The removed range covers the tail when it begins after rangeStart: start
                    // (5,10), removed (8,12) gives (5,8); otherwise it covers the head: start
                    // (5,10), removed (3,7) gives (3,6).
                    if (rangeStart >= TextRange.end(end) || overlapStart > rangeStart) {
                        rangeEnd = TextRange.start(end)
                    } else {
                        rangeStart = TextRange.start(end)
                        rangeEnd -= TextRange.length(end)
                    }
                }
            } else if (rangeEnd > TextRange.start(end)) {
                // No overlap: shift the range by the removed length.
                rangeStart -= TextRange.length(end)
                rangeEnd -= TextRange.length(end)
            }
            return TextRanges.textRange(rangeStart, rangeEnd)
        }

        @JvmStatic
        public fun <T> resumeCancellable(continuation: Continuation<T>, result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)?) {
            // Any other continuation type is resumed directly with the result on the current
            // thread.
            if (continuation is DispatchedContinuation) {
                val exception = result.exceptionOrNull()
                var cancelled = false
                val state: Any? = if (exception == null) {
                    // When a cancellation handler is given, the value is wrapped with it, so the
                    // handler can receive the value if the continuation is cancelled before the
                    // value is delivered.
                    if (onCancellation != null) {
                        CompletedWithCancellation(result.getOrNull(), onCancellation)
                    } else {
                        result.getOrNull()
                    }
                } else {
                    CompletedExceptionally(exception, false)
                }
                val delegate = continuation.continuation
                val context = continuation.context
                val dispatcher = continuation.dispatcher
                // On the dispatched path, the state is stored on the continuation together with
                // resume mode 1, and the dispatcher later runs the continuation, which reads that
                // state.
                if (dispatcher.isDispatchNeeded(context)) {
                    continuation._state = state
                    continuation.resumeMode = 1
                    dispatcher.dispatch(continuation.context, continuation)
                } else {
                    val eventLoop = ThreadLocalEventLoop.eventLoop
                    // When an unconfined loop is already running on this thread, the resume is
                    // queued instead of run inline, which keeps nested resumes from growing the
                    // stack.
                    if (eventLoop.isUnconfinedLoopActive) {
                        continuation._state = state
                        continuation.resumeMode = 1
                        eventLoop.dispatchUnconfined(continuation)
                    } else {
                        // Resume directly on the current thread inside the event loop.
                        eventLoop.incrementUseCount(true)
                        try {
                            val job = continuation.context[Job]
                            // If the job was cancelled before the resume, the delegate receives
                            // the cancellation exception, and cancelCompletedResult passes the
                            // cause to the prepared state's onCancellation handler, if any.
                            if (job != null && !job.isActive) {
                                val cause = job.getCancellationException()
                                continuation.cancelCompletedResult(state, cause)
                                continuation.resumeWith(Result.failure(cause))
                                cancelled = true
                            }
                            if (!cancelled) {
                                val countOrElement = continuation.countOrElement
                                val delegateContext = delegate.context
                                // The delegate's thread-context elements are installed for the
                                // duration of the resume and restored in the finally block, unless
                                // the undispatched completion says it will clear them later.
                                val oldValue = updateThreadContext(delegateContext, countOrElement)
                                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                                    delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                                } else {
                                    null
                                }
                                try {
                                    delegate.resumeWith(result)
                                } finally {
                                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                        restoreThreadContext(delegateContext, oldValue)
                                    }
                                }
                            }
                            // Drains the resumes queued during this call before the use count is
                            // released.
                            while (eventLoop.processUnconfinedEvent()) {
                            }
                        } catch (e: Throwable) {
                            // Any throwable from the inline resume goes to the continuation's
                            // fatal-exception handling rather than to the caller.
                            continuation.handleFatalException(e, null)
                        } finally {
                            // Runs even after a failure, so the use count stays balanced for later
                            // resumes on this thread.
                            eventLoop.decrementUseCount(true)
                        }
                    }
                }
            } else {
                continuation.resumeWith(result)
            }
        }

        @JvmStatic
        public fun toTodoEntities(todoResponse: List<TodoResponseItem?>?): List<TodoEntity> {
            // A null item still yields an entity with every field null and unread false.
            val todoEntities = todoResponse?.map { todoResponseItem ->
                TodoEntity(
                    type = TodoType.values().firstOrNull {
                        it.name == todoResponseItem?.type?.uppercase()
                    },
                    nbr_linked_studs = todoResponseItem?.nbrLinkedStuds,
                    meeting_request_id = todoResponseItem?.meetingRequestId,
                    unread = todoResponseItem?.unread ?: false,
                    link = todoResponseItem?.link,
                    reference = todoResponseItem?.reference,
                    todo = todoResponseItem?.todo,
                )
            }
            // A null response gives an empty list, so callers never receive null.
            return todoEntities.orEmpty()
        }
    }
}
