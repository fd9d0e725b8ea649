/*
 * Converts signing-related values between the public signature types and their native JNI
 * counterparts, and computes a bounding box for lists of points. Inputs used for signing, such as
 * metadata, appearance modes, signature types and X.509 certificates, are mapped toward native
 * objects. Native public keys, certificate data and timestamp information are mapped back to
 * public types. All certificate conversions share one helper that hands the certificate's encoded
 * bytes to the native parser; the callers throw CertificateEncodingException when parsing yields
 * nothing.
 */
package com.pspdfkit.internal.signatures

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import com.pspdfkit.internal.core.convertBiometricSignatureDataToNative
import com.pspdfkit.internal.core.hashAlgorithmToNativeHashAlgorithm
import com.pspdfkit.internal.core.signatureImageToNativeAnnotationAppearanceStream
import com.pspdfkit.internal.jni.NativeDigitalSignatureMetadata
import com.pspdfkit.internal.jni.NativeDigitalSignatureType
import com.pspdfkit.internal.jni.NativePublicKey
import com.pspdfkit.internal.jni.NativeSignatureAppearance
import com.pspdfkit.internal.jni.NativeSignatureAppearanceMode
import com.pspdfkit.internal.jni.NativeTimestampInformation
import com.pspdfkit.internal.jni.NativeX509Certificate
import com.pspdfkit.internal.jni.NativeX509ParseOptions
import com.pspdfkit.signatures.DigitalSignatureMetadata
import com.pspdfkit.signatures.DigitalSignatureType
import com.pspdfkit.signatures.PublicKey
import com.pspdfkit.signatures.SignatureAppearance
import com.pspdfkit.signatures.SignatureAppearance.SignatureAppearanceMode
import com.pspdfkit.signatures.SignatureManager
import com.pspdfkit.signatures.X509CertificateData
import com.pspdfkit.signatures.signers.Signer
import com.pspdfkit.signatures.timestamp.TimestampInformation
import java.io.IOException
import java.security.cert.CertificateEncodingException
import java.security.cert.X509Certificate
import java.util.EnumSet
import n20.PagerIndicatorKt

/**
 * Yields null for a null native key; otherwise copies only the scheme and the key length into a
 * new PublicKey.
 */
internal fun nativePublicKeyPublicKey(nativePublicKey: NativePublicKey?): PublicKey? {
    return nativePublicKey?.let {
        PublicKey(
            nativePublicKey.publicKeyScheme(),
            nativePublicKey.keyLength()
        )
    }
}

/**
 * The when is used as an expression over the enum, so it must cover all three modes; adding an
 * enum value without a branch stops compilation.
 */
internal fun appearanceModeToNativeAppearanceMode(signatureAppearanceMode: SignatureAppearanceMode): NativeSignatureAppearanceMode {
    return when (signatureAppearanceMode) {
        SignatureAppearanceMode.DESCRIPTION_ONLY -> NativeSignatureAppearanceMode.DESCRIPTION_ONLY
        SignatureAppearanceMode.SIGNATURE_AND_DESCRIPTION -> NativeSignatureAppearanceMode.SIGNATURE_AND_DESCRIPTION
        SignatureAppearanceMode.SIGNATURE_ONLY -> NativeSignatureAppearanceMode.SIGNATURE_ONLY
    }
}

/**
 * Sends certificate.encoded to the native parser and sets ALLOWCACERTIFICATES only when
 * allowCACertificates is true. The result is a list, and an empty list is how the callers detect
 * failure.
 */
@Throws(CertificateEncodingException::class)
private fun certificateToNativeList(certificate: X509Certificate, allowCACertificates: Boolean): List<NativeX509Certificate> {
    return NativeX509Certificate.createFromData(
        certificate.encoded,
        if (allowCACertificates) EnumSet.of(NativeX509ParseOptions.ALLOWCACERTIFICATES) else EnumSet.noneOf(NativeX509ParseOptions::class.java)
    )
}

@Throws(CertificateEncodingException::class)
internal fun certificateToNativeCertificate(certificate: X509Certificate, allowCACertificates: Boolean): NativeX509Certificate {
    // Only the first parsed certificate is returned, and an empty parse result becomes a
    // CertificateEncodingException.
    return certificateToNativeList(certificate, allowCACertificates).firstOrNull() ?: throw CertificateEncodingException("Couldn't convert certificate!")
}

@Throws(CertificateEncodingException::class)
internal fun certificatesToNativeCertificates(
    certificates: List<X509Certificate>,
    allowCACertificates: Boolean
): List<NativeX509Certificate> {
    // Results are concatenated in input order, so an input that parses to nothing is skipped
    // without error. The exception comes only when the combined list is empty, which includes an
    // empty input list.
    val items = certificates.flatMap { certificateToNativeList(it, allowCACertificates) }
    if (items.none()) {
        throw CertificateEncodingException("Couldn't convert certificates!")
    }
    return items
}

/**
 * The result keeps the largest y in top and the smallest y in bottom. For example, points (2,5)
 * and (4,1) give left 2, top 5, right 4, bottom 1. Empty input gives RectF(0,1,1,0).
 */
internal fun getBoundingBoxFromLines(lines: List<List<PointF>>): RectF {
    val boundingBox: RectF
    if (lines.isNotEmpty()) {
        // Seeding all four edges with a real point lets the min/max comparisons start from actual
        // data. If every inner list is empty, the origin is used instead.
        val first = lines.flatten().firstOrNull() ?: PointF()
        var left = first.x
        var top = first.y
        var right = first.x
        var bottom = first.y
        lines.flatten().forEach {
            if (it.x < left) left = it.x
            if (it.x > right) right = it.x
            if (it.y > top) top = it.y
            if (it.y < bottom) bottom = it.y
        }
        boundingBox = RectF(left, top, right, bottom)
    } else {
        boundingBox = RectF()
    }

    // A zero width or height, such as a single point or a straight vertical or horizontal line, is
    // widened by assigning right = 1 or top = 1, whatever the other edge's value.
    if (boundingBox.width() == 0f) boundingBox.right = 1f
    if (boundingBox.height() == 0f) boundingBox.top = 1f
    return boundingBox
}

/**
 * Fields are passed positionally, so their order must match the X509CertificateData constructor.
 * The public key may be null when the native certificate has none.
 */
internal fun nativeX509CertificateToX509CertificateData(nativeX509Certificate: NativeX509Certificate): X509CertificateData {
    return X509CertificateData(
        nativePublicKeyPublicKey(nativeX509Certificate.publicKey),
        nativeX509Certificate.issuerCN,
        nativeX509Certificate.issuerDN,
        nativeX509Certificate.subjectCN,
        nativeX509Certificate.subjectDN,
        String(nativeX509Certificate.serialNumber),
        nativeX509Certificate.isSelfSigned(),
        nativeX509Certificate.isCACertificate(),
        nativeX509Certificate.validFrom,
        nativeX509Certificate.validUntil
    )
}

/**
 * A null input returns null; otherwise the signing certificate is converted with the
 * certificate-data mapper and the trusted date is passed through.
 */
internal fun nativeTimestampInfoToTimestampInfo(nativeTimestampInformation: NativeTimestampInformation?): TimestampInformation? {
    if (nativeTimestampInformation == null) {
        return null
    }
    return TimestampInformation(nativeX509CertificateToX509CertificateData(nativeTimestampInformation.signingCertificate), nativeTimestampInformation.trustedDate)
}

/**
 * An exhaustive mapping between the two signature types; an unmatched enum value fails to compile.
 */
fun typeToNativeType(digitalSignatureType: DigitalSignatureType): NativeDigitalSignatureType = when (digitalSignatureType) {
    DigitalSignatureType.CADES -> NativeDigitalSignatureType.CADES
    DigitalSignatureType.BASIC -> NativeDigitalSignatureType.BASIC
}

/**
 * Fields missing from the metadata are simply not set on the native object. Exceptions from
 * converting the graphic or watermark images propagate to the caller.
 */
@Throws(IOException::class)
internal fun metadataToNativeMetadata(context: Context, digitalSignatureMetadata: DigitalSignatureMetadata): NativeDigitalSignatureMetadata {
    val nativeMetadata = NativeDigitalSignatureMetadata.create()
    // When no appearance is given, a default one from SignatureAppearance.Builder is used instead.
    val appearance: SignatureAppearance = digitalSignatureMetadata.signatureAppearance ?: SignatureAppearance.Builder().build()
    // The native appearance is fully configured here and is attached to the metadata only
    // afterwards.
    val nativeAppearance = NativeSignatureAppearance.create(appearanceModeToNativeAppearanceMode(appearance.signatureAppearanceMode))
    nativeAppearance.setReuseExistingSignatureAppearanceStream(appearance.reuseExistingSignatureAppearanceStream())
    nativeAppearance.setShowSignatureReason(appearance.showSignatureReason())
    nativeAppearance.setShowSignDate(appearance.showSignDate())
    nativeAppearance.setShowSignerName(appearance.showSignerName())
    nativeAppearance.setShowWatermark(appearance.showWatermark())

    // The graphic and watermark are converted with the context only when present; an absent one
    // leaves the native appearance without it.
    appearance.signatureGraphic?.let {
        nativeAppearance.setSignatureGraphic(signatureImageToNativeAnnotationAppearanceStream(context, it))
    }
    appearance.signatureWatermark?.let {
        nativeAppearance.setSignatureWatermark(signatureImageToNativeAnnotationAppearanceStream(context, it))
    }

    nativeMetadata.setAppearance(nativeAppearance)

    // The estimated size is narrowed with toInt() before it is passed to the native setter.
    digitalSignatureMetadata.estimatedSize?.let {
        nativeMetadata.setEstimatedSize(it.toInt())
    }
    digitalSignatureMetadata.hashAlgorithm?.let {
        nativeMetadata.setHashAlgorithm(hashAlgorithmToNativeHashAlgorithm(it))
    }
    digitalSignatureMetadata.reason?.let {
        nativeMetadata.setReason(it)
    }
    digitalSignatureMetadata.location?.let {
        nativeMetadata.setLocation(it)
    }

    digitalSignatureMetadata.biometricData?.let {
        nativeMetadata.setBiometricProperties(convertBiometricSignatureDataToNative(it))
    }

    return nativeMetadata
}

@PagerIndicatorKt
internal fun getIdentifierForSigner(signer: Signer): String? {
    // Looks up the registered signers by identity (===) rather than equals and returns the first
    // matching key in map iteration order. It returns null when this exact instance is not
    // registered.
    return SignatureManager.getSigners().firstNotNullOfOrNull { (key, value) -> if (value === signer) key else null }
}
