// Stand-in for Amplituda (linc.com.amplituda, audio waveform extraction), which no registry serves.
package linc.com.amplituda

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import linc.com.amplituda.exceptions.AmplitudaException
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

/**
 * Computes an audio file's waveform: the file is decoded to 16-bit PCM (WAV files directly, other
 * formats through MediaExtractor and MediaCodec), channels are mixed, and each frame of
 * [SAMPLES_PER_FRAME] samples gives its mean absolute level scaled to 0..100.
 */
class Amplituda(private val context: Context) {

    fun processAudio(audio: File): AmplitudaProcessingOutput<File> =
        try {
            if (!audio.isFile) throw AmplitudaException("File not found: ${audio.path}")
            val amplitudes = readWav(audio) ?: decode(audio)
            AmplitudaProcessingOutput(audio, amplitudes, null)
        } catch (e: AmplitudaException) {
            AmplitudaProcessingOutput(audio, null, e)
        } catch (e: Exception) {
            AmplitudaProcessingOutput(audio, null, AmplitudaException("Could not decode ${audio.path}", e))
        }

    fun processAudio(path: String): AmplitudaProcessingOutput<String> {
        // Any error is dropped here: the returned output carries no error, so a later
        // get(listener) never reports it and the waveform is only empty. Amplituda reports such
        // errors to the listener. The string is also read only as a file path, whereas Amplituda
        // also accepts a URL.
        val output = processAudio(File(path)).get { }
        return AmplitudaProcessingOutput(path, output.amplitudesAsList(), null)
    }

    /** Reads a PCM 16-bit WAV file; null when the file is no such WAV. */
    private fun readWav(file: File): List<Int>? {
        RandomAccessFile(file, "r").use { raf ->
            if (raf.length() < 44) return null
            val header = ByteArray(12)
            raf.readFully(header)
            if (String(header, 0, 4) != "RIFF" || String(header, 8, 4) != "WAVE") return null
            var channels = 1
            var bits = 16
            val chunk = ByteArray(8)
            while (raf.filePointer + 8 <= raf.length()) {
                raf.readFully(chunk)
                val id = String(chunk, 0, 4)
                val size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xffffffffL
                if (id == "fmt ") {
                    val fmt = ByteArray(size.toInt())
                    raf.readFully(fmt)
                    val buf = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN)
                    if (buf.getShort(0).toInt() != 1) return null
                    channels = buf.getShort(2).toInt()
                    bits = buf.getShort(14).toInt()
                    if (bits != 16) return null
                } else if (id == "data") {
                    val length = minOf(size, raf.length() - raf.filePointer).toInt()
                    val data = ByteArray(length)
                    raf.readFully(data)
                    val collector = FrameCollector(channels)
                    collector.add(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN))
                    return collector.finish()
                } else {
                    raf.seek(raf.filePointer + size + (size and 1))
                }
            }
        }
        return null
    }

    private fun decode(file: File): List<Int> {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(file.path)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw AmplitudaException("No audio track in ${file.path}")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            val collector = FrameCollector(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
            try {
                codec.configure(format, null, null, 0)
                codec.start()
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                while (true) {
                    if (!inputDone) {
                        val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                        if (inIndex >= 0) {
                            val input = codec.getInputBuffer(inIndex)!!
                            val read = extractor.readSampleData(input, 0)
                            if (read < 0) {
                                codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(inIndex, 0, read, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (outIndex >= 0) {
                        val output = codec.getOutputBuffer(outIndex)!!
                        output.position(info.offset)
                        output.limit(info.offset + info.size)
                        collector.add(output.slice().order(ByteOrder.nativeOrder()))
                        codec.releaseOutputBuffer(outIndex, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        collector.channels = codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                    }
                }
            } finally {
                codec.release()
            }
            return collector.finish()
        } finally {
            extractor.release()
        }
    }

    /** Mixes 16-bit samples to mono and turns each frame into one amplitude. */
    private class FrameCollector(var channels: Int) {
        private val amplitudes = ArrayList<Int>()
        private var sum = 0L
        private var count = 0

        fun add(pcm: ByteBuffer) {
            val samples = pcm.asShortBuffer()
            val perSample = channels.coerceAtLeast(1)
            while (samples.remaining() >= perSample) {
                var mixed = 0
                repeat(perSample) { mixed += abs(samples.get().toInt()) }
                sum += mixed / perSample
                if (++count == SAMPLES_PER_FRAME) flush()
            }
        }

        fun finish(): List<Int> {
            if (count > 0) flush()
            return amplitudes
        }

        private fun flush() {
            amplitudes += (sum * 100 / (count.toLong() * Short.MAX_VALUE)).toInt().coerceIn(0, 100)
            sum = 0
            count = 0
        }
    }

    private companion object {
        const val SAMPLES_PER_FRAME = 1024
        const val TIMEOUT_US = 10_000L
    }
}
