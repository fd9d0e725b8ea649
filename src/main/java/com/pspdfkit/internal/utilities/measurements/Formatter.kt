package com.pspdfkit.internal.utilities.measurements

import androidx.annotation.CheckResult
import androidx.annotation.NonNull
import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.MeasurementPrecision
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.annotations.measurements.SecondaryMeasurementUnit
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Contains all the logic to format fraction values into forms suitable to display to the user
 */
internal class Formatter {

    /**
     * These DecimalFormat instances are shared and not synchronized, so formatting from several
     * threads at once is not covered here.
     */
    companion object {

        /**
         * A DecimalFormat with no decimal places
         */
        val whole = DecimalFormat("#")
            .apply { roundingMode = RoundingMode.HALF_UP }

        /**
         * A DecimalFormat with one decimal place
         */
        val oneDp = DecimalFormat("#.#")
            .apply { roundingMode = RoundingMode.HALF_UP }

        /**
         * A DecimalFormat with two decimal places
         */
        val twoDp = DecimalFormat("#.##")
            .apply { roundingMode = RoundingMode.HALF_UP }

        /**
         * A DecimalFormat with three decimal places
         */
        val threeDp = DecimalFormat("#.###")
            .apply { roundingMode = RoundingMode.HALF_UP }

        /**
         * A DecimalFormat with four decimal places
         */
        val fourDp = DecimalFormat("#.####")
            .apply { roundingMode = RoundingMode.HALF_UP }

        /**
         * Fraction replacement table. Only valid fractions should be used as arguments to this Map, invalid
         * fractions will not be replaced.
         */
        val fractionToFormatted = mapOf<String, String>(
            "1/2" to "½",
            "1/4" to "¼",
            "3/4" to "¾",
            "1/8" to "⅛",
            "3/8" to "⅜",
            "5/8" to "⅝",
            "7/8" to "⅞"
        )

        /**
         * Attempts to replace the input fraction with a formatted equivalent if one exists in [fractionToFormatted],
         * if none exists the input is returned but will start with a thin space (\u2009)
         * @param fraction      The fraction to convert. Expected format is "x/y". The given fraction must be a valid
         *                      fraction
         * @return              A formatted fraction string
         */
        private fun formatFraction(fraction: String) =
            fractionToFormatted[fraction]?.takeUnless{ it == fraction } ?: """${'\u2009'}$fraction"""

        /**
         * Takes a decimal yards/feet/inches value and converts it to a yards/feet/inches fraction
         * @param source        The measurement mode of the value
         * @param unit          The unit this value represents in whole units
         * @param wholeValue    The value which will be split into integral and fractional components
         * @param denominator   The fractional denominator, eg. if [wholeValue] is x/4 then [denominator] should be 4
         * @return              String representation of a feet/inches fraction, eg. 1'10½" or 10½"
         */
        private fun formatFraction(source: MeasurementMode, unit: Scale.UnitTo, wholeValue: Float, denominator: Int): String {
            // Areas will only use decimal format
            if (source == MeasurementMode.AREA) {
                // Areas never get a fraction, whatever denominator the precision asked for; they
                // always use two decimal places.
                return "${twoDp.format(wholeValue)}${getUnitString(source, unit)}"
            }

            // Clean up the input value and split to decimals, rounding to the nearest fraction step of
            // the smallest unit first
            val stepsPerUnit = denominator * when (unit) {
                Scale.UnitTo.FT -> 12
                Scale.UnitTo.YD -> 36
                else -> 1
            }
            val totalSteps = Math.round(wholeValue * stepsPerUnit)
            var valueDecimals = (totalSteps % stepsPerUnit).toFloat() / stepsPerUnit
            // Integer division truncates toward zero, and % keeps the sign of its operand, so a negative
            // value splits into a negative integral part and a negative fraction.
            var valueIntegral = totalSteps / stepsPerUnit

            var inchesInteger = valueIntegral
            var feetInteger = 0
            var yardsInteger = 0

            // For FT and YD the integral value is the largest unit and the fraction is spread into
            // the smaller ones; for IN it is already whole inches.
            when (unit) {
                Scale.UnitTo.IN -> {
                }
                Scale.UnitTo.FT -> {
                    // Example: 5.75 ft gives 0.75 * 12 = 9 whole inches and no remainder, shown as
                    // 5'-9".
                    // (x % 1) * 12 is the total inches
                    // ((x % 1) * 12) % 1 is the decimal inches
                    // ((x % 1) * 12) / 12 is the decimal feet
                    inchesInteger = (totalSteps % stepsPerUnit) / denominator
                    // Only the part below one inch is left for the fraction string.
                    valueDecimals = (totalSteps % denominator).toFloat() / denominator
                    feetInteger = valueIntegral
                }
                Scale.UnitTo.YD -> {
                    // (((x % 1) * 3) % 1) * 12 is the total inches
                    // (x % 1) * 3 is the total feet
                    // ((x % 1) * 3) / 3 is the decimal yards
                    // Example: 2.5 yd gives 0.5 * 3 = 1.5, so 1 foot, and 0.5 * 12 = 6 inches: 2
                    // yd 1'-6".
                    feetInteger = (totalSteps % stepsPerUnit) / (12 * denominator)

                    inchesInteger = (totalSteps % (12 * denominator)) / denominator
                    valueDecimals = (totalSteps % denominator).toFloat() / denominator
                    yardsInteger = valueIntegral
                }
                else -> {

                }
            }

            // The whole-inch count and the fraction are joined here, so 10 and "½" become "10½".
            var inchesString = ""
            val decimalsString: String = getFractionString(valueDecimals, denominator)

            if (inchesInteger != 0) {
                inchesString = inchesInteger.toString()
            }

            if (inchesString.isEmpty()) {
                inchesString = ""
            }

            // An empty fraction leaves the whole inches alone; zero inches and no fraction give an
            // empty string, which drops the inch part completely.
            if (decimalsString.isNotEmpty()) {
                inchesString += decimalsString
            }

            val yardsString =
                if (yardsInteger != 0) yardsInteger.toString() + '\u2009' + "yd" + '\u2009'
                else ""

            // The hyphen appears only when an inch part follows, giving 1'-10½" but 2' on its own.
            val feetString =
                if (feetInteger != 0) feetInteger.toString() + (if (inchesString.isNotEmpty()) "'-" else "'")
                else ""

            // The closing inch mark is added only when there is something to mark.
            var rightUnitString =
                if (inchesString.isNotEmpty()) "$inchesString\""
                else ""

            // The else branch covers metric and mile units; they show the integral part and
            // fraction followed by the unit string, not an inch mark.
            rightUnitString = when (unit) {
                Scale.UnitTo.FT -> feetString + rightUnitString
                Scale.UnitTo.YD -> yardsString + feetString + rightUnitString
                Scale.UnitTo.IN -> rightUnitString
                else -> "${inchesString}${getUnitString(source, unit)}"
            }

            return rightUnitString
        }

        /**
         * Gets the fraction representation of a measurement
         * @param measurementProperties  The measurement properties of the value
         * @param value  The value to format as a fraction
         * @param denominator   The denominator used to calculate the fraction
         * @param isSecondaryValue  If set, the secondary unit (inches if none is set) is used
         */
        private fun getFraction(
            measurementProperties: MeasurementProperties,
            value: Float,
            denominator: Int,
            isSecondaryValue: Boolean
        ): String {
            // A secondary value with no secondary unit set falls back to inches.
            return formatFraction(
                source = measurementProperties.mode,
                unit = if (isSecondaryValue) measurementProperties.secondaryUnit?.unit ?: Scale.UnitTo.IN
                else measurementProperties.scale.unitTo,
                wholeValue = value,
                denominator = denominator
            )
        }

        /**
         * Gets the string form of a fraction value
         * @param decimalValue  The decimal value to convert.
         * @param denominator   The denominator to use for the fraction, ie. [decimalValue] = x/[denominator]
         */
        @CheckResult
        private fun getFractionString(decimalValue: Float, denominator: Int): String {
            // Only the part below one unit is turned into a fraction.
            val valueDecimals: Float = decimalValue % 1

            // The numerator is truncated, not rounded: 0.99 with denominator 8 gives 7/8, never
            // 8/8.
            var decimalNumerator = (valueDecimals * denominator).toInt()

            var decimalDenominator = denominator
            var decimalsString = ""
            // Negative remainders are never positive, so they produce no fraction.
            if (valueDecimals > 0f) {
                val gcd = BigInteger.valueOf(decimalNumerator.toLong())
                    .gcd(BigInteger.valueOf(decimalDenominator.toLong())).toInt()
                // Example: 0.5 with denominator 16 gives 8/16; the gcd of 8 brings it to 1/2,
                // which maps to "½".
                if (gcd > 1) {
                    // Reduce the fraction, eg. 2/4 -> 1/2
                    decimalDenominator /= gcd
                    decimalNumerator /= gcd
                }

                // Guards against a whole-unit fraction such as 1/1. With denominator 1 the
                // numerator is always 0, so nothing is shown.
                if (decimalNumerator != decimalDenominator) {
                    // Fractions missing from the table, such as 3/16, are returned as text with a
                    // thin space in front.
                    decimalsString = formatFraction("$decimalNumerator/$decimalDenominator")
                }
            }

            // A zero numerator yields no fraction
            if (decimalNumerator != 0) {
                return decimalsString
            }

            return ""
        }

        /**
         * Gets the measurement value in the secondary unit. A secondary unit must be set.
         * @return  The measurement value in terms of the set secondary unit
         */
        @CheckResult
        private fun getSecondaryValue(measurementProperties: MeasurementProperties, value: Float): Float {
            val fromUnit = measurementProperties.scale.unitTo
            // The caller must check that secondaryUnit is set; otherwise the !! here throws.
            val toUnit = measurementProperties.secondaryUnit!!.unit

            // In area mode the conversion is squared, because the value is an area.
            return Converters.convertUnit(
                from = fromUnit, to = toUnit, value = value,
                isSquared = measurementProperties.mode == MeasurementMode.AREA
            )
        }

        /**
         * Formats the [value] for display using the properties specified by [properties]
         *
         * If a secondary unit is specified by [properties], the value in the secondary unit is also displayed
         * between brackets, like so:
         *
         * 1m (3'3⅜")
         *
         * @param properties        The measurement properties used to format the result
         * @param value             The measurement value
         * @return                  A string representation of the distance to be shown
         */
        fun format(@NonNull properties: MeasurementProperties, value: Float): String {
            // The primary value is always formatted first; the secondary value only follows it in
            // brackets when secondaryUnit is set.
            return buildString {
                append(format(properties, value, false))

                // Add secondary units if specified
                if (properties.secondaryUnit != null) {
                    append(" ")
                    append("(")
                    append(
                        format(properties, getSecondaryValue(properties, value), true)
                    )
                    append(")")
                }
            }
        }

        /**
         * Gets the Unit string for displaying. If [isSecondaryValue] is false, it will return the unit string for the
         * [MeasurementProperties] from the primary scale, otherwise it will return the unit string for the secondary
         */
        private fun getUnit(properties: MeasurementProperties, isSecondaryValue: Boolean): String =
            getUnitString(
                properties.mode,
                if (isSecondaryValue) properties.secondaryUnit?.unit ?: Scale.UnitTo.IN
                else properties.scale.unitTo
            )

        /**
         * Formats the [value] for display using the properties specified by [measurementProperties], followed by
         * its unit.
         *
         * @param measurementProperties The measurement properties used to format the result
         * @param value             The measurement value
         * @param isSecondaryValue  If set, the value will be formatted using the [SecondaryMeasurementUnit.precision] and unit of the secondary
         *                          measurement
         * @return                  A string representation of the distance to be shown
         */
        @CheckResult
        private fun format(measurementProperties: MeasurementProperties, value: Float, isSecondaryValue: Boolean): String {
            // If no secondary unit is set, two decimal places are used for the secondary value.
            val precision =
                if (isSecondaryValue) measurementProperties.secondaryUnit?.precision ?: MeasurementPrecision.TWO_DP
                else measurementProperties.precision

            // The when has no else branch, so it must list every precision; a new
            // MeasurementPrecision value will not compile until it is handled here.
            return when (precision) {
                MeasurementPrecision.WHOLE -> {
                    // The decimal branches add the unit string themselves, while the fraction
                    // branches get their unit marks from formatFraction.
                    whole.format(value) + getUnit(measurementProperties, isSecondaryValue)
                }
                MeasurementPrecision.ONE_DP -> {
                    oneDp.format(value) + getUnit(measurementProperties, isSecondaryValue)
                }
                MeasurementPrecision.TWO_DP -> {
                    twoDp.format(value) + getUnit(measurementProperties, isSecondaryValue)
                }
                MeasurementPrecision.THREE_DP -> {
                    threeDp.format(value) + getUnit(measurementProperties, isSecondaryValue)
                }
                MeasurementPrecision.FOUR_DP -> {
                    fourDp.format(value) + getUnit(measurementProperties, isSecondaryValue)
                }
                MeasurementPrecision.WHOLE_INCH -> {
                    // Each inch precision passes its denominator, 1, 2, 4, 8 or 16, as the finest
                    // fraction that can be shown.
                    getFraction(measurementProperties, value, 1, isSecondaryValue)
                }
                MeasurementPrecision.HALVES_INCH -> {
                    getFraction(measurementProperties, value, 2, isSecondaryValue)
                }
                MeasurementPrecision.QUARTERS_INCH -> {
                    getFraction(measurementProperties, value, 4, isSecondaryValue)
                }
                MeasurementPrecision.EIGHTHS_INCH -> {
                    getFraction(measurementProperties, value, 8, isSecondaryValue)
                }
                MeasurementPrecision.SIXTEENTHS_INCH -> {
                    getFraction(measurementProperties, value, 16, isSecondaryValue)
                }
            }
        }
    }
}
