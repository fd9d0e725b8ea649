/*
 * Declares, in one abstract type, every interface the activity-level component has to satisfy.
 * These are Hilt's ActivityComponent, an injector interface per activity type, and the Hilt entry
 * points through which the ViewModel factory and the fragment and view component builders are
 * fetched. ActivityComponentImpl extends it and supplies each method, so an injector interface
 * added here needs a matching override there before the code compiles.
 */
package app.injection;

import dagger.hilt.android.components.ActivityComponent;
import norvaren.NorvaRenActivityInjector;
import activities.BorderActivityInjector;
import activities.ScanActivityInjector;
import activities.ScanningActivityInjector;
import app.baseactivity.ActivityInjector;
import app.onboarding.ui.OnBoardingActivityInjector;
import app.pdf.search.MBInstantPdfInjector;
import app.pdf.search.PdfPreviewInjector;
import app.ui.listeners.BioMetricComponent;
import login.LoginActivityInjector;
import share.ShareActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements ActivityComponent, MainActivityInjector,
        ActivityInjector,
        BioMetricComponent,
        LoginActivityInjector,
        NorvaRenActivityInjector,
        MBInstantPdfInjector,
        PdfPreviewInjector,
        BorderActivityInjector,
        ScanActivityInjector,
        ScanningActivityInjector,
        ShareActivityInjector,
        OnBoardingActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {
}
