/*
 * Holds a MenuRepository as a public property and declares no other members.
 */
package solmevio

import menu2.MenuRepository

class HomeUseCase(
    val menuRepository: MenuRepository,
) {
}
