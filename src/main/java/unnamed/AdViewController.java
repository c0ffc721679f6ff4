/*
 * The constructor attaches four listener adapters to the banner view, and each one routes its
 * event back to handleAdInteraction. The Toggleable methods map directly onto the view's enabled
 * and visibility state.
 */
package unnamed;

import android.view.View;

/**
 * The game's controller of its AdMob banner: every click, long click, focus change or touch on the
 * banner goes to handleAdInteraction, which reports it to the ad listener as a click (a
 * ToggleModeListener); enabling, showing and hiding act on the banner.
 */
public class AdViewController implements Toggleable {
	final View banner;
	AdListener2 listener;

	public AdViewController(View banner) {
		this.banner = banner;
		// Assigned before the view listeners are attached, so it is set by the time any of them
		// can fire.
		listener = new ToggleModeListener(this);
		banner.setOnClickListener(new AdViewClickListener(this));
		banner.setOnLongClickListener(new AdViewLongClickListener(this));
		banner.setOnFocusChangeListener(new AdViewFocusListener(this));
		banner.setOnTouchListener(new AdViewTouchListener(this));
	}

	void handleAdInteraction() { listener.onAdClicked(); }

	@Override
	public void setEnabled(boolean flag) { banner.setEnabled(flag); }

	@Override
	public int isEnabled() { return banner.isEnabled() ? 1 : 0; }

	@Override
	public void show() { banner.setVisibility(View.VISIBLE); }

	/**
	 * GONE rather than INVISIBLE, so the hidden banner also gives up its layout space.
	 */
	@Override
	public void hide() { banner.setVisibility(View.GONE); }
}
