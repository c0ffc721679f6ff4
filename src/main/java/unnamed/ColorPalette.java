/*
 * A table of colours indexed by the ID_ constants. colors stays null until initColors runs, so it
 * must be called before any lookup.
 */
package unnamed;

public class ColorPalette {

        // colors and their names
        public static final int ID_RED    = 0;
        public static final int ID_GREEN  = 1;
        public static final int ID_BLUE   = 2;
        public static final int ID_ORANGE = 3;
        public static final int ID_YELLOW = 4;
        public static final int ID_LIGHT_RED  = 5;
        public static final int ID_COCONUT = 6;
        public static final int ID_WHITE = 7;
        public static final int ID_BLACK = 8;
        public static final int ID_LIGHT_GRAY  = 9;
        /**
         * Count of colour ids, used to size the array. A new id must be below it.
         */
        public static final int ID_NUM    = 10;
        
         public static Mode[] colors;

         /**
          * Background alpha levels. GameSettings.applyDayTheme replaces the initial
          * dayBackgroundAlpha with ALPHA_DAY.
          */
         public static final float ALPHA_DAY = 0.26f;
         public static final float ALPHA_NIGHT = 0.18f;

         public static float dayBackgroundAlpha = 0.2157f;
        
    
    
     public static void initColors() {
        colors = new Mode[ID_NUM];
        colors[ID_RED]= new Mode(1.0f, 0.0f, 0.0f, 1.0f);
        // Components are floats in 0..1, so 238/255f gives a green channel of about 0.933.
        colors[ID_GREEN]= new Mode(0, 238/255f, 0, 1);
        colors[ID_BLUE]=  new Mode(0, 0, 1, 1);
        colors[ID_YELLOW]= new Mode(1, 1, 0, 1);
        colors[ID_ORANGE]= new Mode(1, 0.4f, 0, 1);
        colors[ID_LIGHT_RED]= new Mode(212f/255, 0, 0, 1);
        colors[ID_COCONUT]= new Mode( 0.6f, 0.2f, 0.2f, 1);
        colors[ID_WHITE] = Mode.WHITE;
        colors[ID_BLACK] = Mode.BLACK;
        colors[ID_LIGHT_GRAY] = Mode.LIGHT_GRAY;
     }
}
