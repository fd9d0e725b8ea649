/*
 * Creates a "videos" resource from the given URLs in one POST with no upload step, so the URLs are
 * sent as passed, and an empty list is still posted.
 */
package addresources

import co.quarira.mobilemanagebac.quickadd.addResources.data.AddResourcesBody

class AddVideosResourceBlock(
    private val repository: AddResourcesRepository,
    private val title: String,
    private val description: String,
    private val notes: String,
    private val videoUrls: List<String>
) {
    suspend operator fun invoke() {
        repository.apiManager.createService(ResourcesApi::class.java).addResource(
            "videos",
            AddResourcesBody(urls = videoUrls, title = title, description = description, startDate = notes)
        )
    }
}
