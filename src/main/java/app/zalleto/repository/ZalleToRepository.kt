package app.zalleto.repository

/**
 * The repository of the services screen; its provider hands out the API factory that the flow
 * helpers use.
 */
interface ZalleToRepository
