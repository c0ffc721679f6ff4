// Stand-in for the embedded ad SDK's tracker, the type of AirplaySdk.tracker: nothing assigns or calls it.
package unnamed;

public class AirplayTracker {
}
