/*
 * Converts one API user record into the app's ChatMember. It copies most fields as they are and
 * derives a few: the first name, the parsed ban time, a phone list and the label lists. The
 * function keeps no state and takes the date parser as a parameter.
 */
package chat.mapper

import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.chat.data.entity.response.GetUsersResponse
import androidx.activity.ListUtils

object ChatMemberMapper {

    fun toChatMember(
        apiEntity: GetUsersResponse.Member,
        localDateTimeParser: TimeZoneParser,
    ): ChatMember {
        return ChatMember(
            id = apiEntity.id,
            firstName = apiEntity.fullName?.substringBefore(' '),
            fullName = apiEntity.fullName,
            initials = apiEntity.initials,
            bannedAt = localDateTimeParser.parseDateTime(apiEntity.bannedAt),
            role = apiEntity.role,
            programName = apiEntity.programName,
            photoUrl = apiEntity.photoUrl,
            banned = apiEntity.banned,
            gradeName = apiEntity.gradeName,
            bannedBy = apiEntity.bannedBy,
            email = apiEntity.email,
            phoneList =
                buildList {
                    // Phone numbers that are null, empty or only whitespace are left out, so the
                    // list holds zero, one or two entries, with phoneNumber first.
                    if (!apiEntity.phoneNumber.isNullOrBlank()) {
                        add(apiEntity.phoneNumber!!)
                    }
                    if (!apiEntity.mobilePhoneNumber.isNullOrBlank()) {
                        add(apiEntity.mobilePhoneNumber!!)
                    }
                },
            labelList = ListUtils.toList(apiEntity.labels),
            accessLabelList = ListUtils.toList(apiEntity.accessLabels),
            url = apiEntity.url,
            noChatRoomAccess = apiEntity.noChatRoomAccess ?: false,
            isOnline = apiEntity.isOnline ?: false,
        )
    }

}
