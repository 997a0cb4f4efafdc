/*
 * Static layout and colour definitions: box size, column and row world coordinates, a world
 * origin, colour and state tables, textures, and enums for box shapes and board skins. Most fields
 * are static and shared, but Actiu belongs to each instance. The nested enum maps colour and table
 * entries to multiples of 255.
 */
package com.a4d.utils;

import com.badlogic.gdx.graphics.Texture;

public class CopyOfConstants {
	


	public static final float BoxSize = 4.0f;
	public static final float Bs = BoxSize/2f;
	/**
	 * Columns Col0 to Col9 rise by 4 from -15 to 21, so Coln = -15 + 4n; Col10 is -19, one step
	 * below Col0.
	 */
	public static final float Col0 = -15;
	public static final float Col1 = -11;
	public static final float Col2 = -7;
	public static final float Col3 = -3;
	public static final float Col4 = 1;
	public static final float Col5 = 5;
	public static final float Col6 = 9;
	public static final float Col7 = 13;
	public static final float Col8 = 17;
	public static final float Col9 = 21;
	public static final float Col10 = -19;
	/**
	 * Row1 to Row10 follow Rown = 4n - 2, giving Row10 = 38, while Row0 is 42, one step above
	 * Row10.
	 */
	public static final float Row0 = 42;
	public static final float Row1 = 2;
	public static final float Row2 = 6;
	public static final float Row3 = 10;
	public static final float Row4 = 14;
	public static final float Row5 = 18;
	public static final float Row6 = 22;
	public static final float Row7 = 26;
	public static final float Row8 = 30;
	public static final float Row9 = 34;
	public static final float Row10 = 38;
	public static final float PosWorldX = 38;
	public static final float PosWorldY = -15;
	/**
	 * This field is per instance, while every other field in this class is static.
	 */
	public boolean[] Actiu;
	public static boolean[][] TVisible;




	public static int[][] Colors;
	public static int[][] Estats;
	public static Texture texturec;
	public static Texture texture;
	public static Texture textureColors;
    public static Texture textureTitols;

	public static enum pocicioColors {desactivat ,color1, color2,color3,color4,color5,color6,color7,color8   , T1,T2,T3,T4,T5,T6,T7,T8,T9,T10;
	
	    /**
	     * The value is 255 times a step index shared by colorN and T(N+1). For example, color5 and
	     * T6 give 1275, and T10 gives 2295.
	     */
	    public static int getColorValue(pocicioColors hl) {
	        switch (hl) {
	            case desactivat:
	            case T1:     return 0;
	            case color1: 
	            case T2 :    return  255;
	            case color2:
	            case T3 :    return 255 * 2;
	            case color3:   
	            case T4 :    return 255 * 3; 
	            case color4:
	            case T5 :    return 255 * 4;
	            case color5:
	            case T6 :    return 255 * 5;
	            case color6:
	            case T7 :    return 255 * 6; 
	            case color7: 
	            case T8 :    return 255 * 7;
	            case color8:
	            case T9 :    return 255 * 8;
	            case T10:    return 255 * 9;
	            default:
	              return 255;
	        }
	    }
		};
		
		
	public static enum BoxType {b1x1,b1x2,b1x3,b1x4,b1x5,b1x6,b1x7,b1x8,b1x9,b1x10};
	public static enum SkinTaula {Superior,Inferior,Tota};		

}
