// Stand-in for the Airpush SDK's AdListener with its nested MraidAdListener, OptinListener and AdType.
package com.vpdplhlkz.kelyqzdzt149094;

public interface AdListener {
	void onSDKIntegrationError(String message);
	void onSmartWallAdShowing();
	void onSmartWallAdClosed();
	void onAdError(String message);
	void onAdCached(AdType type);
	void noAdAvailableListener();

	enum AdType { smartwall }

	interface MraidAdListener {
		void onAdClickListener();
		void onAdLoadedListener();
		void onAdLoadingListener();
		void onAdExpandedListner();
		void onCloseListener();
		void onErrorListener(String error);
		void noAdAvailableListener();
	}

	interface OptinListener {
		void showingDialog();
		void optinResult(boolean accepted);
	}
}
