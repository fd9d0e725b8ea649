/*
 * Contract through which the Hilt component injects dependencies into AddExperienceFragment.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui;

public interface AddExperienceInjector {
    void inject(AddExperienceFragment addExperienceFragment);
}
