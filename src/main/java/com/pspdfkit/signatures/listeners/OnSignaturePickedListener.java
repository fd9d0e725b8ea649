package com.pspdfkit.signatures.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignatureUiData;

/**
 * Allows to get notified when a signature is picked in the signature picker UI.
 */
public interface OnSignaturePickedListener {

  /**
   * Called when a signature is picked in the signature picker UI.
   *
   * @param signature The picked signature.
   */
  void onSignaturePicked(@NonNull Signature signature);

  /**
   * Called when the signature picker UI is dismissed without any signature being selected.
   */
  void onDismiss();

  /**
   * Called when a signature is created in the signature picker UI.
   *
   * @param signature The created signature.
   */
  default void onSignatureCreated(@NonNull Signature signature, boolean saved) {

  }

  /**
   * Called when a signature is created in the signature picker UI and signature ui data is collected.
   *
   * @param signature The created signature.
   */
  default void onSignatureUiDataCollected(@NonNull Signature signature, @NonNull SignatureUiData signatureUiData) {

  }
}
