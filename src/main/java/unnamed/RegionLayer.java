package unnamed;

/**
 * Pairs a region with a layer number; both fields are public and mutable.
 */
public class RegionLayer {
    public dt region;
    public int layer;

    public RegionLayer(dt region, int layer) {
        this.region = region;
        this.layer = layer;
    }
}
