/*
 * Declares one abstract method that maps a RentenixManagerProvider to a RentenixManager.
 */
package co.quarira.mobilemanagebac.rentenix.data

import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager

abstract class RentenixModule {
    abstract fun provideRentenixManager(provider: RentenixManagerProvider): RentenixManager
}
