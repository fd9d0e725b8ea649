/*
 * Dagger module binding CalendarRepositoryProvider as the implementation injected wherever
 * CalendarRepository is requested.
 */
package co.quarira.mobilemanagebac.calendar.data

import co.quarira.mobilemanagebac.calendar.domain.CalendarRepository
import dagger.Binds
import dagger.Module

@Module
abstract class CalendarModule {

    @Binds
    abstract fun provideCalendarRepository(impl: CalendarRepositoryProvider): CalendarRepository
}
