package app.overlay;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

import androidx.core.graphics.ColorUtils;

/**
 * A helper for computing the overlay color that is blended with an elevated surface of the
 * theme's surface color.
 */
public final class ElevationOverlayProvider {
  /**
   * Math.round gives 5, which is used as the accent's alpha out of 255.
   */
  public static final int ROUNDED_SCALE = (int) Math.round(5.1000000000000005);

  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    // A missing attribute falls back to 0; since the opaque background can never equal 0, a zero
    // surfaceColor disables overlays.
    int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    int accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
    int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    float displayDensity = context.getResources().getDisplayMetrics().density;
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  /**
   * Returns {@code backgroundColor} with an elevation overlay applied when overlays are enabled
   * and its opaque form matches the theme's surface color; otherwise returns it unchanged.
   *
   * @param elevation the elevation to be represented by the color.
   * @param backgroundColor the background color on top of which the overlay will be drawn.
   */
  public final int compositeOverlay(float elevation, int backgroundColor) {
    // Alpha is ignored when matching, so translucent surface colors still get an overlay.
    if (!enabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != surfaceColor) {
      return backgroundColor;
    }

    final int compositeColor;
    float elevationOverlayAlpha;
    // Zero or negative density or elevation means no overlay, and this also avoids dividing by a
    // zero density.
    if (displayDensity <= 0 || elevation <= 0) {
      elevationOverlayAlpha = 0f;
    } else {
      // Example: elevation 8, density 2 gives log1p(4) ≈ 1.609, so (4.5 × 1.609 + 2) / 100 ≈
      // 0.092; the result is capped at 1.
      elevationOverlayAlpha =
          Math.min((4.5f * (float) Math.log1p(elevation / displayDensity) + 2) / 100f, 1.0f);
    }
    // Blending uses the opaque color, and the original alpha is restored at the end.
    int backgroundAlpha = Color.alpha(backgroundColor);
    int backgroundColorOpaque = ColorUtils.setAlphaComponent(backgroundColor, 255);

    int compositedWithOverlay =
        MaterialColors.layer(backgroundColorOpaque, overlayColor, elevationOverlayAlpha);

    // The accent tint applies only when some overlay was blended and an accent color is set.
    if (elevationOverlayAlpha > 0.0f && accentColor != Color.TRANSPARENT) {
      compositedWithOverlay =
          ColorUtils.compositeColors(
              ColorUtils.setAlphaComponent(accentColor, ROUNDED_SCALE), compositedWithOverlay);
    }

    compositeColor = ColorUtils.setAlphaComponent(compositedWithOverlay, backgroundAlpha);

    return compositeColor;
  }
}
