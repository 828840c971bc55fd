// Stand-in for Google Mobile Ads (not served by the registry here): loads answer "no ad".
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
