/*
 * Dagger module that binds ReferenceRepository to ReferenceRepositoryProvider, so injecting the
 * interface yields that class.
 */
package co.quarira.mobilemanagebac.data.reference

import dagger.Binds
import dagger.Module

@Module
abstract class ReferenceModule {

    @Binds
    abstract fun provideReferenceRepository(
        implementation: ReferenceRepositoryProvider
    ): ReferenceRepository
}
