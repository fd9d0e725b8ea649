/*
 * Holds a single MenuRepository, exposed as the read-only homeRepository property.
 */
package app.home

import menu2.MenuRepository

class HomeRepositoryHolder(val homeRepository: MenuRepository)
