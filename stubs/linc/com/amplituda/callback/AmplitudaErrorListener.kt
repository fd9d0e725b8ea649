// Stand-in for Amplituda (linc.com.amplituda, audio waveform extraction), which no registry serves.
package linc.com.amplituda.callback

import linc.com.amplituda.exceptions.AmplitudaException

/** Told when an audio file could not be decoded into amplitudes. */
fun interface AmplitudaErrorListener {
    fun onError(exception: AmplitudaException)
}
