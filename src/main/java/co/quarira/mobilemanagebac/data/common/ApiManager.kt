/*
 * Builds Retrofit service implementations on NetworkManager's Retrofit instances; only the native
 * component API uses the scalar-converting one.
 */
package co.quarira.mobilemanagebac.data.common

import co.quarira.mobilemanagebac.calendar.data.CalendarApi
import co.quarira.mobilemanagebac.calendar_event.data.PersonalEventApi
import co.quarira.mobilemanagebac.data.reference.ReferenceApi

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApiManager @Inject constructor(private val networkManager: NetworkManager) {

    /**
     * Each read calls create again on NetworkManager's current Retrofit, so services follow a base
     * URL rebuilt after logout.
     */
    val calendarApi: CalendarApi
        get() = networkManager.retrofit.create(CalendarApi::class.java)

    val referenceApi: ReferenceApi
        get() = networkManager.retrofit.create(ReferenceApi::class.java)

    val personalEventApi: PersonalEventApi
        get() = networkManager.retrofit.create(PersonalEventApi::class.java)

    val nativeComponentApi: NativeComponentApi
        get() = networkManager.scalarRetrofit.create(NativeComponentApi::class.java)
}
