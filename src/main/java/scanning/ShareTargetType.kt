package scanning

import wy.c_2

enum class ShareTargetType {
    /**
     * Annotation values give the wire strings, so renaming a constant does not change what is
     * matched.
     */
    @c_2("unit_resource")
    UNIT_RESOURCE,

    @c_2("pbl_journal")
    PBL_JOURNAL,

    @c_2("portfolio_resource")
    PORTFOLIO_RESOURCE,

    @c_2("coursework_submission")
    COURSEWORK_SUBMISSION,

    @c_2("sl_reflection")
    SL_REFLECTION,
}
