package unnamed;

/**
 * Hides the overlay shown by its parent task.
 */
class OverlayHideTask implements Runnable {
    final OverlayShowTask parent;

    OverlayHideTask(OverlayShowTask parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        // 8 is View.GONE.
        this.parent.imageView2.setVisibility(8);
    }
}
