/*
 * Exposes uploadAsset as a suspend function value, for uploadFile's uploadMethod parameter.
 */
package app.submission2

import app.submission.AssetApi
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import okhttp3.MultipartBody

fun AssetApi.uploadAssetReference(): suspend (MultipartBody.Part) -> AssetResponse = this::uploadAsset
