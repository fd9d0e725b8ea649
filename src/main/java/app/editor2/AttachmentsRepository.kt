package app.editor2

import attachments.network.AttachmentApi

/**
 * Holds the API that UploadAttachmentCall reaches through holder.api to upload files.
 */
class AttachmentsRepository(val api: AttachmentApi)
