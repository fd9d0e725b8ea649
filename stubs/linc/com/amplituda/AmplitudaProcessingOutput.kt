// Stand-in for Amplituda (linc.com.amplituda, audio waveform extraction), which no registry serves.
package linc.com.amplituda

import linc.com.amplituda.callback.AmplitudaErrorListener
import linc.com.amplituda.exceptions.AmplitudaException

/** The outcome of decoding one audio source; a failure gives an empty waveform. */
class AmplitudaProcessingOutput<T> internal constructor(
    private val audioSource: T,
    private val amplitudes: List<Int>?,
    private val error: AmplitudaException?,
) {
    fun get(): AmplitudaResult<T> = AmplitudaResult(audioSource, amplitudes.orEmpty())

    fun get(errorListener: AmplitudaErrorListener?): AmplitudaResult<T> {
        error?.let { errorListener?.onError(it) }
        return get()
    }
}
