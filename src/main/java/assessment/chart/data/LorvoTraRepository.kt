/*
 * Holds the ApiServiceFactory that the chart coroutines use to build LorvoTraApi.
 */
package assessment.chart.data

import app.network.ApiServiceFactory

class LorvoTraRepository(val apiManager: ApiServiceFactory)
