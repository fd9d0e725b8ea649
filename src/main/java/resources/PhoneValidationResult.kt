package resources

/**
 * Outcome of checking a supervisor phone number: an empty number is allowed, only a number that
 * does not parse as valid for its country is INVALID.
 */
enum class PhoneValidationResult { EMPTY, VALID, INVALID }
