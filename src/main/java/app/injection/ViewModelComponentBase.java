package app.injection;

import composeviews.ComposeViewInjector;
import customviews.CustomViewInjector;

/**
 * Collects the custom-view and compose-view injectors.
 */
public abstract class ViewModelComponentBase implements CustomViewInjector,
        ComposeViewInjector,
        p00.a_2 {
}
