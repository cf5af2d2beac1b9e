// Stand-in for the ad library's data holder, which this build does not have.
package project.ads.library;

public class Ads_Gamify_Data {
    public static final String PRIVACY_POLICY = "https://example.com/privacy-policy";
}
