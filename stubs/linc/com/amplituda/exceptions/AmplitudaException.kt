// Stand-in for Amplituda (linc.com.amplituda, audio waveform extraction), which no registry serves.
package linc.com.amplituda.exceptions

/** Raised when an audio file cannot be read or decoded. */
open class AmplitudaException(message: String, cause: Throwable? = null) : Exception(message, cause)
