/*
 * Pairs a texture region with an integer layer number.
 */
package unnamed;

public class RegionLayer {
    public TextureRegion region;
    public int layer;

    public RegionLayer(TextureRegion region, int layer) {
        this.region = region;
        this.layer = layer;
    }
}
