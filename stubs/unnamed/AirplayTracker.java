// Stand-in for the embedded ad SDK's tracker, the type of AirplaySdk.tracker: it posts a video ad's events to
// the ad service (VastImpressionTask) off the UI thread.
package unnamed;

public class AirplayTracker {
	public void sendEvent(VastEventData data) { new Thread(new VastImpressionTask(data), "video").start(); }
}
