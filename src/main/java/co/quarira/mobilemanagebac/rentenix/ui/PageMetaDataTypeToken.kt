/*
 * Captures the generic PageMetaData type so Gson can deserialize JSON into it.
 */
package co.quarira.mobilemanagebac.rentenix.ui

import com.google.gson.reflect.TypeToken

import co.quarira.mobilemanagebac.rentenix.viewModel.RentenixViewModel

class PageMetaDataTypeToken : TypeToken<RentenixViewModel.Companion.PageMetaData>()
