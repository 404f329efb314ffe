// Stand-in for the ad SDK's Ad type (the SDK is not served by any registry): the view that shows an ad.
package com.google.ads;

public interface Ad {
}
