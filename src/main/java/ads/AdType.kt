package ads

/**
 * The four ad formats that tag AdEventListener callbacks and exhaustion reports.
 */
enum class AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED_VIDEO,
    NATIVE,
}
