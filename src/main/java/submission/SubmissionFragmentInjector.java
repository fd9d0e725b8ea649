package submission;

import co.quarira.mobilemanagebac.submission.ui.SubmissionFragment;

/**
 * Component entry point for SubmissionFragment injection.
 */
public interface SubmissionFragmentInjector {
    /**
     * Implemented by the generated component; injects the submission fragment's fields.
     */
    void injectSubmissionFragment(SubmissionFragment submissionFragment);
}
