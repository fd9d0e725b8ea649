package app.edittask

import app.network.ApiServiceFactory

class EditTaskRepository(
    val apiManager: ApiServiceFactory
) {
    companion object {
        // Builds the task API service from the repository's factory
        @JvmStatic
        fun getTaskApi(repository: EditTaskRepository): EditTaskApi {
            // A new service is built on every call, with nothing cached here.
            return repository.apiManager.createService(EditTaskApi::class.java)
        }
    }
}
