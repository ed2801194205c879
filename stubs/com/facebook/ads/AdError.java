// Stand-in for Facebook Audience Network, an ad service that is not served here.
package com.facebook.ads;

public class AdError {

    public static final AdError NETWORK_ERROR = new AdError();
}
