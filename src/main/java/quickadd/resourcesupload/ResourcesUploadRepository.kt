/*
 * Holds the service factory and the Uri file helper that both upload commands share.
 */
package quickadd.resourcesupload

import app.network.ApiServiceFactory
import app.network.UriFileHelper

class ResourcesUploadRepository(
    val apiManager: ApiServiceFactory,
    val contentHelper: UriFileHelper
)
