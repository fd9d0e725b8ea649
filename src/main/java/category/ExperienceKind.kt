/*
 * Three experience kinds, declared as bare constants with no extra data.
 */
package category

enum class ExperienceKind { CAS, SA, SL }
