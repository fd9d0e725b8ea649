package meta

/**
 * Paging details under "meta" of a list response; the same shape as [ClassesMeta].
 */
typealias ResponseMeta = ClassesMeta
