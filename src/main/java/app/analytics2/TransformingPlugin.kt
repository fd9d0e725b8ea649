/*
 * Adds separate hooks for plain, identify, group and session events, each returning its argument
 * unchanged by default, plus a flush that does nothing unless overridden.
 */
package app.analytics2

import events.BaseEvent
import events.GroupEvent
import events.IdentifyEvent
import events.SessionEvent

interface TransformingPlugin : Plugin {
    fun transformEvent(event: BaseEvent?): BaseEvent? = event
    fun transformIdentify(identify: IdentifyEvent?): IdentifyEvent? = identify
    fun transformGroup(group: GroupEvent?): GroupEvent? = group
    fun transformSession(session: SessionEvent?): SessionEvent? = session
    fun flush() {}
}
