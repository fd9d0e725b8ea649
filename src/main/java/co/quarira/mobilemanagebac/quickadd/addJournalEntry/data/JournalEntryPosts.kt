/*
 * Sends a journal entry to the API. There is one function for a plain entry and one for each
 * attachment kind: files, photos, a video url or a website url. Each function builds its request
 * lambda with the entry's title, description, outcome ids, option ids, this service holder and the
 * id, and calls it inside executeRequest. The caller therefore gets a NetworkResult<Unit> and
 * chooses the function by attachment type.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.data

import app.api.ApiServiceHolder
import app.api.PostFilesLambda
import app.api.PostJournalsLambda
import app.api.PostPhotosLambda
import app.api.PostVideosLambda
import app.api.PostWebsitesLambda
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

/*
 * Posts of a PBL journal entry, one for each attachment type. Each sends the checked outcome ids
 * and connection option ids with the entry; a failed request comes back as an error result.
 */

suspend fun ApiServiceHolder.postJournal(
    title: String,
    description: String,
    body: String,
    outcomeIds: List<Int>,
    optionIds: List<Int>,
    id: Int
): NetworkResult<Unit> =
    executeRequest { PostJournalsLambda(title, description, body, outcomeIds, optionIds, this, id)() }

/**
 * Sends the whole list of files in one request.
 */
suspend fun ApiServiceHolder.postFiles(
    files: List<FileAsset>,
    title: String,
    description: String,
    outcomeIds: List<Int>,
    optionIds: List<Int>,
    id: Int
): NetworkResult<Unit> =
    executeRequest { PostFilesLambda(files, title, description, outcomeIds, optionIds, this, id)() }

/**
 * Sends the whole list of photos in one request.
 */
suspend fun ApiServiceHolder.postPhotos(
    photos: List<FileAsset>,
    title: String,
    description: String,
    outcomeIds: List<Int>,
    optionIds: List<Int>,
    id: Int
): NetworkResult<Unit> =
    executeRequest { PostPhotosLambda(photos, title, description, outcomeIds, optionIds, this, id)() }

/**
 * The video is sent as a url, not as uploaded data.
 */
suspend fun ApiServiceHolder.postVideo(
    url: String,
    title: String,
    description: String,
    outcomeIds: List<Int>,
    optionIds: List<Int>,
    id: Int
): NetworkResult<Unit> =
    executeRequest { PostVideosLambda(url, title, description, outcomeIds, optionIds, this, id)() }

/**
 * Only the website url is attached.
 */
suspend fun ApiServiceHolder.postWebsite(
    url: String,
    title: String,
    description: String,
    outcomeIds: List<Int>,
    optionIds: List<Int>,
    id: Int
): NetworkResult<Unit> =
    executeRequest { PostWebsitesLambda(url, title, description, outcomeIds, optionIds, this, id)() }
