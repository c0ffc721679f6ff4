// Stand-in for the Millennial Media SDK's MMAd: the ad type its callbacks receive.
package com.millennialmedia.android;

public interface MMAd { }
