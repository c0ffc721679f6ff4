/*
 * Reacts only to ad clicks. It disables the AdViewController while Game2.world exists and is
 * playing, and enables it otherwise, including when no world exists yet. Each other callback is
 * empty.
 */
package unnamed;

class ToggleModeListener implements AdListener2 {
    
    final AdViewController parent;
    
    ToggleModeListener(AdViewController adViewController) {
        parent = adViewController;
    }
    
    @Override
    public void onAdLoaded()  { }
    @Override
    public void onAdError(String error)  { }
    @Override
    public void onAdClicked() {
        if (Game2.world != null && Game2.world.isPlaying()) {
            parent.setEnabled(false);
        } else {
            parent.setEnabled(true);
        }
    }
    @Override
    public void onAdClosed()  { }
    @Override
    public void onAdShown()  { }
    @Override
    public void onAdExpanded()  { }
    @Override
    public void onAdDismissed()  { }
}
