// Stand-in for the Millennial Media SDK's RequestListener and its no-op RequestListenerImpl.
package com.millennialmedia.android;

public interface RequestListener {
	void MMAdOverlayLaunched(MMAd ad);
	void MMAdOverlayClosed(MMAd ad);
	void MMAdRequestIsCaching(MMAd ad);
	void onSingleTap(MMAd ad);
	void requestCompleted(MMAd ad);
	void requestFailed(MMAd ad, MMException error);

	class RequestListenerImpl implements RequestListener {
		public void MMAdOverlayLaunched(MMAd ad) { }
		public void MMAdOverlayClosed(MMAd ad) { }
		public void MMAdRequestIsCaching(MMAd ad) { }
		public void onSingleTap(MMAd ad) { }
		public void requestCompleted(MMAd ad) { }
		public void requestFailed(MMAd ad, MMException error) { }
	}
}
