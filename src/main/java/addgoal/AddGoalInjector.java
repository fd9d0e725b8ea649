/*
 * Injection target that AddGoalHiltFragment casts its generated component to.
 */
package addgoal;

import co.quarira.mobilemanagebac.quickadd.addGoal.ui.AddGoalFragment;

public interface AddGoalInjector {
    void inject(AddGoalFragment fragment);
}
