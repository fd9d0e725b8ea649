/*
 * Holds the API service factory shared by the EvdeRel add and update calls.
 */
package app.evderel.data

import app.network.ApiServiceFactory

class EditEvdeRelRepository(val apiManager: ApiServiceFactory)
