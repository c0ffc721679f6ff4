package unnamed;

/**
 * Hides the overlay shown by its parent task.
 */
class OverlayHideTask implements Runnable {
    final OverlayShowTask parent;

    OverlayHideTask(OverlayShowTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // 8 is View.GONE.
        this.parent.imageView.setVisibility(8);
    }
}
