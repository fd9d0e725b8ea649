/*
 * Injection method the generated component implements for ShareActivity.
 */
package share;

import co.quarira.mobilemanagebac.external.activities.share.ShareActivity;

public interface ShareActivityInjector {

    void inject(ShareActivity shareActivity);
}
