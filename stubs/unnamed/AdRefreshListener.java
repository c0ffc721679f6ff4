// Stand-in for the embedded ad SDK's refresh callback, which asks a banner for a new ad.
package unnamed;

public interface AdRefreshListener {
	void requestRefresh();
}
