/*
 * Gathers several one-method callbacks into one class with no fields: an HTTP log sink, a list
 * mapper, a five-int frame filter, a task continuation, a pool object factory and a listener
 * event. Each forwards to one other call or checks its argument. Static helpers beside them join
 * values into strings and convert unit codes 1 to 9 to their short names and back.
 */
package com.pspdfkit.instant.internal.core;

import functions.Function0;
import functions.Function1;

import com.pspdfkit.internal.utilities.ObjectPool;
import com.pspdfkit.internal.views.page.subview.TileSubview;

import extractors.FrameFilterHolder;

import io.reactivex.rxjava3.core.o_2;

import java.util.List;

import listeners.ListenerRegistry;

import metadata.BaseComponent;

import okhttp3.logging.HttpLoggingInterceptor;

import playback.PlaybackListener;

import reactive.ResultMapper;

import results.StepResult;

import tasks.TaskContinuation;
import tasks.TaskResult;
import tasks.TaskResults;

/**
 * Shared implementation of several small callbacks and string helpers.
 */
public final class InstantHelpers implements HttpLoggingInterceptor.Logger, ResultMapper, BaseComponent.FrameFilter,
        TaskContinuation, ObjectPool.ObjectCreator, ListenerRegistry.Event {

    public InstantHelpers(PlaybackListener.EventTime eventTime, int kind) {}

    /**
     * Joins a {@code String}, an {@code int}, a {@code String} and an {@code int} into one string.
     */
    public static String joinFourStrings(String firstString, int firstInt, String secondString, int secondInt) {
        // For example, ("w", 3, "h", 4) gives "w3h4"; a null first string throws
        // NullPointerException in the StringBuilder constructor.
        return new StringBuilder(firstString).append(firstInt).append(secondString).append(secondInt).toString();
    }

    /**
     * Invokes {@link StringBuilder#append} on the given values in the order they have been passed.
     */
    public static void appendAll(StringBuilder stringBuilder, Function1 first, String second,
            Function0 third, String fourth) {
        // Each value goes through append(Object) or append(String), so the two functions add their
        // toString() text and any null argument adds the literal "null".
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        stringBuilder.append(fourth);
    }

    /**
     * Matches COMM and MLLT frames (COM and MLL in version 2).
     */
    @Override
    public boolean accept(int version, int id0, int id1, int id2, int id3) {
        final InstantHelpers i = FrameFilterHolder.frameFilter;
        // When version is 2 the fourth id is not checked, so three matching ids are enough; for
        // any other version all four must match.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2));
    }

    /**
     * Codes outside 1 to 9 return the four-letter string "null", not a null reference, and
     * unitFromString rejects that string with IllegalArgumentException.
     */
    public static String unitToString(int u) {
        switch (u) {
            case 1:
                return "px";
            case 2:
                return "em";
            case 3:
                return "ex";
            case 4:
                return "in";
            case 5:
                return "cm";
            case 6:
                return "mm";
            case 7:
                return "pt";
            case 8:
                return "pc";
            case 9:
                return "percent";
            default:
                return "null";
        }
    }

    /**
     * Inverse of unitToString: each name it returns for 1 to 9 maps back to the same code,
     * matching is exact and case-sensitive, and any other name throws.
     */
    public static int unitFromString(String n) {
        if (n == null) {
            throw new NullPointerException("Name is null");
        } else if (n.equals("px")) {
            return 1;
        } else if (n.equals("em")) {
            return 2;
        } else if (n.equals("ex")) {
            return 3;
        } else if (n.equals("in")) {
            return 4;
        } else if (n.equals("cm")) {
            return 5;
        } else if (n.equals("mm")) {
            return 6;
        } else if (n.equals("pt")) {
            return 7;
        } else if (n.equals("pc")) {
            return 8;
        } else if (n.equals("percent")) {
            return 9;
        } else {
            throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit." + n);
        }
    }

    @Override
    public Object apply(Object list) {
        // The argument must be a List, or the cast throws ClassCastException before the call.
        return o_2.g((List) list);
    }

    @Override
    public TaskResult then(Object result) {
        // A non-StepResult input fails here with ClassCastException; otherwise the returned task
        // result is built from null whatever the input was.
        StepResult stepResult = (StepResult) result;
        return TaskResults.forResult(null);
    }

    @Override
    public void invoke(Object listener) {
        // Only fails on a listener of the wrong type or a null listener.
        ((PlaybackListener) listener).getClass();
    }

    @Override
    public Object create() {
        return TileSubview.newRect();
    }

    @Override
    public void log(String message) {
        // Each HTTP log message is handed unchanged to HttpClient.logMessage.
        HttpClient.logMessage(message);
    }
}
