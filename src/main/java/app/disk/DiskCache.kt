package app.disk

import android.os.StatFs
import coroutines.Dispatchers
import filesystem.FileSystem
import filesystem.Path
import filesystem.SystemFileSystem
import java.io.Closeable
import java.io.IOException
import scheduling.IoScheduler

interface DiskCache {

    /** Returns the file system used to store values. */
    val fileSystem: FileSystem

    /**
     * Returns a snapshot of the entry named `key`.
     */
    @Throws(IOException::class)
    fun openSnapshot(key: String): DiskLruCache.Snapshot?

    /**
     * Returns an editor for the entry named `key`.
     */
    @Throws(IOException::class)
    fun openEditor(key: String): DiskLruCache.Editor?

    /** A builder for [DiskCache]. */
    class Builder {

        @JvmField val fileSystem: SystemFileSystem = FileSystem.SYSTEM

        /** The directory where cached files are stored. */
        @JvmField var directory: Path? = null

        /**
         * The dispatcher handed to the built cache.
         */
        @JvmField val dispatcher: IoScheduler = Dispatchers.IO

        /**
         * The maximum number of bytes as a percentage of the total space of the directory's volume.
         * The result is kept between [minimumMaxSize] and [maximumMaxSize]; a value of 0 or less
         * gives a cache size of 0.
         */
        @JvmField val maxSizePercentage = 0.02

        /** Minimum allowed cache size */
        @JvmField val minimumMaxSize: Long = 10L * 1024 * 1024

        /** Maximum allowed cache size */
        @JvmField val maximumMaxSize: Long = 250L * 1024 * 1024

        fun build(): DiskLruCache {
            // Throws IllegalStateException when directory was never set.
            val safeDirectory = checkNotNull(directory) { "directory == null" }

            // Size the cache as a share of the volume, falling back to the minimum if it can't be read
            val sizeByPercentage = if (maxSizePercentage > 0.0) {
                try {
                    val directoryOrFile = safeDirectory.toFile()
                    // StatFs needs an existing path; mkdir creates only the last directory and its
                    // result is ignored, so a missing parent ends in the catch below.
                    directoryOrFile.mkdir()
                    val statFs = StatFs(directoryOrFile.absolutePath)
                    // Example: a 64 GiB volume gives 0.02 × 64 GiB ≈ 1.3 GiB, cut to 250 MiB; a
                    // 200 MiB volume gives 4 MiB, raised to 10 MiB.
                    val size = (maxSizePercentage * statFs.blockCountLong * statFs.blockSizeLong).toLong()
                    size.coerceIn(minimumMaxSize, maximumMaxSize)
                } catch (e: Exception) {
                    // Any failure, such as an unreadable volume, yields the 10 MiB minimum instead
                    // of failing the build.
                    minimumMaxSize
                }
            } else {
                0L
            }

            // Cleanup work of the built cache runs on the IO dispatcher.
            return DiskLruCache(
                maxSize = sizeByPercentage,
                fileSystem = fileSystem,
                directory = safeDirectory,
                cleanupDispatcher = dispatcher,
            )
        }
    }

    interface Snapshot : Closeable {
        /** Path of this snapshot's data file. */
        val data: Path

        /** Path of this snapshot's metadata file. */
        val metadata: Path

        /** Returns an editor for this snapshot's entry. */
        @Throws(IOException::class)
        fun edit(): DiskLruCache.Editor?
    }
}
