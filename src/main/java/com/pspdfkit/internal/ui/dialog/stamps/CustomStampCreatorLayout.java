package com.pspdfkit.internal.ui.dialog.stamps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.R;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.PredefinedStampType;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.internal.annotations.drawing.StampDrawable;
import com.pspdfkit.internal.ui.dialog.rx.ScaleViewOnSubscribe;
import com.pspdfkit.internal.utilities.KeyboardUtils;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.ThemeUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.listeners.SimpleTextWatcher;
import com.pspdfkit.internal.views.picker.ColorPickerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Provides stamp creation functionality.
 */
public class CustomStampCreatorLayout extends RelativeLayout {
    private static final int COLOR_PICKER_MARGIN_DP = 16;
    private static final int MAX_TITLE_LENGTH = 40;
    private static final boolean DATE_SWITCH_DEFAULT_STATE = true;
    private static final boolean TIME_SWITCH_DEFAULT_STATE = true;
    private static final int VIEW_TRANSITION_DURATION_MS = 200;

    /**
     * Provides the ability to listen to user interaction events.
     */
    public interface StampCreatorLayoutListener {
        /**
         * Invoked when the user completes the creation of a custom stamp.
         *
         * @param stampPickerItem The user defined stamp.
         */
        void onStampCreated(final @NonNull StampPickerItem stampPickerItem);
    }

    private @Nullable StampPickerItem stampPickerItem;
    private @Nullable StampAnnotation annotation;
    private @Nullable ColorPickerView colorPickerView;
    private @Nullable Switch dateSwitch;
    private @Nullable Switch timeSwitch;
    private @Nullable ImageView stampImageView;
    private @Nullable EditText customStampText;
    private @Nullable FloatingActionButton floatingActionButton;
    private final @Nullable StampCreatorLayoutListener listener;

    @ColorInt private int backgroundColor;

    public CustomStampCreatorLayout(final @NonNull Context context,
                                     final @NonNull StampCreatorLayoutListener listener) {
        super(context);
        this.listener = listener;
        init();
    }

    /**
     * Returns current image to be used as custom stamp, if it exist.
     *
     * @return StampPickerItem with custom stamp.
     */
    @Nullable public StampPickerItem getCustomStamp() {
        return stampPickerItem;
    }

    /**
     * Returns current state of date switch.
     *
     * @return True if date switch is checked.
     */
    public boolean getDateSwitchState() {
        return dateSwitch.isChecked();
    }

    /**
     * Returns current state of time switch.
     *
     * @return True if time switch is checked.
     */
    public boolean getTimeSwitchState() {
        return timeSwitch.isChecked();
    }

    private void init() {
        final TypedArray stampPickerStyle = StampPickerLayout.getStampPickerStyle(getContext());

        backgroundColor = stampPickerStyle.getColor(
            R.styleable.pspdf__StampPicker_pspdf__backgroundColor, Color.WHITE);
        final int textColor = stampPickerStyle.getColor(R.styleable.pspdf__StampPicker_pspdf__textColor,
            ContextCompat.getColor(getContext(), R.color.pspdf__color_gray_dark));
        final int hintColor = stampPickerStyle.getColor(R.styleable.pspdf__StampPicker_pspdf__hintColor,
            ContextCompat.getColor(getContext(), R.color.pspdf__color_gray));
        final int acceptIconColor = stampPickerStyle.getColor(
            R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconColor, Color.WHITE);
        final int acceptIconBackgroundColor = stampPickerStyle.getColor(
            R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconBackgroundColor,
            ThemeUtils.getThemeColor(getContext(), R.attr.colorAccent));
        final Drawable acceptIcon = getCustomStampAcceptIcon(stampPickerStyle, acceptIconColor);
        // The style array is recycled only after every attribute, including the accept icon, has
        // been read from it.
        stampPickerStyle.recycle();

        initRootLayout();

        stampImageView = findViewById(R.id.pspdf__custom_stamp_creator_dialog_image);

        initCustomStampText(textColor, hintColor);

        final LinearLayout linearContainer =
            findViewById(R.id.pspdf__custom_stamp_creator_dialog_linear_container);
        initColorPickerView(linearContainer);

        initDateAndTimeSwitches(textColor);

        initFab(acceptIconBackgroundColor, acceptIcon);

        // Setting the confirmation fab as hidden if the initial custom stamp text is empty.
        confirmationFabVisibility(customStampText.getText().toString().trim(), false);

        // At this point stampPickerItem is still null, so this call does nothing until an item is
        // set.
        upgradeCustomStampDateTime();
    }

    @NonNull
    private Drawable getCustomStampAcceptIcon(final @NonNull TypedArray stampPickerStyle,
                                               final @ColorInt int acceptIconColor) {

        final Drawable acceptIcon = ViewUtils.getDrawable(getContext(),
                stampPickerStyle.getResourceId(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIcon,
                        R.drawable.pspdf__ic_done));
        final @NonNull Drawable finalAcceptIcon;
        // Falls back to the built-in done icon when the styled icon resource cannot be loaded,
        // tinted with the same color.
        if (acceptIcon == null) {
            finalAcceptIcon = ViewUtils.getDrawable(getContext(),
                    R.drawable.pspdf__ic_done, acceptIconColor);
        } else {
            finalAcceptIcon = ViewUtils.tintDrawable(acceptIcon, acceptIconColor);
        }
        return finalAcceptIcon;
    }

    /**
     * Initializes the root layout.
     */
    private void initRootLayout() {
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(backgroundColor);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated into this view, so the findViewById calls in init only work after
        // this runs.
        inflater.inflate(R.layout.pspdf__custom_stamp_creator_layout, this, true);
    }

    private void initColorPickerView(final @NonNull LinearLayout linearContainer) {
        // Setup the color picker.
        colorPickerView = new ColorPickerView(getContext(),
                PresentationUtils.ANNOTATION_PICKER_DEFAULT_CUSTOM_STAMP_COLORS, false);
        colorPickerView.setId(R.id.pspdf__custom_stamp_creator_dialog_color_picker);
        // During init stampPickerItem is always null, so the selected color is applied later in
        // setCustomStamp.
        if (stampPickerItem != null && stampPickerItem.getTextColor() != null) {
            // Setting the icon color to the custom stamp's text color if it exists.
            colorPickerView.setSelectedColor(stampPickerItem.getTextColor());
        }
        colorPickerView.setShowSelectionIndicator(true);
        colorPickerView.setOnColorPickedListener((pickerView, colorIcon) -> {
            // Colors picked before setCustomStamp has created the annotation are ignored.
            if (annotation == null) {
                return;
            }
            annotation.setColor(colorIcon);
            upgradeCustomStamp(customStampText.getText().toString().trim(), stampPickerItem.getSubtitle());
        });

        // Setup the color picker layout params.
        final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final int colorPickerMargin = ViewUtils.dpToPx(getContext(), COLOR_PICKER_MARGIN_DP);
        // No bottom margin, so the picker sits directly above the next child in the container.
        params.setMargins(colorPickerMargin, colorPickerMargin, colorPickerMargin, 0);
        colorPickerView.setLayoutParams(params);
        // Inserted at index 1 so the picker sits right after the first child of the container.
        linearContainer.addView(colorPickerView, 1);
    }

    private void initCustomStampText(int textColor, int hintColor) {
        customStampText = findViewById(R.id.pspdf__custom_stamp_creator_dialog_text);
        // Caps the title at 40 characters; longer pasted text is cut by the filter.
        customStampText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_TITLE_LENGTH) });
        // Any editor action, such as the keyboard's done key, just hides the keyboard and drops
        // focus; it does not create the stamp.
        customStampText.setOnEditorActionListener((textView, i, keyEvent) -> {
            KeyboardUtils.hideKeyboard(customStampText);
            customStampText.clearFocus();
            return true;
        });

        // Listen to text changes and create a new stamp image.
        getTextWatcherObservable(customStampText)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(text -> {
                    // Text changes that happen before setCustomStamp has been called only affect
                    // the FAB, because there is no item to rebuild yet.
                    if (stampPickerItem != null) {
                        upgradeCustomStamp(text.trim(), stampPickerItem.getSubtitle());
                    }
                })
                .throttleWithTimeout(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(text -> confirmationFabVisibility(text.trim(), true));

        customStampText.setTextColor(textColor);
        customStampText.setHintTextColor(hintColor);
    }

    private void initDateAndTimeSwitches(int textColor) {
        dateSwitch = findViewById(R.id.pspdf__custom_stamp_creator_dialog_color_date_switch);
        dateSwitch.setChecked(DATE_SWITCH_DEFAULT_STATE);
        dateSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> upgradeCustomStampDateTime());
        resetPrimaryTextColor(dateSwitch, textColor);

        timeSwitch = findViewById(R.id.pspdf__custom_stamp_creator_dialog_color_time_switch);
        timeSwitch.setChecked(TIME_SWITCH_DEFAULT_STATE);
        timeSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> upgradeCustomStampDateTime());
        resetPrimaryTextColor(timeSwitch, textColor);
    }

    private void initFab(int acceptIconBackgroundColor, @NonNull Drawable acceptIcon) {
        floatingActionButton = findViewById(R.id.pspdf__custom_stamp_creator_dialog_floating_button);
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(acceptIconBackgroundColor));
        floatingActionButton.setImageDrawable(acceptIcon);
        floatingActionButton.setOnClickListener(v -> {
            // A click only reports a stamp with a non-empty title; the reported item is a mutated
            // copy of the current one.
            if (listener != null && stampPickerItem != null && !TextUtils.isEmpty(stampPickerItem.getTitle())) {
                listener.onStampCreated(stampPickerItem.mutate());
            }
        });
    }

    private void resetPrimaryTextColor(@NonNull Switch actionSwitch, int textColor) {
        // Both enabled and all other states map to the same color, so the switch label keeps the
        // styled text color even when disabled.
        ColorStateList primary =  new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_enabled },
                        EMPTY_STATE_SET
                },
                new int[] { textColor, textColor }
        );

        actionSwitch.setTextColor(primary);
    }

    /**
     * Shows or hides the confirmation fab depending of if there be is some text or not.
     * @param text String to be checked for text inside it.
     * @param animate Boolean to tell if it is needed to be animated or not.
     */
    private void confirmationFabVisibility(String text, boolean animate){
        if (TextUtils.isEmpty(text)) {
            hideConfirmationFAB(animate);
        } else {
            showConfirmationFAB(animate);
        }
    }

    /**
     * Shows the confirmation FAB.
     */
    @SuppressLint("RestrictedApi")
    private void showConfirmationFAB(boolean animated) {
        final int visibility = floatingActionButton.getVisibility();
        // Returning early avoids restarting the scale animation on a FAB that is already shown.
        if (visibility == VISIBLE) {
            // If it's already visible do nothing.
            return;
        }
        if (animated) {
            scaleUpView(floatingActionButton).subscribe();
        } else {
            // Any running scale animation is cancelled so it cannot override the visibility set
            // next.
            floatingActionButton.clearAnimation();
            floatingActionButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the confirmation FAB.
     */
    @SuppressLint("RestrictedApi")
    private void hideConfirmationFAB(final boolean animated) {
        final int visibility = floatingActionButton.getVisibility();
        // Returning early avoids restarting the scale animation on a FAB that is already hidden.
        if (visibility == GONE) {
            // If it's already gone do nothing.
            return;
        }
        if (animated) {
            scaleDownView(floatingActionButton).subscribe();
        } else {
            floatingActionButton.clearAnimation();
            floatingActionButton.setVisibility(GONE);
        }
    }

    /**
     * Scaled up the provided view.
     *
     * @param view The view to be animated.
     * @return A completable that completes after the animation finishes.
     */
    private Completable scaleUpView(final @NonNull View view) {
        final ScaleViewOnSubscribe onSubscribe =
                new ScaleViewOnSubscribe(view, ScaleViewOnSubscribe.ScaleType.SCALE_UP,
                        100);
        return Completable.create(onSubscribe).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Scales down the provided view.
     *
     * @param view The view to be animated.
     * @return A completable that completes after the animation finishes.
     */
    private Completable scaleDownView(final @NonNull View view) {
        final ScaleViewOnSubscribe onSubscribe =
                new ScaleViewOnSubscribe(view, ScaleViewOnSubscribe.ScaleType.SCALE_DOWN,
                        100);
        return Completable.create(onSubscribe).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Helper method to create a custom StampDrawable with a given title and subtitle.
     *
     * @param title The title of the custom stamp.
     * @param subtitle The subtitle of the custom stamp (the date and time of creation by default).
     * @return The created StampDrawable.
     */
    private StampDrawable createStampDrawable(String title, String subtitle) {
        return createStampDrawable(title, subtitle, false);
    }

    private void upgradeCustomStamp(@NonNull String text, @Nullable String subtitle) {
        // The item is replaced before the drawable is built so createStampDrawable reads the new
        // title, subtitle and color from the current item.
        stampPickerItem = replaceTextCustomStamp(text, subtitle);
        final StampDrawable stampDrawable = createStampDrawable(text, subtitle);
        stampImageView.setImageDrawable(stampDrawable);
    }

    @Nullable
    private StampPickerItem replaceTextCustomStamp(final @NonNull String title,
                                                    final @Nullable String subtitle) {
        // Returns null when no annotation exists yet, which also clears stampPickerItem; callers
        // rely on the annotation having been created by setCustomStamp first.
        if (stampPickerItem == null || annotation == null) {
            return null;
        }
        return StampPickerItem.fromPredefinedType(getContext(), PredefinedStampType.CUSTOM)
                .withTitle(title)
                .withSubtitle(subtitle)
                .withSize(stampPickerItem.getDefaultPdfWidth(), stampPickerItem.getDefaultPdfHeight())
                .withTextColor(annotation.getColor()).build();
    }

    private StampDrawable createStampDrawable(String text, String subtitle, boolean createNew) {
        // Returns null when no item has been set yet, so the image view is cleared rather than
        // left showing a stale stamp.
        if (stampPickerItem == null) {
            return null;
        }
        if (annotation == null || createNew) {
            // The annotation is rebuilt only when none exists yet or a new item was set; otherwise
            // the existing one is reused so its picked color survives title and subtitle changes.
            annotation = stampPickerItem.createStampAnnotation(0);
        }
        annotation.setTitle(text);
        annotation.setSubtitle(subtitle);
        final StampDrawable stampDrawable = new StampDrawable(getContext(), annotation);
        RectF boundingBox = annotation.getBoundingBox();
        // The annotation's bounding box may have left/right or top/bottom swapped; sort() orders
        // the edges so width() and height() are non-negative before they size the drawable.
        boundingBox.sort();
        // The PDF bounding box size is treated as dp and converted to pixels, so a 200 x 70 box
        // becomes 400 x 140 px on a 2.0 density screen.
        stampDrawable.setIntrinsicSize(
                (int) ViewUtils.dpToPx(getContext(), boundingBox.width()),
                (int) ViewUtils.dpToPx(getContext(), boundingBox.height()));
        return stampDrawable;
    }

    private void upgradeCustomStampDateTime() {
        if (stampPickerItem != null) {
            final String date = getDate();
            upgradeCustomStamp(stampPickerItem.getTitle(), date);
            final StampDrawable stampDrawable =
                    createStampDrawable(stampPickerItem.getTitle(), stampPickerItem.getSubtitle());
            stampImageView.setImageDrawable(stampDrawable);
        }
    }

    /**
     * Allows to set a given StampPickerItem as the item to modify.
     * @param pickerItem The StampPickerItem to set.
     */
    public void setCustomStamp(@NonNull StampPickerItem pickerItem) {
        stampPickerItem = pickerItem;
        if (stampPickerItem.getTextColor() != null) {
            colorPickerView.setSelectedColor(stampPickerItem.getTextColor());
        }
        StampDrawable stampDrawable = createStampDrawable(stampPickerItem.getTitle(), stampPickerItem.getSubtitle(), true);
        stampImageView.setImageDrawable(stampDrawable);
        // This runs after the drawable is built with createNew set, so the subtitle is replaced by
        // the current date/time text while keeping the freshly created annotation.
        upgradeCustomStampDateTime();
        upgradeEditText();
        // Resets the date and time switches to their default state.
        dateSwitch.setChecked(DATE_SWITCH_DEFAULT_STATE);
        timeSwitch.setChecked(TIME_SWITCH_DEFAULT_STATE);
        // Called without animation so the FAB matches the loaded title immediately instead of
        // waiting for the throttled text watcher.
        confirmationFabVisibility(customStampText.getText().toString().trim(), false);
    }

    private void upgradeEditText() {
        if (stampPickerItem != null && stampPickerItem.getTitle() != null) {
            customStampText.setText(stampPickerItem.getTitle().trim());
        }
    }

    private @NonNull Observable<String> getTextWatcherObservable(final @NonNull EditText editText) {
        // The listener is added once per subscription and never removed, so this observable should
        // be subscribed to only once per EditText.
        return Observable.create(emitter -> editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                emitter.onNext(editable.toString());
            }
        }));
    }

    /**
     * Helper method to choose between title + date + time or
     * just title + date/time.
     * @return String with the title + date + time depending on the status of each switch.
     */
    private String getDate() {

        String date;
        // Returns null when both switches are off, so the stamp then has no subtitle.
        if (dateSwitch.isChecked() || timeSwitch.isChecked()) {
            if (dateSwitch.isChecked() && timeSwitch.isChecked()) {
                date = LocalizationUtils.getLocalizedDateTime(getContext());
            }
            else if (dateSwitch.isChecked()) {
                date = LocalizationUtils.getLocalizedDate(getContext());
            } else {
                date = LocalizationUtils.getLocalizedTime(getContext());
            }
            return date;
        }
        return null;
    }

    /**
     * Show the soft input keyboard in the texbox for giving a title to the custom stamp.
     */
    public void showKeyboard() {
        customStampText.requestFocus();
        KeyboardUtils.showKeyboard(customStampText);
    }

    /**
     * Round the corners and applies the background of the layout.
     * @param fullscreenMode Whether the layout is shown in fullscreen, in which case the corners are not rounded.
     * @param cornerRadius Radius of the corners to be rounded.
     */
    public void roundCornersIfNecessary(boolean fullscreenMode, int cornerRadius) {
        if (fullscreenMode) {
            setBackgroundColor(backgroundColor);
        } else {
            ViewUtils.setRoundedCornersBackground(
                    this, backgroundColor,
                    new float[] { 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius });
        }
    }

    /**
     * Allows setting a new state for the date switch.
     * @param checked To know if it should be checked or not.
     */
    public void setDateSwitchState(boolean checked) {
        dateSwitch.setChecked(checked);
    }

    /**
     * Allows setting a new state for the time switch.
     * @param checked To know if it should be checked or not.
     */
    public void setTimeSwitchState(boolean checked) {
        timeSwitch.setChecked(checked);
    }
}
