/*
 * Interfaces of the view-level component: Hilt's ViewComponent plus the injectors for custom views
 * and Compose views.
 */
package app.injection;

import dagger.hilt.android.components.ViewComponent;
import composeviews.ComposeViewInjector;
import customviews.CustomViewInjector;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ViewComponent, CustomViewInjector,
        ComposeViewInjector,
        GeneratedComponent {
}
