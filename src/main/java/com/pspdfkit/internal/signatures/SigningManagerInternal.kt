/*
 * Signs a PDF signature form field in a coroutine started on the main dispatcher and reports the
 * outcome through the onSuccess and onFailure callbacks. The signer's certificates are converted
 * to native form. Native signature metadata is built, with certificate revocation responses added
 * for CAdES when LTV is enabled. The field is prepared in the output file and the bytes to sign
 * are read back. Those bytes are signed by a custom callback or the private key, an optional
 * timestamp token is fetched, and the result is wrapped in a PKCS#7 container and written into the
 * field. Each native result carries an error flag that is turned into a RuntimeException.
 * Revocation, custom signing and timestamp work run on the IO dispatcher while the main coroutine
 * awaits them.
 */
package com.pspdfkit.internal.signatures

import android.content.Context
import android.util.Base64
import com.pspdfkit.document.providers.ContentResolverDataProvider
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.document.DataProviderShim
import com.pspdfkit.internal.jni.NativeDigitalSignatureCreator
import com.pspdfkit.internal.jni.NativeLicenseFeatures
import com.pspdfkit.internal.jni.NativePKCS7Creator
import com.pspdfkit.internal.jni.NativeX509Certificate
import com.pspdfkit.internal.signatures.ltv.generateCertificateRevocationResponses
import com.pspdfkit.internal.signatures.timestamps.deserializeTimestampToken
import com.pspdfkit.internal.signatures.timestamps.executeNetworkCall
import com.pspdfkit.internal.signatures.timestamps.generateTempFile
import com.pspdfkit.internal.signatures.timestamps.generateTimestampRequest
import com.pspdfkit.internal.signatures.timestamps.writeRequestDataOnTempFile
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.toArrayList
import com.pspdfkit.signatures.DigitalSignatureMetadata
import com.pspdfkit.signatures.DigitalSignatureType
import com.pspdfkit.signatures.SignerOptions
import com.pspdfkit.signatures.TrustedKeyStore
import com.pspdfkit.signatures.getX509Certificates
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal object SigningManagerInternal {

    /**
     * Each timestamp request is written to a file with this same name in the app's cache
     * directory, so every call reuses that path.
     */
    private const val tempFileName = "timestamp_request.tsq"

    /**
     * Throws InvalidPSPDFKitLicenseException when the license lacks the digital signatures
     * feature; signDocument calls this first, so an unlicensed attempt reaches onFailure before
     * any other work.
     */
    internal fun checkDigitalSignatureLicense() {
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.DIGITAL_SIGNATURES)) {
            throw InvalidPSPDFKitLicenseException("Signing form fields requires digital signature feature in your license!")
        }
    }

    /**
     * Returns at once; the callbacks run later on the main dispatcher. customSigning receives the
     * bytes to sign and the hash algorithm name, and returns signature bytes or null.
     */
    fun signDocument(
        context: Context,
        signerOptions: SignerOptions,
        signatureType: DigitalSignatureType,
        customSigning: (suspend (ByteArray, String) -> ByteArray?)?,
        onFailure: (Throwable) -> Unit,
        onSuccess: () -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                checkDigitalSignatureLicense()

                // An explicit certificate list takes precedence; the chain of the private key
                // entry is used only when that list is empty, and having neither throws.
                val certificates = signerOptions.certificates.ifEmpty {
                    signerOptions.privateKeyEntry?.getX509Certificates()
                        ?: throw RuntimeException("please provide either X509Certificate list or private key to proceed")
                }

                val nativeCertificates = certificatesToNativeCertificates(
                    certificates.toArrayList(),
                    true
                )

                // CA certificates go into the trust store used for revocation lookups; when there
                // are none, no revocation data is gathered.
                val caCertificates = ArrayList<NativeX509Certificate>()

                for (x in nativeCertificates) {
                    if (x.isCACertificate) {
                        caCertificates.add(x)
                    }
                }

                val metaData = metadataToNativeMetadata(
                    context,
                    signerOptions.metadata ?: DigitalSignatureMetadata()
                ).apply {
                    type = typeToNativeType(signatureType)

                    // This early return leaves the type set but skips revocation data when LTV is
                    // off or no CA certificate exists.
                    if (!signerOptions.enableLtv || !caCertificates.isNotEmpty()) {
                        return@apply
                    }

                    if (signatureType == DigitalSignatureType.CADES) {
                        trustedKeyStore = TrustedKeyStore.toNativeKeystore()
                        trustedKeyStore.addCertificates(caCertificates.toArrayList())

                        // Revocation responses are built on the IO dispatcher from the document's
                        // native document, the full certificate chain and a trust store holding
                        // the CA certificates. They are awaited so the metadata is complete before
                        // the creator is made.
                        val revocationInfo = CoroutineScope(Dispatchers.IO).async {
                            generateCertificateRevocationResponses(
                                signerOptions.signatureFormField.signatureInfo.document.asInternalDocument().nativeDocument,
                                nativeCertificates,
                                trustedKeyStore
                            )
                        }.await()

                        httpRevocationResponses = revocationInfo
                    }
                }

                val result =
                    NativeDigitalSignatureCreator.create(nativeCertificates.toArrayList(), metaData)

                if (result.hasError) {
                    throw RuntimeException(result.error?.errorMessage)
                }

                val creator = result.value ?: return@launch

                // The same shim over the output file is passed to prepareSignature, getDataToSign
                // and finishSignature, so all three work on one output.
                val shim = DataProviderShim(
                    ContentResolverDataProvider(
                        signerOptions.outputFile
                    )
                )

                val nativeFormField = signerOptions.signatureFormField.internal.nativeFormField
                // prepareSignature must run before getDataToSign, which must run before
                // finishSignature; the later two find the field by its name.
                val prepareResult = creator.prepareSignature(nativeFormField, shim)

                if (prepareResult.hasError) {
                    throw RuntimeException(prepareResult.error?.errorMessage)
                }

                val result2 = creator.getDataToSign(nativeFormField.name, shim)

                if (result2.hasError) {
                    throw RuntimeException(result2.error?.errorMessage)
                }

                val signature = result2.value ?: throw RuntimeException("Data to sign is null")

                // This name is passed to the custom signer and also forms the first part of the
                // JCA algorithm name below.
                val hashAlgo = signature.signerOptions.hashAlgorithm.name
                // Falls back to signing with the private key when no custom signer is set or it returns null.
                val signed = (if (customSigning != null) {
                    CoroutineScope(Dispatchers.IO).async {
                        customSigning.invoke(signature.data, hashAlgo)
                    }.await()
                } else {
                    null
                }) ?: run {
                    // Get private key from either entry or directly
                    val privateKey = signerOptions.privateKey
                        ?: signerOptions.privateKeyEntry?.privateKey
                        ?: throw RuntimeException("Private key in needed for signing")

                    try {
                        // Get the appropriate signature instance
                        val signatureAlgo = hashAlgo + "with" + privateKey.algorithm

                        Signature.getInstance(signatureAlgo)
                            .apply {
                                initSign(privateKey)
                                update(signature.data)
                            }.run { sign() }
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException("No appropriate signature algorithm available.", e)
                    } catch (e: SignatureException) {
                        throw RuntimeException("Error while signing data.", e)
                    } catch (e: InvalidKeyException) {
                        throw RuntimeException("Error accessing private key.", e)
                    }
                }

                // The timestamp work starts here but is awaited only as an argument to
                // createSignature. It yields null when there is no metadata or no timestampData,
                // and the signature is then built without a timestamp.
                val byteArray = CoroutineScope(Dispatchers.IO).async {
                    signerOptions.metadata?.timestampData?.let {
                        // The timestamp request is built from the signed bytes, not from the
                        // original data to sign.
                        val tspRequest = it.generateTimestampRequest(signed)
                        val tempFile = generateTempFile(tempFileName, context.cacheDir)
                        tspRequest.writeRequestDataOnTempFile(tempFile)
                        val responseData = tspRequest.executeNetworkCall(tempFile)

                        val data = responseData.body()?.bytes()

                        // The response body is Base64 encoded and passed with the HTTP status code
                        // for native deserialization.
                        val temp = Base64.encode(data, Base64.DEFAULT).toString(Charsets.UTF_8)
                        val result = tspRequest.deserializeTimestampToken(
                            responseData.code(),
                            temp
                        )

                        if (result.hasError) {
                            throw RuntimeException(result.error?.errorMessage)
                        }

                        result.value
                    }
                }

                // The container combines the signed bytes, the original data to sign, the
                // certificate chain, the optional timestamp token and the hash algorithm.
                val signatureResult = NativePKCS7Creator.createSignature(
                    typeToNativeType(signatureType),
                    signed,
                    signature.data,
                    nativeCertificates.toArrayList(),
                    byteArray.await(),
                    signature.signerOptions.hashAlgorithm
                )

                if (signatureResult.hasError) {
                    throw RuntimeException(signatureResult.error?.errorMessage)
                }

                // Writes the PKCS#7 container into the named field of the output through the shim.
                val finishResult = creator.finishSignature(
                    nativeFormField.name,
                    signatureResult.value ?: return@launch, shim
                )

                if (finishResult.hasError) {
                    throw RuntimeException(finishResult.error?.errorMessage)
                }
                onSuccess()

            } catch (e: Exception) {
                // Any Exception from the steps above, whether license, native, signing or network,
                // is passed here.
                onFailure(e)
            }
        }
    }
}
