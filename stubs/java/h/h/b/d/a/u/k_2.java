package h.h.b.d.a.u;

/**
 * Stand-in for Google Mobile Ads' RewardedAd (the SDK is not served): no rewarded ad is ever made.
 */
public abstract class k_2 {
}
