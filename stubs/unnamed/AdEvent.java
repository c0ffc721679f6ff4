// Stand-in for the embedded ad SDK's AdEvent: the VPAID event names a video ad sends.
package unnamed;

public enum AdEvent {
	AdClickThru, AdError
}
