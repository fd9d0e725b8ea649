/*
 * Combines an undo icon and a redo icon into one drawable, each loaded only when its visibility
 * flag is set. Either icon may be absent, so every method checks for null before touching it.
 * Enabling or disabling an icon changes only that icon's alpha. Tint, tint list, tint mode and
 * color filter go to whichever icons exist. When both are present, setBounds keeps undo at natural
 * size and shrinks redo to a half-size badge overlapping its bottom-right corner, and the
 * intrinsic size leaves room for that badge.
 */
package com.pspdfkit.internal.views.drawables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.quarira.rentenix.FilterCategory;

public class UndoRedoDrawable extends Drawable {
    @Nullable private Drawable undoDrawable;
    @Nullable private Drawable redoDrawable;

    public UndoRedoDrawable(Context context, boolean undoIsVisible, boolean redoIsVisible, @DrawableRes int undoResource, @DrawableRes int redoResource) {
        if (undoIsVisible) {
            Drawable drawable = FilterCategory.getDrawable(context, undoResource);
            if (drawable != null) {
                // mutate() gives this icon its own state, so later alpha and tint changes don't
                // spread to other drawables loaded from the same resource.
                undoDrawable = drawable.mutate();
            }
        }
        if (redoIsVisible) {
            Drawable drawable = FilterCategory.getDrawable(context, redoResource);
            if (drawable != null) {
                redoDrawable = drawable.mutate();
            }
        }
    }

    public void setUndoEnabled(boolean enabled) {
        if (undoDrawable != null) {
            // 255 is fully opaque; 128 draws the icon at about half opacity to mark it disabled,
            // and invalidateSelf() asks for a redraw.
            undoDrawable.setAlpha(enabled ? 255 : 128);
            invalidateSelf();
        }
    }

    public void setRedoEnabled(boolean enabled) {
        if (redoDrawable != null) {
            redoDrawable.setAlpha(enabled ? 255 : 128);
            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (undoDrawable != null) {
            // Undo is drawn first so the redo badge paints on top where they overlap.
            undoDrawable.draw(canvas);
        }
        if (redoDrawable != null) {
            redoDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (undoDrawable != null) {
            undoDrawable.setColorFilter(colorFilter);
        }
        if (redoDrawable != null) {
            redoDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because a disabled icon draws at partial alpha and the two icons
        // don't fill the whole bounds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        if (undoDrawable != null) {
            // Example: undo 24x24 and redo 24x24 give 24 + 24/4 = 30, and setBounds then puts undo
            // at 0..24 and redo at 18..30, overlapping by 6.
            return undoDrawable.getIntrinsicHeight() + (redoDrawable != null ? redoDrawable.getIntrinsicHeight() / 4 : 0); // Adds a quarter of the redo icon's height for its corner overlap.
        } else if (redoDrawable != null) {
            return redoDrawable.getIntrinsicHeight();
        } else {
            // With neither icon, the base Drawable value (-1, meaning no intrinsic size) is
            // returned.
            return super.getIntrinsicHeight();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (undoDrawable != null) {
            return undoDrawable.getIntrinsicWidth() + (redoDrawable != null ? redoDrawable.getIntrinsicWidth() / 4 : 0); // Adds a quarter of the redo icon's width for its corner overlap.
        } else if (redoDrawable != null) {
            return redoDrawable.getIntrinsicWidth();
        } else {
            return super.getIntrinsicWidth();
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        // With both icons, undo sits at the top left at its natural size and redo in the bottom-right corner at half size.
        if (undoDrawable != null && redoDrawable != null) {
            // Undo keeps its intrinsic size rather than stretching to the bounds, which are
            // expected to be the larger size from getIntrinsicWidth/Height.
            undoDrawable.setBounds(left,
                    top,
                    left + undoDrawable.getIntrinsicWidth(),
                    top + undoDrawable.getIntrinsicHeight());
            // Redo is anchored to the right and bottom edges at half its intrinsic width and
            // height.
            redoDrawable.setBounds(right - redoDrawable.getIntrinsicWidth() / 2,
                    bottom - redoDrawable.getIntrinsicHeight() / 2,
                    right,
                    bottom);
        } else if (undoDrawable != null) {
            // A lone icon fills the whole bounds.
            undoDrawable.setBounds(left, top, right, bottom);
        } else if (redoDrawable != null) {
            redoDrawable.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        if (undoDrawable != null) {
            // Tinting is applied to each present icon separately, since this drawable paints
            // nothing of its own.
            undoDrawable.setTint(tintColor);
        }
        if (redoDrawable != null) {
            redoDrawable.setTint(tintColor);
        }
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        if (undoDrawable != null) {
            undoDrawable.setTintList(tint);
        }
        if (redoDrawable != null) {
            redoDrawable.setTintList(tint);
        }
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        if (undoDrawable != null) {
            undoDrawable.setTintMode(tintMode);
        }
        if (redoDrawable != null) {
            redoDrawable.setTintMode(tintMode);
        }
    }
}
