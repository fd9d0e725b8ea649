package app.events.model

import app.network.UriFileHelper
import com.google.gson.internal.ByteCountFormatter

/**
 * Holds a URI file helper and an optional ByteCountFormatter, which may be null.
 */
class ContentWrapper(val contentHelper: UriFileHelper, val byteCountFormatter: ByteCountFormatter?)
