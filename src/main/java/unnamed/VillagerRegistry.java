/*
 * Builds the title villagers and the five typed villager templates once, guarded by initialized.
 * The two title villagers use the single-array constructor and are not pooled. The five typed ones
 * go through Villager.create, so each becomes its type's pool template. It reads GameAssets frames
 * and Game2.screenSize, which must be ready before the first call.
 */
package unnamed;

public class VillagerRegistry {

    public static Villager lordVillager;
    public static Villager titleBackdrop;
    public static Villager titleBanner;
    public static Villager peasantVillager;
    public static Villager merchantVillager;
    public static Villager soldierVillager;
    public static Villager priestVillager;

    static boolean initialized = false;

    public static void initTypes() {
        if (!initialized) {
            titleBackdrop = new Villager(GameAssets.juiceFramesD);
            titleBackdrop.placeAt(40, 240, 0, 160);
            titleBackdrop.setInteractive(false);
            titleBanner = new Villager(GameAssets.juiceFramesE);
            titleBanner.placeAt(40, 120, 112, 160);
            titleBanner.setInteractive(false);
            // Each typed villager's dying frames are a one-frame array holding its first walk
            // frame. Because create registers this very object, the later placeAt, frame duration
            // and facing changes apply to the template, and the first acquire of the type returns
            // it.
            lordVillager = Villager.create(GameAssets.juiceFramesA,  GameAssets.juiceFramesB,  new TextureRegion[] {GameAssets.juiceFramesA[0]},  GameAssets.juiceFramesC, Villager.ID_LORD);
            // placeAt ignores the width argument. Height is a share of screen height, so on a
            // 480-high screen the lord is 240 high and the priest 192.
            lordVillager.placeAt(500, 80, 110, Game2.screenSize.y * 0.5f);
            lordVillager.setFrameDuration(0.18f);
            lordVillager.setInteractive(false);
            // Copies made from this template reverse facing, so they start with facingLeft false.
            lordVillager.setFacingLeft(true);

            peasantVillager = Villager.create(GameAssets.fruitFramesA, GameAssets.fruitFramesB, new TextureRegion[] {GameAssets.fruitFramesA[0]}, GameAssets.fruitFramesC, Villager.ID_PEASANT);
            peasantVillager.placeAt(40, 120, 112, Game2.screenSize.y * 0.48f);
            peasantVillager.setInteractive(false);
            peasantVillager.setFrameDuration(0.18f);

            merchantVillager = Villager.create(GameAssets.fruitFramesD, GameAssets.fruitFramesE, new TextureRegion[] {GameAssets.fruitFramesD[0]}, GameAssets.fruitFramesF, Villager.ID_MERCHANT);
            merchantVillager.placeAt(40, 120, 92, Game2.screenSize.y * 0.45f);
            merchantVillager.setInteractive(false);
            merchantVillager.setFrameDuration(0.18f);

            soldierVillager = Villager.create(GameAssets.iconFramesA, GameAssets.iconFramesB, new TextureRegion[] {GameAssets.iconFramesA[0]}, GameAssets.iconFramesC, Villager.ID_SOLDIER);
            soldierVillager.placeAt(40, 120, 90, Game2.screenSize.y * 0.42f);
            soldierVillager.setInteractive(false);
            soldierVillager.setFrameDuration(0.18f);

            priestVillager = Villager.create(GameAssets.iconSingle, GameAssets.iconFramesD, new TextureRegion[] {GameAssets.iconSingle[0]}, GameAssets.iconFramesE, Villager.ID_PRIEST);
            priestVillager.placeAt(40, 128, 90, Game2.screenSize.y * 0.40f);
            priestVillager.setInteractive(false);
            priestVillager.setFrameDuration(0.18f);

            initialized = true;
        }
    }

}
