// Stand-in for Amplituda (linc.com.amplituda, audio waveform extraction), which no registry serves.
package linc.com.amplituda

/** The waveform of one audio source: one amplitude (0..100) per frame of samples. */
class AmplitudaResult<T> internal constructor(
    private val audioSource: T,
    private val amplitudes: List<Int>,
) {
    fun getAudioSource(): T = audioSource

    fun amplitudesAsList(): List<Int> = amplitudes

    fun amplitudesAsJson(): String = amplitudes.joinToString(", ", "[", "]")
}
