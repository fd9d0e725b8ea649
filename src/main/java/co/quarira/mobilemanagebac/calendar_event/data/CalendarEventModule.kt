/*
 * Dagger module binding the PersonalEventRepository interface to its
 * PersonalEventRepositoryProvider implementation.
 */
package co.quarira.mobilemanagebac.calendar_event.data

import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository
import dagger.Binds
import dagger.Module

@Module
abstract class CalendarEventModule {

    /**
     * Dagger generates this binding, so the method has no body.
     */
    @Binds
    abstract fun providePersonalEventRepository(personalEventRepositoryProvider: PersonalEventRepositoryProvider): PersonalEventRepository

}
