package app.events.model

import app.network.UriFileHelper
import com.google.gson.internal.j_2

/**
 * Holds a URI file helper and an optional j_2, which may be null.
 */
class ContentWrapper(val contentHelper: UriFileHelper, val gsonHelper: j_2?)
