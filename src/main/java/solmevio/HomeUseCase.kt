package solmevio

import menu2.MenuRepository

class HomeUseCase(
    private val homeRepository: MenuRepository,
) {
}
