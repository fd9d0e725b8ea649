package com.pspdfkit.internal.utilities.measurements

import androidx.annotation.CheckResult
import androidx.annotation.VisibleForTesting
import com.pspdfkit.annotations.measurements.Scale

/**
 * Conversion using SI Units
 */
@VisibleForTesting
internal object Converters {

    /* Conversions from other units to metres */
    private const val IN_TO_M = 0.025400002f
    /**
     * Each factor multiplies a value in that unit to give metres, e.g. 10 ft * 0.3048 = 3.048 m.
     */
    private const val FT_TO_M = 0.3048f
    private const val YD_TO_M = 0.9144027f
    private const val MI_TO_M = 1609.344f
    private const val MM_TO_M = 0.001f
    private const val CM_TO_M = 0.01f
    private const val KM_TO_M = 1000f

    /**
     * A unit missing from this map makes convertUnit throw IllegalArgumentException.
     */
    private val toMeters = mapOf<Scale.UnitTo, Float>(
        Scale.UnitTo.IN to IN_TO_M,
        Scale.UnitTo.FT to FT_TO_M,
        Scale.UnitTo.YD to YD_TO_M,
        Scale.UnitTo.MI to MI_TO_M,
        Scale.UnitTo.MM to MM_TO_M,
        Scale.UnitTo.CM to CM_TO_M,
        Scale.UnitTo.M to 1f,
        Scale.UnitTo.KM to KM_TO_M
    )

    /* Conversions from metres to other units */
    private const val M_TO_IN = 39.3701f
    /**
     * These are rounded reciprocals of the factors above, so converting there and back may not
     * return exactly the starting value.
     */
    private const val M_TO_FT = 3.28084f
    private const val M_TO_YD = 1.09361f
    private const val M_TO_MI = 0.0006213712f
    private const val M_TO_MM = 1000f
    private const val M_TO_CM = 100f
    private const val M_TO_KM = 0.001f

    /**
     * Must hold the same units as toMeters, or conversion into a missing unit throws.
     */
    private val fromMeters = mapOf<Scale.UnitTo, Float>(
        Scale.UnitTo.IN to M_TO_IN,
        Scale.UnitTo.FT to M_TO_FT,
        Scale.UnitTo.YD to M_TO_YD,
        Scale.UnitTo.MI to M_TO_MI,
        Scale.UnitTo.MM to M_TO_MM,
        Scale.UnitTo.CM to M_TO_CM,
        Scale.UnitTo.M to 1f,
        Scale.UnitTo.KM to M_TO_KM
    )

    /**
     * Converts a length from one [Scale.UnitTo] to another
     *
     * @param from        Starting unit
     * @param to          Unit to convert to
     * @param value       The value in [from]
     * @param isSquared   If true it is required for the [value] to represent an area (n squared)
     * @return            Newly converted value in [to]
     */
    @CheckResult
    @VisibleForTesting
    fun convertUnit(from: Scale.UnitTo, to: Scale.UnitTo, value: Float, isSquared: Boolean): Float {
        // Equal units skip the float multiplications, so the value comes back bit-for-bit
        // unchanged.
        if (from == to) {
            // Return as-is, conversion not required
            return value
        } else {
            var result = value
            // Convert initial unit to SI metres, then convert from metres to the destination unit
            val detFromUnit = toMeters[from] ?: throw java.lang.IllegalArgumentException("Unrecognised unit $from")
            val detToUnit = fromMeters[to] ?: throw java.lang.IllegalArgumentException("Unrecognised unit $to")
            result *= detFromUnit
            // Areas scale by the square of the factor, e.g. 2 ft² * 0.3048² ≈ 0.1858 m².
            if (isSquared) result *= detFromUnit
            result *= detToUnit
            // With both steps squared, 1 m² to ft² gives 1 * 3.28084² ≈ 10.76.
            if (isSquared) result *= detToUnit
            return result
        }
    }
}
