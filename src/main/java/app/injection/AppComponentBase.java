package app.injection;

import norvaren.NorvaRenActivityInjector;
import activities.BorderActivityInjector;
import activities.ScanActivityInjector;
import activities.ScanningActivityInjector;
import app.baseactivity.ActivityInjector;
import app.onboarding.ui.OnBoardingActivityInjector;
import app.pdf.search.MBInstantPdfInjector;
import app.pdf.search.PdfPreviewInjector;
import biometric.BioMetricAuthenticationActivityInjector;
import login.LoginActivityInjector;
import share.ShareActivityInjector;

/**
 * Gathers every activity-level injector interface so one component can serve all activities.
 */
public abstract class AppComponentBase implements MainActivityInjector,
        ActivityInjector,
        BioMetricAuthenticationActivityInjector,
        LoginActivityInjector,
        NorvaRenActivityInjector,
        MBInstantPdfInjector,
        PdfPreviewInjector,
        BorderActivityInjector,
        ScanActivityInjector,
        ScanningActivityInjector,
        ShareActivityInjector,
        OnBoardingActivityInjector,
        l00.a_2.a_3,
        m00.f_2.a_2,
        m00.i_2.b_2,
        p00.a_2 {
}
