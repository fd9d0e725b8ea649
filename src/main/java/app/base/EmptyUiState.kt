/*
 * Declares a UiState that carries no fields or data.
 */
package app.base

class EmptyUiState : UiState
