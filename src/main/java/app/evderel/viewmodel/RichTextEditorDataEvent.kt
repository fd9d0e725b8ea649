/*
 * UiEvent that carries one ZalnoToContract.InputData value to its handler.
 */
package app.evderel.viewmodel

import app.base.UiEvent
import co.quarira.rte.editor.ui.ZalnoToContract

class RichTextEditorDataEvent(val data: ZalnoToContract.InputData) : UiEvent
