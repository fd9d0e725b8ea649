/*
 * Holds the fixed catalogue of server environments the app can target, each an EndpointEntity with
 * a localized name, an API host and an optional fixed host. Names come from string resources, so
 * each instance builds its list from a Context, while demoHosts lives in the companion and needs
 * none. Some entries are held in private fields and then placed into endpoints, which is the only
 * public list.
 */
package auth

import android.content.Context
import co.quarira.mobilemanagebac.R
import secure.prefs.SecurePrefs

class EndpointConfig(context: Context, private val mbSharedPreferences: SecurePrefs) {

    companion object {
        val demoHosts = arrayListOf("demo.portal.example", "api-demo.portal.example", "demo2.portal.example", "api-demo2.portal.example")
    }

    /**
     * Only entry with a duplicateSchoolRequestHost, and one of two with an icon, alongside the
     * China endpoint.
     */
    private val global = EndpointEntity(
        id = 1,
        name = context.getString(R.string.endpoint_global),
        // drawable resource id
        iconResource = R.drawable.ic_endpoint_global,
        apiHost = "api.portal.example",
        duplicateSchoolRequestHost = "api.us.portal.example",
        production = true
    )

    private val stage = EndpointEntity(
        id = 0,
        name = context.getString(R.string.endpoint_stage),
        iconResource = null,
        apiHost = "api-main.dev.portal.example"
    )

    private val mbBase = EndpointEntity(
        id = 1004,
        name = context.getString(R.string.endpoint_mb_base),
        apiHost = "api-base.dev.portal.example",
        fixedHost = "base.dev.portal.example"
    )

    private val chinaStage = EndpointEntity(
        id = 1005,
        name = context.getString(R.string.stage_china),
        apiHost = "api-main.dev.portal-cn.example"
    )

    private val facultyPartners = EndpointEntity(
        id = 1006,
        name = context.getString(R.string.endpoint_faria_partners),
        apiHost = "api.dev.portal.example",
        fixedHost = "partners.dev.portal.example"
    )

    /**
     * Shares its fixed host with facultyPartners but uses a different API host and is flagged
     * production.
     */
    private val oauthTest = EndpointEntity(
        id = 1007,
        name = context.getString(R.string.oauth_2_0_test),
        apiHost = "api-main.dev.portal.example",
        fixedHost = "partners.dev.portal.example",
        production = true
    )

    private val automation = EndpointEntity(
        id = 105,
        name = context.getString(R.string.endpoint_automation),
        apiHost = "api-main.dev.portal.example",
        fixedHost = "school.dev.portal.example",
        production = true
    )

    /**
     * Eleven entries with distinct ids that are not in id order (1, 100, 101, 0, ...), so look
     * entries up by id rather than by position. Five are marked production, including automation
     * and oauthTest, which point at dev hosts, so the flag cannot be inferred from the host.
     */
    val endpoints = listOf(
    global,
        EndpointEntity(
            id = 100,
            name = context.getString(R.string.endpoint_china),
            // drawable resource id
            iconResource = R.drawable.ic_endpoint_china,
            apiHost = "api.portal-cn.example",
            production = true
        ),
        EndpointEntity(
            id = 101,
            name = context.getString(R.string.endpoint_demo),
            apiHost = "api-demo2.portal.example",
            fixedHost = "demo.portal.example",
            production = true
        ),
        stage,
        EndpointEntity(
            id = 102,
            name = context.getString(R.string.endpoint_demo_dev),
            apiHost = "api-demo2.portal.example",
            fixedHost = "demo2.portal.example"
        ),
        EndpointEntity(
            id = 103,
            name = context.getString(R.string.endpoint_test),
            apiHost = "api-ios.dev.portal.example"
        ),
        automation,
        oauthTest,
        facultyPartners,
        mbBase,
        chinaStage
    )
}
