/*
 * Maps event types 1 to 6 to keys, throwing otherwise, and write queue message types 1 and 2 to
 * names.
 */
package com.pspdfkit.document;

/** Maps the numbers of event types and queue message types to their keys and names. */
public final class EventTypeKeys {
    private EventTypeKeys() {}

    /** The key of an event type (1..6). */
    public static String key(int type) {
        switch (type) {
            case 1: return "events";
            case 2: return "event";
            case 3: return "deadlines";
            case 4: return "tasks";
            case 5: return "online_lessons";
            case 6: return "assignments";
            default: throw new NullPointerException();
        }
    }

    /** The internal key of an event type (1..6). */
    public static String internalKey(int type) {
        switch (type) {
            case 1: return "events";
            case 2: return "event";
            case 3: return "deadlines";
            case 4: return "core_tasks";
            case 5: return "online_lessons";
            case 6: return "internal-assignments";
            default: throw new NullPointerException();
        }
    }

    /** The name of a write queue message type. */
    public static String writeQueueMessageTypeName(int type) {
        if (type == 1) {
            return "EVENT";
        }
        if (type == 2) {
            return "FLUSH";
        }
        return "null";
    }
}
