/*
 * Bundles the API service factory and the upload repository that each resource block reads.
 */
package addresources

import app.network.ApiServiceFactory
import quickadd.resourcesupload.ResourcesUploadRepository

class AddResourcesRepository(
    val apiManager: ApiServiceFactory,
    val uploader: ResourcesUploadRepository
)
