package app.image.cache

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * A cache for storing [Bitmap]s in memory.
 */
interface MemoryCache {

	/**
	 * Get the value in the cache identified by [key].
	 */
	fun get(key: Key): Value?

	/**
	 * Put [value] into the cache under [key].
	 */
	fun put(key: Key, value: Value)

	/**
	 * Trim memory based on [level].
	 */
	fun trimMemory(level: Int)

	/**
	 * The cache key for a [MemoryCache] value.
	 *
	 * @param key The base cache key.
	 * @param extras A map containing any additional key information.
	 */
	data class Key(
		val key: String,
		val extras: Map<String, String>
	) : Parcelable {

		// Same as passing an empty extras map, so the two compare equal.
		constructor(key: String) : this(key, emptyMap())

		override fun describeContents() = 0

		// The layout is key, extras count, then each pair; KeyCreator must read in exactly this
		// order.
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(key)
			dest.writeInt(extras.size)
			for ((key, value) in extras) {
				dest.writeString(key)
				dest.writeString(value)
			}
		}

		companion object {
			/**
			 * Android finds CREATOR by reflection, so nothing in Kotlin references it.
			 */
			@Suppress("unused")
			@JvmField val CREATOR: Parcelable.Creator<Key> = KeyCreator()
		}

		class KeyCreator : Parcelable.Creator<Key> {
			override fun createFromParcel(parcel: Parcel): Key {
				// Throws if a null string sits where writeToParcel put the key.
				val key = parcel.readString()!!
				val size = parcel.readInt()
				// LinkedHashMap keeps the pairs in written order; size only presizes it.
				val extras = LinkedHashMap<String, String>(size)
				repeat(size) {
					val extraKey = parcel.readString()!!
					val extraValue = parcel.readString()!!
					extras[extraKey] = extraValue
				}
				return Key(key, extras)
			}
			override fun newArray(size: Int) = arrayOfNulls<Key?>(size)
		}
	}

	/**
	 * @param bitmap The cached bitmap.
	 * @param extras A map containing any additional information.
	 */
	data class Value(
		val bitmap: Bitmap,
		val extras: Map<String, Any>
	)
}
