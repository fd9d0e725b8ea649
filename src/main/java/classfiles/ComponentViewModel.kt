package classfiles

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.editor2.AttachmentsRepository
import app.editor2.SharedPreferencesStore
import attachments.network.AttachmentApi
import co.quarira.rte.editor.ui.ZalnoToContract.InputData
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Keeps the rich-text editor's dependencies for the life of its screen: the attachment upload API
 * on the school's host, signed with the user's token, and the store of the draft.
 */
class ComponentViewModel(val component: Component) : ViewModel() {

    /** Builds the editor's dependencies from the editor's input. */
    class Component(private val context: Context, private val inputData: InputData) {

        /**
         * The client and API are built on first use from inputData and reused by every later call.
         */
        private val attachmentsRepository by lazy {
            // Every request carries the user's token and user agent; header() replaces any
            // same-named header the call set.
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("Authorization", "Bearer ${inputData.authToken}")
                            .header("User-Agent", inputData.userAgent)
                            .build()
                    )
                }
                .build()
            // Retrofit needs the base URL to end in a slash, and host must be a bare host name
            // because the scheme is added here.
            val api = Retrofit.Builder()
                .baseUrl("https://${inputData.host}/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AttachmentApi::class.java)
            AttachmentsRepository(api)
        }

        private val sharedPreferencesStore by lazy { SharedPreferencesStore(context) }

        fun attachmentsRepository(): AttachmentsRepository = attachmentsRepository

        fun sharedPreferencesStore(): SharedPreferencesStore = sharedPreferencesStore
    }
}

/** Makes the [ComponentViewModel] of the editor screen for [inputData]. */
class ComponentViewModelFactory(
    private val context: Context,
    private val inputData: InputData,
) : ViewModelProvider.Factory {

    /**
     * A ComponentViewModel is built whatever class is asked for, so this factory only fits that
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ComponentViewModel(ComponentViewModel.Component(context, inputData)) as T
}
