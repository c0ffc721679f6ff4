/*
 * Loads each fruit and special item model into a template entity, pools idle entities by type,
 * splits a cut entity into flying pieces and schedules waves of launches. init must run first: it
 * creates the model loader, registers whole templates in fruitTemplates by fruit ID and their
 * pieces in numbered slice slots grouped per fruit in groupLists, seeds every pool with its
 * template and builds the spawn weight table. The take methods pop a pooled entity or copy the
 * template, release and recycleSlice push entities back, and the split methods draw pieces from
 * the slice slots. Many tables are static, so every manager shares them and each new manager
 * overwrites them.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class FruitManager {
	/**
	 * Size of every per-type table, one entry for each fruit ID from 0 to 18.
	 */
	public static final int FRUIT_LIST_SIZE = 19;
	/**
	 * Capacity of the slice slot tables; each registered piece model takes one slot, and init on a
	 * new manager fills 23 of them.
	 */
	public static final int CHILD_LIST_SIZE = 100;
	/**
	 * Length of the bomb-template, special-shape and stash tables; with 1, only index 0 exists in
	 * them.
	 */
	private static int specialCount=1;
	
	/**
	 * IDs 0 to 12 are the ordinary fruits that takeFruitCycle and takeFruitSkipping rotate
	 * through.
	 */
	public static final int NUM_COMMON_FRUITS = 13;
	
	public static final int ID_STRAWBERRY = 0;
	public static final int ID_PINEAPPLE = 1;
	public static final int ID_WATERMELON = 2;
	public static final int ID_BANANA = 3;
	public static final int ID_PEAR = 4;
	public static final int ID_COCONUT = 5;
	public static final int ID_MANGO = 6;
	public static final int ID_LEAF = 7;
	public static final int ID_RED_APPLE = 8;
	public static final int ID_GREEN_APPLE = 9;
	public static final int ID_KIWI = 10;
	public static final int ID_LEMON = 11;
	public static final int ID_ORANGE = 12;
	
	public static final int ID_DIAMOND = 13;
	public static final int ID_SNOWFLAKE = 14;
	public static final int ID_SWORD = 15;
	public static final int ID_BOMB = 16;
	public static final int ID_SNOWFLAKE_HARMLESS = 17;
	public static final int ID_DEMON = 18;

	/**
	 * Fruit ID launched by spawnOfType and stepped past by takeFruitSkipping; set through
	 * setLevel.
	 */
	public static int level;
	/**
	 * Per-type tables indexed by fruit ID, each entry filled as that type's model loads.
	 */
	public static int[] colorIds = new int[FRUIT_LIST_SIZE];
	
	public static Mode[] juiceColors = new Mode[FRUIT_LIST_SIZE];
	public static Mode[] splashColors = new Mode[FRUIT_LIST_SIZE];
	public static Shape[] shapes = new Shape[FRUIT_LIST_SIZE];
	public static Shape[] specialShapes = new Shape[specialCount];
	/**
	 * Indexed by slice slot, not by fruit ID.
	 */
	public static Shape[] sliceShapes = new Shape[CHILD_LIST_SIZE];
	
	/**
	 * Slot index of the rising demon piece from the latest split, not a fruit ID.
	 */
	public static int lastDemonSlot = 0;
	/**
	 * Reused by positionOf, which returns this same object on every call.
	 */
	Vec2 risePoint = new Vec2();
	
	/**
	 * Set true only at the end of init; volatile, so another thread reading it sees that write.
	 */
	public volatile static boolean ready = false;
	static boolean modelsLoaded = false;
	public static boolean extraModelsLoaded = false;
	static String modelSuffix = ".modelX";
	
	private static int unusedCounter = 0;
	/**
	 * Static rotation point shared by takeFruitCycle and takeFruitSkipping across all managers.
	 */
	private static int typeCursor=0;
	 
	 /**
	  * Launch counts for wave rows 0 to 3; spawnWave and setRowSize index it by row.
	  */
	 public static final int[] SPAWN_COUNTS = {3,8,12,20};
	 public final static int[] NORMAL_SPAWN_SLOTS = {1,2,4,5};
	 
	 /**
	  * Spawn weights, one row of 19 per wave row, built by buildProbabilities.
	  */
	 float[][] probabilities;
	 int rowHalfSize; 
	 /**
	  * Launch spread of the current wave, set by spawnWave and divided evenly among its launches.
	  */
	 float timeWindow;
	 ModelLoader modelLoader;
	 
	 GameEntity[] fruitTemplates = new GameEntity[FRUIT_LIST_SIZE];
	 GameEntity[] bombTemplates = new GameEntity[specialCount];
	 GameEntity[] sliceTemplates = new GameEntity[CHILD_LIST_SIZE];
	 /**
	  * Per fruit ID, the slice slot groups a split of that type draws pieces from; null for types
	  * with no pieces.
	  */
	 ItemList[] groupLists = new ItemList[FRUIT_LIST_SIZE];
	 /**
	  * Per fruit ID, idle whole entities ready for reuse.
	  */
	 Stack[] activePools = new Stack[FRUIT_LIST_SIZE];
	 Stack[] inactivePools = new Stack[specialCount];
	 /**
	  * Per slice slot, idle pieces ready for reuse.
	  */
	 Stack[] sliceStacks = new Stack[CHILD_LIST_SIZE];
	 /**
	  * Shared result list of both split methods; each split clears it, so a caller must finish
	  * with it before the next split.
	  */
	 List spawned = new ArrayList();
	 boolean  paused = false;
	 boolean  sliced = false;
	 boolean  started = false;
	 boolean flagged = false;
	 private Map modelCache = new HashMap();
	 boolean active = false;
	 int[] lifetimes = {18};
	 final boolean isFinal = false;
	 static int slotCounter = 0;
	 GameEntity[] pendingSlices=null;
	 
	 int maxLevel=4;
	/**
	 * The shapes are static, so each new manager replaces them for all users. The type cursor
	 * and the slice slots restart at 0, and init loads every model again for this manager.
	 */
	public FruitManager(){
		ready = false;
		modelsLoaded = false;
		extraModelsLoaded = false;
		slotCounter = 0;
		paused = false;
	    sliced = false;
	    started = false;
        typeCursor=0;

		 for (int s=0;s<FRUIT_LIST_SIZE;s++)
			 shapes[s] = new Shape();
		 for (int s=0;s<specialCount;s++)
			 specialShapes[s] = new Shape();
		 for (int s=0;s<CHILD_LIST_SIZE;s++)
			 sliceShapes[s] = new Shape();
		 for(int s=0;s<FRUIT_LIST_SIZE;s++)
			 activePools[s] = new Stack();
		 for(int s=0;s<specialCount;s++)
			 inactivePools[s] = new Stack();
		 for(int s=0;s<CHILD_LIST_SIZE;s++)
			 sliceStacks[s] = new Stack();
	}
	
	/**
	 * A piece's type is its slice slot, set by registerSlice, so it goes back to its own slot's
	 * stack.
	 */
	public void recycleSlice(GameEntity fruit) {
		sliceStacks[fruit.type].push(fruit);
	}
		
	/**
	 * Hides the parent and builds its pieces: for each slot group of the parent's type, count
	 * pieces are popped from that slot or copied from the slot template. Three or more pieces
	 * burst radially from the parent at Game2.burstSpeed; one or two move horizontally apart along
	 * the cut angle angleHint. A type with no groups gives an empty list and only hides the
	 * parent.
	 */
	public List splitFruit(GameEntity parent, float angleHint){
		MusicController.playEffect(GameAssets.cutSounds[parent.type]);
		spawned.clear();
		if(groupLists[parent.type]!=null){
			for (Iterator it = groupLists[parent.type].items.iterator(); it.hasNext();){
				SlotRange group = (SlotRange)it.next();
				int slotIdx = group.start;
				for(int j=0;j<group.count;j++){
					GameEntity child = (sliceStacks[slotIdx].isEmpty()) ? sliceTemplates[slotIdx].copy() : (GameEntity)sliceStacks[slotIdx].pop();
					spawned.add(child);
				}
			}
		}
		
		parent.offScreen=true;
		if(spawned.size()>0){
		if(spawned.size()>2){
			// Pieces are spaced evenly around the circle: 4 pieces give ring 90, so roll angles
			// near 90, 180, 270 and 360, each jittered by up to 5 degrees.
			float ring = 360.0f/spawned.size();
			Iterator it = spawned.iterator();
			float cursor = ring;
			while(it.hasNext()){
				GameEntity p=(GameEntity)it.next();
				p.setPosition(parent.getPosition());
				p.setAlpha(1.5f);
				p.rollAngle= MathHelper.random(-5.0f,5.0f) + cursor;
				cursor += ring;
				float sin = (float)Math.sin(Math.toRadians(p.rollAngle));
				float cos = (float)Math.cos(Math.toRadians(p.rollAngle));
				// Velocity points along the roll angle; at 90 degrees it is purely along y at
				// burstSpeed.
				float speedY = sin * Game2.burstSpeed;
				float speedX = cos * Game2.burstSpeed;
				p.velocity.set(speedX, speedY);
				p.registerShape();
				p.opacity=1.0f;
				p.fadeSpeed=0;
				p.scale = parent.scale;
				p.rollSpeed=0;
				p.acceleration.setAll(0.0f);
				p.offScreen=false;
			}
		}else{
			if(spawned.size()>0){
				// The halves take the magnitude of the parent's horizontal speed; the sign comes
				// from which side of 180 the cut angle lies.
				float force = Math.abs(parent.velocity.x);
				((GameEntity)spawned.get(0)).acceleration.set(parent.acceleration);
				((GameEntity)spawned.get(0)).rollAngle=angleHint;
				int direction =1;
				parent.offsetByAngle(angleHint, ((GameEntity)spawned.get(0)).position.set(parent.position));
				// A cut angle above 180 sends the first half towards negative x spinning at +60,
				// otherwise towards positive x spinning at -60, and the second half gets the
				// opposite of both: angleHint 200 and parent x speed 3 give -3 for the first half
				// and +3 for the second.
				if(angleHint>180.0f){
					force = -force;
					direction = 1;
				}
				else{
					direction = -1;
				}
				((GameEntity)spawned.get(0)).velocity.set(force, 0.0f);
				((GameEntity)spawned.get(0)).rollSpeed=direction*60.0f;
				((GameEntity)spawned.get(0)).offScreen=false;
				((GameEntity)spawned.get(0)).scale = parent.scale;
				((GameEntity)spawned.get(0)).registerShape();
				((GameEntity)spawned.get(0)).opacity=1.0f;
				((GameEntity)spawned.get(0)).fadeSpeed=0;
				int opposite = -direction;
				float negForce = -force;
				if(spawned.size()>1){
					((GameEntity)spawned.get(1)).velocity.set(negForce, 0.0f);
					((GameEntity)spawned.get(1)).acceleration.set(parent.acceleration);
					((GameEntity)spawned.get(1)).rollAngle=angleHint+180.0f;
					// The second half uses the cut angle turned by 180 degrees.
					parent.offsetByAngle(((GameEntity)spawned.get(1)).rollAngle, ((GameEntity)spawned.get(1)).position.set(parent.position));
					((GameEntity)spawned.get(1)).rollSpeed=opposite*60.0f;
					((GameEntity)spawned.get(1)).offScreen=false;
						((GameEntity)spawned.get(1)).scale = parent.scale;
					((GameEntity)spawned.get(1)).registerShape();
					((GameEntity)spawned.get(1)).opacity=1.0f;
					((GameEntity)spawned.get(1)).fadeSpeed=0;
					// Strawberry halves are one model and its copy, so the second faces the other
					// way by yaw 180, its spin is flipped to match the first half's, and its roll
					// is the cut angle plus 90 or 270 by quadrant: angleHint 45 gives 135,
					// angleHint 120 gives 390.
					if(parent.type==ID_STRAWBERRY){
						((GameEntity)spawned.get(0)).yawAngle=0.0f;
						((GameEntity)spawned.get(1)).yawAngle=180.0f;
						((GameEntity)spawned.get(1)).rollSpeed=-opposite*60.0f;
						if((angleHint>0.0f&&angleHint<=90.0f) || (
								angleHint>180.0f&&angleHint<=270.0f)){
								((GameEntity)spawned.get(1)).rollAngle=90.0f+angleHint;
							}else{
								((GameEntity)spawned.get(1)).rollAngle=270.0f+angleHint;
							}
					}
					if(parent.type==ID_DEMON){
						// the second demon piece rises towards the target point
						GameEntity demon = ((GameEntity)spawned.get(1));
						// Records the piece's slot index, not the demon's fruit ID.
						lastDemonSlot = demon.type;
						demon.pitchSpeed=0.0f;
						demon.rollSpeed=0.0f;
						demon.yawSpeed=180.0f;
						demon.acceleration.setAll(0.0f);
						// Speed is the distance up to the target over 1.5, so the piece covers it
						// in 1.5 time units: 300 below the target gives 200. At or above the
						// target it rises by half its own height over the same time instead.
						float rise = Game2.target.y-demon.position.y;
						float riseSpeed = rise/1.5f;
						if(riseSpeed<=0.0f){
							riseSpeed = ((demon.getShape().getDimensions().y*0.5f)/1.5f);
						}
						demon.velocity.set(0.0f, riseSpeed);
						demon.pitchAngle=0.0f;
						demon.yawAngle=0.0f;
						demon.rollAngle=0;
						demon.fadeSpeed=(float)-2/3;
					}
				}
			}
		}
	}
	return spawned;
	}
	
	/**
	 * Picks pieces and lays them out as splitFruit does, but scaled by alpha: burst pieces move at
	 * Game2.sliceForce.get()/alpha, so alpha 2 halves their speed, and halves fall under
	 * Game2.gravity.scaled(alpha) rather than the parent's acceleration. It leaves opacity, fade
	 * and scale as the pieces already have them and has no demon case.
	 */
	public List splitFruitAt(GameEntity parent, float angleHint, float alpha){
		MusicController.playEffect(GameAssets.cutSounds[parent.type]);
		spawned.clear();
		if(groupLists[parent.type]!=null){
			for (Iterator it = groupLists[parent.type].items.iterator(); it.hasNext();){
				SlotRange group = (SlotRange)it.next();
				int slotIdx = group.start;
				for(int j=0;j<group.count;j++){
					GameEntity child = (sliceStacks[slotIdx].isEmpty()) ? sliceTemplates[slotIdx].copy() : (GameEntity)sliceStacks[slotIdx].pop();
					spawned.add(child);
				}
			}
		}
		parent.offScreen=true;
		if(spawned.size()>0){
		if(spawned.size()>2){
			float ring = 360.0f/spawned.size();
			float cursor = ring;
			for(int i=0;i<spawned.size();i++){
				GameEntity p=(GameEntity)spawned.get(i);
				// Burst pieces start exactly at the parent's position.
				p.position.set(parent.position);
				p.alpha = alpha;
				p.rollAngle= MathHelper.random(-5.0f,5.0f) + cursor;
				cursor += ring;
				float speed = Game2.sliceForce.get()/alpha;
				float sin = (float)Math.sin(Math.toRadians(p.rollAngle));
				float cos = (float)Math.cos(Math.toRadians(p.rollAngle));
				float speedY = sin * speed;
				float speedX = cos * speed;
				p.velocity.set(speedX, speedY);
				p.rollSpeed=0;
				p.acceleration.setAll(0.0f);
				p.offScreen=false;
				p.registerShape();
			}
		}else{
			if(spawned.size()>0){
				int direction =1;
				float force = Math.abs(parent.velocity.x);
				((GameEntity)spawned.get(0)).acceleration.set(0.0f, Game2.gravity.scaled(alpha));
				((GameEntity)spawned.get(0)).rollAngle=angleHint;
				parent.offsetByAngle(angleHint, ((GameEntity)spawned.get(0)).position.set(parent.position));
				if(angleHint>180.0f){
					force = -force;
					direction = 1;
				}
				else{
					direction = -1;
				}
				((GameEntity)spawned.get(0)).velocity.set(force, 0.0f);
				((GameEntity)spawned.get(0)).rollSpeed=direction*60.0f;
				((GameEntity)spawned.get(0)).offScreen=false;
				((GameEntity)spawned.get(0)).registerShape();
				int opposite = -direction;
				float negForce = -force;
				if(spawned.size()>1){
					((GameEntity)spawned.get(1)).velocity.set(negForce, 0.0f);
					((GameEntity)spawned.get(1)).acceleration.set(0.0f, ((GameEntity)spawned.get(0)).acceleration.y);
					((GameEntity)spawned.get(1)).rollAngle=angleHint+180.0f;
					parent.offsetByAngle(((GameEntity)spawned.get(1)).rollAngle, ((GameEntity)spawned.get(1)).position.set(parent.position));
					((GameEntity)spawned.get(1)).rollSpeed=opposite*60.0f;
					((GameEntity)spawned.get(1)).offScreen=false;
					((GameEntity)spawned.get(1)).registerShape();
					if(parent.type==ID_STRAWBERRY){
						((GameEntity)spawned.get(0)).yawAngle=0.0f;
						((GameEntity)spawned.get(1)).yawAngle=180.0f;
						((GameEntity)spawned.get(1)).rollSpeed=-opposite*60.0f;
						if((angleHint>0.0f&&angleHint<=90.0f) || (
								angleHint>180.0f&&angleHint<=270.0f)){
								((GameEntity)spawned.get(1)).rollAngle=90.0f+angleHint;
							}else{
								((GameEntity)spawned.get(1)).rollAngle=270.0f+angleHint;
							}
					}
				}
			}
		}
	}
	return spawned;
	
	}
	/**
	 * Loads the diamond, snowflake, demon, bomb and sword, then derives the harmless snowflake; it
	 * needs modelLoader, which init creates before calling it.
	 */
	public void loadSpecialModels(){
		// The flag is static and each new manager clears it, so these models load once per
		// manager.
		if(modelsLoaded==false){
		String diamondPath = "model/diamond_regular_no_texture_back_view_at_best_status" + modelSuffix;
		Model diamondModel = modelLoader.loadModel(Game.files.resolve(diamondPath), true);
		modelCache.put(diamondPath, diamondModel);
		// The diamond, bomb and sword get no slice groups, so splitting one yields no pieces.
		PowerItem diamond = new PowerItem(diamondModel);
		diamond.setRollSpeed(180.0f);
		diamond.pitchAngle=0.0f;
		diamond.setKind(2);
		registerFruit(diamond,ID_DIAMOND);
		colorIds[ID_DIAMOND]=-1;
		juiceColors[ID_DIAMOND]=Mode.DIAMOND;
	    // The snowflake breaks into 8 copies of one piece model drawn from a single slot, which
	    // the split methods send out as a radial burst.
	    loadHalfPair("model/snowflake_x" + modelSuffix, "model/snow_piece_x" + modelSuffix, 8, 3, ID_SNOWFLAKE);
		colorIds[ID_SNOWFLAKE]=ColorPalette.ID_WHITE;
		juiceColors[ID_SNOWFLAKE]=Mode.WHITE;
		splashColors[ID_SNOWFLAKE]=Mode.LIGHT;
		loadWholeFruit("model/demon" + modelSuffix, "model/demon_head" + modelSuffix, 
				"model/demon_body" + modelSuffix, 9, ID_DEMON);
		colorIds[ID_DEMON]=ColorPalette.ID_BLUE;
		juiceColors[ID_DEMON]=Mode.RED;
		splashColors[ID_DEMON]=Mode.RED;
		fruitTemplates[ID_DEMON].setPitchSpeed(0.0f);
		fruitTemplates[ID_DEMON].setRollSpeed(180.0f);
		String bombPath = "model/bomb_x" + modelSuffix;
		Model baseBomb = modelLoader.loadModel(Game.files.resolve(bombPath), true);
		modelCache.put(bombPath, baseBomb);
		OrbitingSprite baseBombSprite = new OrbitingSprite(baseBomb);
		baseBombSprite.setKind(6);
		registerFruit(baseBombSprite,ID_BOMB);
		colorIds[ID_BOMB]=ColorPalette.ID_BLACK;
		juiceColors[ID_BOMB]=Mode.BOMB;
	    String swordPath = "model/sword" + modelSuffix;
		Model sword = modelLoader.loadModel(Game.files.resolve(swordPath), true);
		modelCache.put(swordPath, sword);
		SwordCutSprite swordObj = new SwordCutSprite(sword);
		swordObj.setRollSpeed(450.0f);
		swordObj.setKind(8);
		registerFruit(swordObj,ID_SWORD);
		colorIds[ID_SWORD]=ColorPalette.ID_WHITE;
		juiceColors[ID_SWORD]=Mode.WHITE;
		// The harmless snowflake copies the snowflake template, so the snowflake must be
		// registered first; it gets kind 0, its own ID and shape, but no slice groups.
		GameEntity softFlake = fruitTemplates[ID_SNOWFLAKE].copy();
		softFlake.setKind(0);
		softFlake.setType(ID_SNOWFLAKE_HARMLESS);
		registerFruit(softFlake,ID_SNOWFLAKE_HARMLESS);
		colorIds[ID_SNOWFLAKE_HARMLESS]=ColorPalette.ID_WHITE;
		juiceColors[ID_SNOWFLAKE_HARMLESS]=Mode.WHITE;
		splashColors[ID_SNOWFLAKE_HARMLESS]=Mode.LIGHT;
		modelsLoaded=true;
		}
	}
	
	/**
	 * Loads pineapple, mango, leaf and lemon, once per manager like the special models.
	 */
	public void loadExtraModels(){
		if(extraModelsLoaded==false){
			loadWholeFruit("model/pineapple" + modelSuffix, "model/pineapple_yellow_top" + modelSuffix, 
					"model/pineapple_yellow_bottom" + modelSuffix, 0, ID_PINEAPPLE);
			colorIds[ID_PINEAPPLE]=ColorPalette.ID_YELLOW;
			juiceColors[ID_PINEAPPLE]=Mode.YELLOW;
			 splashColors[ID_PINEAPPLE]=Mode.YELLOW;
			loadWholeFruit("model/mango" + modelSuffix, "model/half_mango_bottom" + modelSuffix, 
					"model/half_mango_top" + modelSuffix, 0, ID_MANGO);
			colorIds[ID_MANGO]=ColorPalette.ID_ORANGE;
			juiceColors[ID_MANGO]=Mode.YELLOW;
			 splashColors[ID_MANGO]=Mode.YELLOW;
			// The leaf breaks into 8 pieces from one slot, and those pieces get kind 1.
			loadHalfPair("model/thickleaves" + modelSuffix, "model/single_thick_leaf" + modelSuffix,
					8, 0, ID_LEAF);
			colorIds[ID_LEAF]=ColorPalette.ID_GREEN;
			juiceColors[ID_LEAF]=Mode.GREEN;
			splashColors[ID_LEAF]=Mode.GREEN;
			// The lemon has one half model, registered with count 2, so a split gives two copies
			// of it.
			loadWholeFruit("model/lemon" + modelSuffix, "model/half_lemon_bottom" + modelSuffix, null, 0, ID_LEMON);
			colorIds[ID_LEMON]=ColorPalette.ID_YELLOW;
			juiceColors[ID_LEMON]=Mode.YELLOW;
			 splashColors[ID_LEMON]=Mode.YELLOW;
           extraModelsLoaded=true;
		}
	}
	/**
	 * Load order fixes the slice slot numbers: on a new manager pineapple takes slots 0 and 1,
	 * mango 2 and 3, leaf 4, lemon 5, strawberry 6 and 7, and so on through the snowflake at 20
	 * and the demon at 21 and 22. The loader must exist before the first load and is released only
	 * after the last one.
	 */
	public void init(){
	System.currentTimeMillis();
	 started = true;
	 modelLoader = new ModelLoader();
	 modelSuffix = ( ".modelX");
	 loadExtraModels();
	 // Strawberry pieces are one half model loaded once and copied, the copy yawed 180.
	 loadSlicePair("model/single_texture_strawberry" + modelSuffix, "model/half_single_strawberry_top" +
				 modelSuffix, 180.0f,ID_STRAWBERRY, 0);
	 colorIds[ID_STRAWBERRY]=ColorPalette.ID_RED;
	 juiceColors[ID_STRAWBERRY]=Mode.RED;
	 splashColors[ID_STRAWBERRY]=Mode.RED;
	 loadWholeFruit("model/watermelon_128" + modelSuffix, "model/half_watermelon_128" + modelSuffix,
			 null, 0, ID_WATERMELON);
	 colorIds[ID_WATERMELON]=ColorPalette.ID_GREEN;
	 juiceColors[ID_WATERMELON]=Mode.GREEN;
	splashColors[ID_WATERMELON]=Mode.RED;
	loadWholeFruit("model/new_banana" + modelSuffix, "model/half_banana_top" + modelSuffix, 
			"model/half_banana_bottom" + modelSuffix, 0, ID_BANANA);
	colorIds[ID_BANANA]=ColorPalette.ID_YELLOW;
	 juiceColors[ID_BANANA]=Mode.YELLOW;
	splashColors[ID_BANANA]=Mode.YELLOW;
	loadWholeFruit("model/pear" + modelSuffix, "model/half_pear_bottom" + modelSuffix, 
			"model/half_pear_top"+modelSuffix, 0, ID_PEAR);
	colorIds[ID_PEAR]=ColorPalette.ID_GREEN;
	juiceColors[ID_PEAR]=Mode.WHITE;
	splashColors[ID_PEAR]=Mode.DARK;
	loadWholeFruit("model/coconut" + modelSuffix, "model/half_coconut_single_tex" + modelSuffix, 
			null, 0, ID_COCONUT);
	colorIds[ID_COCONUT]=ColorPalette.ID_LIGHT_GRAY;
	 juiceColors[ID_COCONUT]=Mode.WHITE;
	splashColors[ID_COCONUT]=Mode.DARK;
	loadWholeFruit("model/apple_tex_paint" + modelSuffix, "model/half_apple_bottom" + modelSuffix, 
			"model/half_apple_top" + modelSuffix, 0, ID_RED_APPLE);
	colorIds[ID_RED_APPLE]=ColorPalette.ID_RED;
	 juiceColors[ID_RED_APPLE]=Mode.WHITE;
	 splashColors[ID_RED_APPLE]=Mode.LIGHT;
	loadWholeFruit("model/apple_tex_paint_green" + modelSuffix, "model/half_apple_green_bottom" + modelSuffix, 
			 "model/half_apple_green_top" + modelSuffix, 0, ID_GREEN_APPLE);
	colorIds[ID_GREEN_APPLE]=ColorPalette.ID_GREEN;
	 juiceColors[ID_GREEN_APPLE]=Mode.WHITE;
	 splashColors[ID_GREEN_APPLE]=Mode.LIGHT;
	 loadWholeFruit("model/kiwi" + modelSuffix, 
			 "model/half_kiwi" + modelSuffix, 
			 null, 0, ID_KIWI);
	 colorIds[ID_KIWI]=ColorPalette.ID_GREEN;
	 juiceColors[ID_KIWI]=Mode.GREEN;
	 splashColors[ID_KIWI]=Mode.GREEN;
	 loadWholeFruit("model/orange" + modelSuffix, 
			 "model/half_orange" + modelSuffix, 
			 null, 0, ID_ORANGE);
	 colorIds[ID_ORANGE]=ColorPalette.ID_ORANGE;
	 juiceColors[ID_ORANGE]=Mode.YELLOW;
	 splashColors[ID_ORANGE]=Mode.YELLOW;
	loadSpecialModels();
	 // Each pool starts holding its own template, so the first take of a type returns the template
	 // itself and later takes from an empty pool copy it.
	 for (int i=0;i<FRUIT_LIST_SIZE;i++){
		 if(fruitTemplates[i]!=null)
		activePools[i].push(fruitTemplates[i]);
	 }
	 if(specialCount>0){
	 for (int i=0;i<specialCount;i++){
		 if(bombTemplates[i]!=null)
		inactivePools[i].push(bombTemplates[i]);
	 }
	 }
	buildProbabilities();
	 // ready turns true only once templates, pools and weights are all in place.
	 ready =true;
	 modelLoader.release();
	  GameSurface.onModelsReady();
	 }
	
	 /**
	  * The type must be set before storing. Kind 4 goes to the bomb-template side with
	  * specialShapes; every other kind becomes a spawnable template in fruitTemplates.
	  */
	 protected void registerFruit(GameEntity fruit,int idx){
			fruit.setType(idx);
			if(fruit.getKind()==4)
			{
				bombTemplates[idx]=fruit;
				// bombTemplates and specialShapes hold specialCount (1) entries, so only index 0
				// fits on this side.
				fruit.setShape(specialShapes[idx]);
			}
			else{
				fruitTemplates[idx]=fruit;
				fruit.setShape(shapes[idx]);
			}
		}
	 
	 
	 /**
	  * The listener goes on the bomb template, which loadSpecialModels creates as an
	  * OrbitingSprite; a null listener or a missing template is ignored.
	  */
	 public void setBombListener(BombListener listener) {
		 if(listener!=null){
			 OrbitingSprite part = (OrbitingSprite)fruitTemplates[ID_BOMB];
			 if(part!=null){
			 part.setAnimator(listener);
			 }
		 }
	 }
	 
	 /**
	  * Sets power 40 on the diamond template; does nothing before the diamond has loaded.
	  */
	 public void tickDiamond(){
		 PowerItem part = (PowerItem)fruitTemplates[ID_DIAMOND];
		 if(part!=null)
		 part.setPower(40);
	 }
	 
	 
	 /**
	  * slotCounter is static and each new manager restarts it at 0. A slice's type is its slot
	  * index, not a fruit ID; recycleSlice relies on this. There are at most CHILD_LIST_SIZE (100)
	  * slots.
	  */
	 protected void registerSlice(GameEntity fruit,int num,int idx){
		 fruit.setType(slotCounter);
			 fruit.setShape(sliceShapes[slotCounter]);
			 sliceTemplates[slotCounter] = fruit;
			 // The template itself is the slot's first idle piece, so the first split uses it
			 // before any copy is made.
			 sliceStacks[slotCounter].add(fruit);
			 SlotRange group = new SlotRange();
			 group.start = slotCounter;
			 // A split draws num pieces from this one slot: the leaf and snowflake use 8, a single
			 // half shared by both sides uses 2.
			 group.count =num;
			 if(groupLists[idx]==null)
				 groupLists[idx] = new ItemList();
			 groupLists[idx].add(group);
			 slotCounter++;
		}
	 
	 
	 
	 /**
	  * Registers the half model and a copy yawed by ang as two slots of one piece each, then the
	  * whole fruit with the given kind; a null childPath registers only the whole fruit. Here idx
	  * comes before kind, unlike loadHalfPair.
	  */
	 protected void loadSlicePair(String wholePath,String childPath,float ang,int idx,int kind){
			GameEntity part = loadModel(wholePath);
			if(childPath!=null)
			{
				GameEntity child = loadModel(childPath);
				child.yawAngle=0.0f;
				registerSlice(child,1,idx);
				GameEntity secondChild = child.copy();
				secondChild.yawAngle=ang;
				registerSlice(secondChild,1,idx);
			}
			part.setPitchSpeed(200.0f);
			part.setKind(kind);
			registerFruit(part,idx);
		}
	 	
	 /**
	  * One piece model fills a single slot that splits into count copies; here kind comes before
	  * idx.
	  */
	 protected void loadHalfPair(String wholePath,String childPath,int count,int kind,int idx){
			GameEntity part = loadModel(wholePath);
			if(childPath!=null)
			{
				GameEntity child = loadModel(childPath);
				child.yawAngle=0.0f;
				if(idx==ID_LEAF)
					child.setKind(1);
				registerSlice(child,count, idx);
			}
			part.setKind(kind);
			 part.setPitchSpeed(200.0f);
			registerFruit(part, idx);
		}
	 /**
	  * Two different half models take two slots of one piece each; a single model, or two equal
	  * paths, takes one slot of two pieces. Returns the registered whole template.
	  */
	 protected GameEntity loadWholeFruit(String wholePath,String childPathA,String childPathB,int kind,int idx){
			GameEntity part = loadModel(wholePath);
			if(childPathA!=null)
			{
				GameEntity childA = loadModel(childPathA);
				childA.yawAngle=0.0f;
				if(childPathB!=null && !childPathA.equals(childPathB)){
				GameEntity childB = loadModel(childPathB);
				childB.setShape(new Shape());
				childB.yawAngle=0.0f;
				registerSlice(childA,1,idx);
				registerSlice(childB,1,idx);
				}
				else
					registerSlice(childA,2,idx);
			}
			part.setPitchSpeed(200.0f);
			part.setKind(kind);
			registerFruit(part,idx);
			return part;
		}
	 
	 
	 
	 /**
	  * Needs modelLoader, which only init creates; every call loads the file again.
	  */
	 protected GameEntity loadModel(String path){
		 Model base = modelLoader.loadModel(Game.files.resolve(path), true);
			return new GameEntity(base);
		}
	 
	 /**
	  * Adds the weights in order to a running total and returns the first type whose total reaches
	  * the random pick and that has a template; with row 1 weights of 0.06 and a pick of 0.1, type
	  * 0 reaches 0.06 and type 1 reaches 0.12, so type 1 comes back if loaded. If no type
	  * qualifies it returns 0.
	  */
	 protected int pickWeightedIndex(float[] chances){
		 float pick = MathHelper.random();
			float total=0.0f;
			for(int i=0;i<FRUIT_LIST_SIZE;i++){
				total+=chances[i];
				if(pick<=total&&fruitTemplates[i]!=null)
					return i;
			}
			return 0;
		}

	 /**
	  * Fills rows 0 to 2 of a 4-by-19 table; row 3 keeps Java's default zeros. Row 0 gives every
	  * type 1/19. Row 1 gives bomb, snowflake and sword 1/30 each, the diamond 0, and splits the
	  * remaining 0.9 over the other 15 types at 0.06 each. Row 2 gives bomb, snowflake and sword 0
	  * and splits 1.0 over the other 16 types, diamond included, at 0.0625 each.
	  */
	 protected void buildProbabilities(){
			int[] sizes = {4,FRUIT_LIST_SIZE};
			probabilities = (float[][])Array.newInstance(float.class,sizes);
			for(int i=0;i<FRUIT_LIST_SIZE;i++)
				probabilities[0][i] = 1.0f/FRUIT_LIST_SIZE;
			probabilities[1][ID_DIAMOND]=0.0f;
			probabilities[1][ID_BOMB]=0.033333335f;
			probabilities[1][ID_SNOWFLAKE]=0.033333335f;
			probabilities[1][ID_SWORD]=0.033333335f;
			float remainder = 1.0f - probabilities[1][ID_BOMB] - probabilities[1][ID_SNOWFLAKE] -
					probabilities[1][ID_SWORD];
			remainder/=15.0f;
			for(int i=0;i<FRUIT_LIST_SIZE;i++){
				if(i!=ID_DIAMOND&&i!=ID_BOMB&&i!=ID_SNOWFLAKE&&i!=ID_SWORD){
				probabilities[1][i]=remainder;
				}
			}
			probabilities[2][ID_BOMB]=0.0f;
			probabilities[2][ID_SNOWFLAKE]=0.0f;
			probabilities[2][ID_SWORD]=0.0f;
			remainder = 1.0f - (probabilities[2][ID_BOMB]+
					probabilities[2][ID_SNOWFLAKE]);
			probabilities[2][ID_SNOWFLAKE]=0.0f;
			remainder/=16.0f;
			for(int i=0;i<FRUIT_LIST_SIZE;i++){
				if(i!=ID_BOMB&&i!=ID_SNOWFLAKE&&i!=ID_SWORD){
				probabilities[2][i]=remainder;
				}
			}
		}
	 
	 /**
	  * A launch is a bomb when MathHelper.random() is at most 1/19, otherwise the next type in the
	  * cycle. Only non-null entities count toward num, and each gets a countdown one span after
	  * the last: window 1000 and num 4 give 0, 250, 500 and 750.
	  */
	 public void spawnRandom(GameScreen2 scr,int num){
		 float start=0.0f;
		 int count = 0;
		 float span = timeWindow/(float)num;
		 while(count<num){
			GameEntity child = null;
			if(MathHelper.random()<=1.0f/19.0f){
			child = takeFruit(ID_BOMB);
			}else{
			child=takeFruitCycle();
			}
			if(child!=null){
				child.setCountdown(start);
				start+=span;
				scr.queueLaunch(child);
				count++;
			}
		}
	}
	
	/**
	 * Launches num entities of the level type with staggered countdowns; clearing paused lets
	 * release pool them again later.
	 */
	public void spawnOfType(GameScreen2 scr,int num){
		float start=0.0f;
		int count = 0;
		float span = timeWindow/(float)num;
		while(count<num){
			GameEntity child = takeFruit(level);
			if(child!=null){
			child.setCountdown(start);
			child.paused=false;
			start+=span;
			scr.queueLaunch(child);
			count++;
			}
		}
	}
	/**
	 * Launches num entities chosen by the row's weights, picking again whenever takeFruit returns
	 * null.
	 */
	public void spawnByRow(GameScreen2 screen, int num,int row){
		float cursor=0.0f;
		 int i=0;
		float step = timeWindow/(float)num;
		while(i<num){
			int pick = pickWeightedIndex(probabilities[row]);
			GameEntity child = takeFruit(pick);
			if(child!=null){
				child.setCountdown(cursor);
				child.paused=false;
				cursor+=step;
				screen.queueLaunch(child);
				i++;
			}	
		}
	}
	
	 /**
	  * The row sets window and count: row 0 launches 3 by cycle with bombs mixed in, row 1
	  * launches 8 by weight, row 2 makes 12 weighted picks once each, row 3 launches 20 of the
	  * level type. row must be 0 to 3.
	  */
	 public void spawnWave(GameScreen2 screen, int row) {
			int count;
			timeWindow = GameConfig.comboWindowMs[row];
			count= SPAWN_COUNTS[row];
			if(row==2){
				// a single pass: slots whose fruit could not be taken stay empty
				float cursor=0.0f;
				float step = timeWindow/(float)count;
				for(int i=0;i<count;i++){
					GameEntity child = takeFruit(pickWeightedIndex(probabilities[row]));
					if(child!=null){
						child.setCountdown(cursor);
						child.paused=false;
						cursor+=step;
						screen.queueLaunch(child);
					}
				}
			}
			else if(row==3){
				// On the snowflake level, row 3 uses a random count from MathHelper.rand(3, 6)
				// instead of 20.
				count=(level==ID_SNOWFLAKE)?MathHelper.rand(3, 6):count;
						spawnOfType(screen, count);
			}
			else if(row==0){
					spawnRandom(screen, count);
			}else
				spawnByRow(screen, count, row);

		}
	 public void setLevel(int which){
		level=which;
	 }
	 public void setRowSize(int slot){
		// Integer half of the row's count: row 1 gives 4, row 0 gives 1.
		rowHalfSize = SPAWN_COUNTS[slot]/2;
	}
	 public void clearLevel(int slot){
	 }

	/**
	 * The screen point the rising piece of a split of this type heads for: the demon's second
	 * piece rises to Game2.target. The same point is returned on every call.
	 */
	public Vec2 positionOf(int type){
		risePoint.set(Game2.target);
		Game2.toScreen(risePoint);
		return risePoint;
	}

	/**
	 * paused marks an entity as pooled, so a second release of the same entity is ignored and it
	 * never sits in the pool twice; the pool is chosen by fruit ID.
	 */
	public void release(GameEntity fruit) {
		if(!fruit.paused){
		fruit.paused=true;
		activePools[fruit.getType()].push(fruit);
		}
	}

	/**
	 * Pops an idle entity of that type or copies its template, then resets it; returns null when
	 * the pool is empty and no template exists. idx must be 0 to 18.
	 */
	public GameEntity takeFruit(int idx) {
		GameEntity fruit=null;
		if(activePools[idx]!=null){
		if(activePools[idx].isEmpty()){ 
			if(fruitTemplates[idx]!=null)
			 fruit = fruitTemplates[idx].copy();
		}
		else 
			fruit=(GameEntity)activePools[idx].pop();
		if(fruit!=null)fruit.reset();
		}
		return fruit;
	}
	
	/**
	 * An out-of-range idx gives null, and null entries in the pool are popped past before falling
	 * back to a template copy.
	 */
	public GameEntity takeFruitInRange(int idx){
		GameEntity fruit=null;
		if(idx>=0&&idx<FRUIT_LIST_SIZE){
			if(activePools[idx]!=null){
				if(!activePools[idx].isEmpty()){
					do{
				fruit=(GameEntity)activePools[idx].pop();
					}while(fruit==null && !activePools[idx].isEmpty());
					if(fruit==null && fruitTemplates[idx]!=null)
						fruit= fruitTemplates[idx].copy();
				}else{
					if(fruitTemplates[idx]!=null)
						fruit= fruitTemplates[idx].copy();
				}
				if(fruit!=null){
				fruit.reset();
				}
			}
		}
		return fruit;
	}

	/**
	 * The cursor advances once before the loop and again at the start of each try, so from cursor
	 * 0 the first type tried is 2. It tries at most 13 types among 0 to 12 and returns null if
	 * none has an entity or template.
	 */
	public GameEntity takeFruitCycle() {
		GameEntity fruit=null;
		typeCursor=(typeCursor+1)%NUM_COMMON_FRUITS;
		if(activePools[typeCursor]!=null){
			int count=0;
			while(fruit==null && count<NUM_COMMON_FRUITS){
			 typeCursor=(typeCursor+1)%NUM_COMMON_FRUITS;
			 count++;
			if(activePools[typeCursor].isEmpty()){
				if(fruitTemplates[typeCursor]!=null)
				 fruit = fruitTemplates[typeCursor].copy();
			}
			else 
				fruit=(GameEntity)activePools[typeCursor].pop();
			}
		if(fruit!=null)fruit.reset();
		}
		return fruit;
	}

	/**
	 * Takes the common type after the cursor, stepping past the level type once; it makes a single
	 * try, so it can return null.
	 */
	public GameEntity takeFruitSkipping() {
		GameEntity fruit=null;
		typeCursor=(typeCursor+1)%NUM_COMMON_FRUITS;
		if(typeCursor==level)
			typeCursor=(typeCursor+1)%NUM_COMMON_FRUITS;
		if(activePools[typeCursor]!=null){
		if(activePools[typeCursor].isEmpty()){ 
			if(fruitTemplates[typeCursor]!=null)
			 fruit = fruitTemplates[typeCursor].copy();
		}
		else 
			fruit=(GameEntity)activePools[typeCursor].pop();
		if(fruit!=null)fruit.reset();
		}
		return fruit;
	}

	/**
	 * Works like release but pushes into the stash table, which has specialCount (1) stacks, so
	 * only entities of type 0 fit.
	 */
	public void releaseToStash(GameEntity fruit) {
		if(!fruit.paused){
			fruit.paused=true;
			inactivePools[fruit.getType()].push(fruit);
			}
	}
	
	

}
