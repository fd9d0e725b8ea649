/*
 * Shows incoming chat pushes as Android notifications: one notification per chat room, all bundled
 * in one group under a summary notification. Each shown push is kept in a local store so that
 * later pushes for the same room can be shown together. pushMessageNotification is the entry
 * point: it drops pushes for the room open over the websocket, marks multi-user rooms, builds the
 * notifications through processPushNotification, and then saves the push. processPushNotification
 * first prunes stored pushes whose notifications were dismissed, then merges the new push with its
 * room's stored pushes and hands them to showGroupedMessageNotification, which picks an avatar and
 * publishes a conversation shortcut. Chat room IDs double as notification IDs, which is how the
 * clear and prune methods match stored pushes to live notifications.
 */
package app.chatactions

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.CATEGORY_MESSAGE
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.faria.WebsocketChatManager

import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation

import com.google.gson.Gson

import app.database.dao.ChatPushDao
import chat.db.ChatPushDb
import extensions.createOkHttpClient
import app.util.extension.getDrawableResId
import app.ui2.NotificationHelper
import app.ui2.ShapeDrawables
import app.network.IconsRepositoryProvider
import chat.mapper.MarkdownProvider
import chat2.ChatRoom
import app.chat.repository.ChatRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

import timber.log.Timber

class ChatNotificationsManager(
    private val notificationManager: NotificationHelper,
    private val iconsRepositoryProvider: IconsRepositoryProvider,
    private val chatRepository: ChatPushDao,
    private val accountRepository: ChatRepository,
    private val websocketChatManager: WebsocketChatManager,
    internal val channelPusher: MarkdownProvider,
    private val context: Context,
    internal val applicationScope: CoroutineScope
) {

    /**
     * Bitmaps are keyed by the URL as received, before token resolution. A stored null counts as a
     * miss on lookup, so a failed load is tried again next time. The cache lives as long as this
     * instance.
     */
    private val imageCache = HashMap<String, Bitmap?>()

    /**
     * The channel is created at construction, so it exists before any notification is posted. It
     * uses high importance with vibration off.
     */
    init {
        val chatChannel = NotificationChannel(
            NOTIFICATION_CHAT_CHANNEL_ID,
            context.getString(R.string.chat_notifications), IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            enableVibration(false)
        }
        notificationManager.createNotificationChannel(chatChannel)
    }

    // Добавляет push уведомление
    suspend fun pushMessageNotification(chatPush: ChatPushDb) {
        val chatRoom = chatPush.chatRoomId
        val currentRoomId = websocketChatManager.currentChatId
        // A push for the room the user is viewing is neither shown nor saved.
        if (currentRoomId == chatRoom) {
            Timber.d("Skip push cause chat is currently active")
            return
        }
        // Проверяем и записываем тип подключения к каналу в зависимости от количества участников
        if (accountRepository.isMultiUserChat(chatPush.chatRoomId))
            // The type is set before processing so the title and shortcut label choice can see it.
            // The push is saved only after processing, so the stored list read there excludes it;
            // that is why the new push is appended by hand and counted as size + 1.
            chatPush.customType = "multi_user"
        // Создаем нотификашку
        processPushNotification(chatPush, NOTIFICATION_CHAT_CHANNEL_ID)

        // Сохраняем в базу пуш
        chatRepository.saveRequest(chatPush)
    }

    /**
     * Collects the IDs of live child notifications in the chat group, leaving out the summary.
     * Since child IDs are room IDs, a stored room with no live notification was swiped away.
     * Example: live children 12 and 40 with stored rooms 12 and 17 means the pushes for room 17
     * are deleted.
     */
    private suspend fun checkDismissedNotifications() {
        val activeNotifications = notificationManager.getActiveNotifications()

        // Используем группировку уведомлений
        val dismissedNotificationIds = activeNotifications
            .filter { it.notification.group == NOTIFICATION_GROUP_KEY && (it.notification.flags and Notification.FLAG_GROUP_SUMMARY) == 0 }
            .map { it.id }
        //Если нет нотификации то удаляем базу
        if (dismissedNotificationIds.isEmpty()) {
            // With no chat child visible, every stored push is stale, so the whole store is
            // cleared.
            chatRepository.deleteAll()
            return
        }
        // Получаем все сохраненные запросы из репозитория
        val storedNotifications = chatRepository.getAllRequests()
        //Удаляем из базы если нет пуша стороннего
        val validIds = HashSet(dismissedNotificationIds)
        // groupBy keys give each room ID once, so deleteById runs once per room.
        storedNotifications.groupBy { it.chatRoomId }.keys.forEach { chatId ->
            if (!validIds.contains(chatId)) {
                chatRepository.deleteById(chatId)
            }
        }
    }

    /** Removes every chat notification and the stored pushes behind them, as on logout. */
    suspend fun deleteAllNotifications() {
        // The summary shares the group key, so it is cancelled along with the per-room
        // notifications.
        notificationManager.getActiveNotifications()
            .filter { it.notification.group == NOTIFICATION_GROUP_KEY }
            .forEach { notificationManager.cancelNotification(it.id) }
        chatRepository.deleteAll()
    }

    /**
     * The room's notification is cancelled by its room ID and its pushes are deleted. The summary
     * is cancelled only once no stored pushes remain, so it stays while other rooms are still
     * pending.
     */
    suspend fun clearPushNotificationsForChat(chatId: Int) {
        notificationManager.cancelNotification(chatId)
        chatRepository.deleteById(chatId)
        val remainingNotifications = chatRepository.getAllRequests()
        if (remainingNotifications.isEmpty()) {
            notificationManager.cancelNotification(NOTIFICATION_CHAT_GROUP_ID)
        }
    }

    // Получает изображение для показа
    private suspend fun getImageToDisplay(chatPush: ChatPushDb): Bitmap? {
        // The room type is stored as JSON text. A parse failure or a missing room yields null, and
        // the room is then handled as a non-group chat.
        val fromDb = accountRepository.localDataSource.getChatRoom(chatPush.chatRoomId)

        val channelType = fromDb?.type?.let {
            val gson = Gson()
            try {
                gson.fromJson(it, ChatRoom.RoomType::class.java)
            } catch (e: Exception) {
                null
            }
        }
        val customSegmentData = fromDb?.ownerIcon

        // Групповые чаты
        if (channelType == ChatRoom.RoomType.FOR_GROUP) {
            // For group rooms, ownerIcon is looked up as a drawable resource name. A result of 0
            // means there is no such resource, so the owner icon URL is loaded instead.
            val customIconResId =
                getDrawableResId(context, customSegmentData.orEmpty())
            if (customIconResId != 0) {
                return ResourcesCompat.getDrawable(context.resources, customIconResId, context.theme)?.let {
                    it.toBitmap()
                }
            } else {
                // Иконка группы не найдена, загружаем изображение по ссылке
                val iconUrl = fromDb?.ownerIconUrl
                return loadNotificationImage(iconUrl)
            }
        }

        // Если чат не групповой, загружаем изображение
        var bitmap = loadNotificationImage((chatPush.senderProfileUrl))

        // When the sender photo is missing or fails to load, a letter avatar is drawn from the
        // sender initials. The result can still be null.
        if (bitmap == null) {
            val iconDrawable = ShapeDrawables.createLetterAvatar(context, chatPush.senderInitials)
            bitmap = iconDrawable?.let {
                it.toBitmap()
            }
        }
        return bitmap
    }

    // Функция для загрузки Bitmap
    private suspend fun loadNotificationImage(imageUrl: String?): Bitmap? {
        Timber.d("imageUrl: $imageUrl")
        // A blank URL returns null without touching the cache.
        if (imageUrl.isNullOrBlank()) {
            return null
        }
        val cachedBitmap = imageCache[imageUrl]
        if (cachedBitmap != null)
            return cachedBitmap

        // The URL is replaced by what resolveToken returns, or kept unchanged when that returns
        // null.
        val processedImageUrl = coroutineScope { iconsRepositoryProvider.resolveToken(imageUrl) ?: imageUrl }
        Timber.d("processedImageUrl: $processedImageUrl")

        // A new loader is built for each load, using the app's OkHttp client.
        val imageLoader = ImageLoader.Builder(context)
            .okHttpClient { createOkHttpClient(context) }
            .build()
        // Hardware bitmaps are disabled so the result is a plain software bitmap that can be used
        // as a notification icon. The image is circle-cropped.
        val request =
            ImageRequest.Builder(context)
                .data(processedImageUrl)
                .allowHardware(false)
                .scale(Scale.FILL)
                .transformations(listOf(CircleCropTransformation()))
                .build()

        val result = imageLoader.execute(request)
        Timber.d("loaderResult: $result")

        if (result is ErrorResult) {
            Timber.e(result.throwable)
        }

        val resultDrawable = result.drawable
        Timber.d("resultDrawable: $resultDrawable")


        // On an error result without a drawable, this is null, and the null is cached.
        val resultBitmap = (resultDrawable as BitmapDrawable?)?.bitmap

        imageCache[imageUrl] = resultBitmap
        return resultBitmap
    }

    // Показывает уведомления чата и общее уведомление группы
    private suspend fun processPushNotification(
        chatPush: ChatPushDb,
        channelId: String  // Используем переданный channelId
    ) {
        // Pruning comes first, so the merged lists and the count below cover only rooms whose
        // notifications are still showing.
        checkDismissedNotifications()
        val allNotifications = chatRepository.getAllRequests()
        // The count includes the incoming push, which is not saved yet. For example, 3 stored
        // pushes give a subtext count of 4.
        val allMessageCount = allNotifications.size + 1
        val chatPushes = allNotifications.groupBy { it.chatRoomId }.toMutableMap()

        // Обработка пустого списка чатов
        when {
            // With an empty store, the new push is shown on its own.
            chatPushes.isEmpty() -> {
                showGroupedMessageNotification(listOf(chatPush), channelId = channelId, isSilent = false)
            }

            chatPushes.size == 1 -> {
                val existingChatId = chatPushes.keys.first()

                val existingChatList = chatPushes.entries.first().value.toMutableList()

                // When the push belongs to the only stored room, it is merged with that room's
                // pushes and sorted by createdAt, so the newest push comes last. Example: stored
                // times 100 and 300 with a new time of 200 give the order 100, 200, 300.
                if (existingChatId == chatPush.chatRoomId) {
                    existingChatList.add(chatPush)
                    // Сортируем только если список содержит больше одного элемента
                    if (existingChatList.size > 1) {
                        existingChatList.sortBy { it.createdAt }
                    }
                    showGroupedMessageNotification(
                        pushes = existingChatList,
                        channelId = channelId,
                        isSilent = false
                    )
                } else {
                    showGroupedMessageNotification(listOf(chatPush), channelId = channelId, isSilent = false)
                }
            }

            else -> {
                // Есть уже записи в чатах
                var addedMessage = false

                // Room IDs are unique keys, so this loop refreshes at most one room's
                // notification.
                for ((chatId, chatList) in chatPushes) {
                    if (chatId == chatPush.chatRoomId) {
                        val chatListCopy =
                            chatList.toMutableList()

                        chatListCopy.add(chatPush)

                        // Сортируем по времени
                        if (chatListCopy.size > 1) {
                            chatListCopy.sortBy { it.createdAt }
                        }
                        addedMessage = true
                        showGroupedMessageNotification(
                            pushes = chatListCopy,
                            channelId = channelId,
                            isSilent = false
                        )
                    }
                }
                // A room with no stored pushes gets a notification of its own.
                if (!addedMessage) {
                    showGroupedMessageNotification(listOf(chatPush), channelId = channelId, isSilent = false)
                }
            }
        }


        // The summary is built from chatPushes as read before the new push, taking the last stored
        // message of each room.
        val inboxStyle = NotificationCompat.MessagingStyle(
            Person.Builder().setName("Me").build()
        )

        // Добавляем сообщения к стилю уведомления и обрезаем список, если сообщений больше 25
        chatPushes.forEach { (_, messages) ->
            val message = messages.last()
            val person = Person.Builder()
                .setName(message.senderName)
                .setKey(message.senderId)
                .build()
            val messageStyle = NotificationCompat.MessagingStyle.Message(
                message.message,
                message.createdAt,
                person
            )
            // The list holds one entry per stored room. Once it grows past 25 entries, the
            // earliest added entry is dropped.
            val messageList = inboxStyle.messages
            messageList.add(messageStyle)

            // Обрезаем список до 25 элементов, если он больше
            if (messageList.size > 25) {
                messageList.removeAt(0) // Удаляем самое старое сообщение
            }
        }
        // GROUP_ALERT_CHILDREN makes the per-room notifications alert rather than the summary.
        // setGroupSummary ties the summary to the children that share NOTIFICATION_GROUP_KEY.
        val multipleMessagesNotification =
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_chat_v3)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setStyle(inboxStyle)
                .setGroup(NOTIFICATION_GROUP_KEY)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(CATEGORY_MESSAGE)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                .setSubText(context.getString(R.string.new_messages_d, allMessageCount))
                .build()

        // The fixed summary ID replaces the previous summary instead of adding a new one.
        notificationManager.showNotification(
            NOTIFICATION_CHAT_GROUP_ID,
            multipleMessagesNotification
        )
    }

    // Функция для загрузки Bitmap и отправки уведомления
    private suspend fun showGroupedMessageNotification(
        pushes: List<ChatPushDb>,
        channelId: String,  // Используем переданный channelId
        isSilent: Boolean
    ) {
        Timber.d("Chat Push List: $pushes")
        // The list must be non-empty, since last() throws on an empty list. Callers pass either a
        // single push or a list sorted by createdAt, so lastPush is the newest, and it drives the
        // title, avatar, intent and shortcut.
        val lastPush = pushes.last()
        // Multi-user and for_group rooms are titled with the room name; other rooms use the sender
        // name.
        val pushText = if (lastPush.customType == "multi_user" || lastPush.customType == "for_group")
            lastPush.chatRoomName else lastPush.senderName

        // isSilent only lowers the priority, and every call in this class passes false.
        val priotityNotification = if (isSilent) {
            NotificationCompat.PRIORITY_MIN
        } else {
            NotificationCompat.PRIORITY_MAX
        }
        var imageBitmap: Bitmap? = null
        var imageCompat: IconCompat? = null
        // Получаем отображаемое изображение
        imageBitmap = getImageToDisplay(lastPush)
        imageBitmap?.let {
            imageCompat = IconCompat.createWithBitmap(it)
        }

        val messageCount = pushes.size

        // Создаем messaging style и добавляем все сообщения
        val person = Person.Builder()
            .setKey(lastPush.senderId)
            .setName(lastPush.senderName)
            .setIcon(imageCompat)
            .build()
        val inboxStyle = NotificationCompat.MessagingStyle(person)
        if (lastPush.customType == "multi_user" || lastPush.customType == "for_group") {
            inboxStyle.setGroupConversation(false)
            inboxStyle.setConversationTitle(pushText)
        } else {
            inboxStyle.setGroupConversation(false)
        }

        // A message gets an icon only if that sender's URL has already been loaded into the cache.
        for (each in pushes) {
            val messagePerson = Person.Builder()
                .setName(each.senderName)
                .setKey(each.senderId)
                .setIcon(imageCache[each.senderProfileUrl]?.let {
                    IconCompat.createWithBitmap(it)
                })
                .build()
            inboxStyle.addMessage(
                NotificationCompat.MessagingStyle.Message(
                    each.message,
                    each.createdAt,
                    messagePerson
                )
            )
        }
        // The room ID is used as the PendingIntent request code, which gives each room its own
        // intent. FLAG_UPDATE_CURRENT refreshes the chat_id extra of an existing one.
        val chatNotification =
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_chat_v3)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(pushText)
                .setPriority(priotityNotification)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context, lastPush.chatRoomId,
                        Intent(context, MainActivity::class.java).apply {
                            // These flags make the tap reuse an existing MainActivity instead of
                            // stacking a new one.
                            flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putExtra("chat_id", lastPush.chatRoomId)
                        },
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                .setAutoCancel(true)
                .setNumber(messageCount)
                .setGroup(NOTIFICATION_GROUP_KEY)
                .setCategory(CATEGORY_MESSAGE)
                .setStyle(inboxStyle)
                .setShortcutId(lastPush.chatRoomId.toString())

        Timber.d("imageBitmap: $imageBitmap")
        imageBitmap?.let { bitmap ->
            chatNotification.setLargeIcon(bitmap)
        }

        // The shortcut ID is the same string passed to setShortcutId, which links the notification
        // to this long-lived conversation shortcut.
        val longLabel = lastPush.chatRoomId.toString()
        val shortcutInfoCompatBuilder = ShortcutInfoCompat.Builder(context, longLabel)
        shortcutInfoCompatBuilder
            .setLongLived(true)
            .setPerson(person)
            .setShortLabel(
                if (lastPush.customType == "multi_user" || lastPush.customType == "for_group") {
                    lastPush.chatRoomName
                } else {
                    lastPush.senderName
                }
            )
            .setIcon(imageCompat)
            .setIntent(Intent("Action"))

        val shortcutInfoCompat = shortcutInfoCompatBuilder.build()
        // The shortcut is pushed before the notification is posted, so it already exists when the
        // system reads the shortcut ID.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcutInfoCompat)

        Timber.d("showNotification, chat room Id: ${lastPush.chatRoomId}")
        // Posting under the room ID replaces that room's earlier notification.
        notificationManager.showNotification(lastPush.chatRoomId, chatNotification.build())
    }

    companion object {
        private const val NOTIFICATION_CHAT_CHANNEL_ID = "SENDBIRD_CHAT_CHANNEL"
        private const val NOTIFICATION_GROUP_KEY = "ALL_CHATS_GROUP_NOTIFICATION_KEY"
        /**
         * The summary's notification ID lives in the same ID space as chat room IDs, so a room
         * with this ID would collide with the summary.
         */
        private const val NOTIFICATION_CHAT_GROUP_ID = 50
    }
}
