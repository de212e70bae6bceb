// Stand-in for the ad SDK's class of the same name, which no registry here serves.
package ir.tapsell.plus;

public enum TapsellPlusBannerType {
    BANNER_320x50
}
