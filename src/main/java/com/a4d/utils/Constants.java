/*
 * Shared static configuration for the game: sound volumes, debug flags, grid geometry, enums for
 * board and match state, and asset paths. It also holds mutable global state (colour and state
 * tables, textures, the frame-timing helper) that other classes read and write directly. The
 * non-final fields start as null or zero, so they must be assigned before anything reads them.
 */
package com.a4d.utils;

import com.badlogic.gdx.graphics.Texture;

public class Constants {


	public static final float VolumSo				= 0.30f;
	public static final float VolumSoBaix			= 0.20f;

	public static final boolean debug 				= false;
	public static final boolean debugTable 		= false;

	/**
	 * Ten box shapes, from b1x1 to b1x10.
	 */
	public enum BoxType {b1x1,b1x2,b1x3,b1x4,b1x5,b1x6,b1x7,b1x8,b1x9,b1x10};
	public static final float BoxSize 			= 4.0f;
	/**
	 * Half the box size, which is 2 world units.
	 */
	public static final float Bs 					= BoxSize/2f;
	/**
	 * Column positions step down by BoxSize, so Coln = 21 - 4n; for example Col5 = 21 - 20 = 1 and
	 * Col10 = -19.
	 */
	public static final float Col0 				= 21;
	public static final float Col1 				= 17;
	public static final float Col2 				= 13;
	public static final float Col3 				=  9;
	public static final float Col4 				=  5;
	public static final float Col5 				=  1;
	public static final float Col6 				= -3;
	public static final float Col7 				= -7;
	public static final float Col8 				=-11;
	public static final float Col9 				=-15;
	public static final float Col10 				=-19;
	/**
	 * Row positions also step down by 4, so Rown = 42 - 4n, ending at Row10 = 2.
	 */
	public static final float Row0 				= 42;
	public static final float Row1 				= 38;
	public static final float Row2 				= 34;
	public static final float Row3 				= 30;
	public static final float Row4 				= 26;
	public static final float Row5 				= 22;
	public static final float Row6 				= 18;
	public static final float Row7 				= 14;
	public static final float Row8 				= 10;
	public static final float Row9 				= 6;
	public static final float Row10 				= 2;
	public static final float PosWorldX 			= 38;
	public static final float PosWorldY 			= -15;




	public static enum SkinTaula {Superior,Inferior,Tota};

	public static enum EstatPartida {preguntant,posantResultat,resposta, Acabada};

	public static enum pocicioColors {desactivat ,color1, color2,color3,color4,color5,color6,color7,color8   , T1,T2,T3,T4,T5,T6,T7,T8,T9,T10;

        /**
         * Maps each entry to a multiple of 255 by its position: colorN and T(N+1) share the value
         * 255*N. For example, color3 and T4 both return 765, desactivat and T1 return 0, and T10
         * alone reaches 255*9 = 2295.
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

    public static enum EstatKryoSrv {Iniciant,Connectat,Desconnectat, NoTrobat};



	public final static int RateValue				= 13;
	/**
	 * Not final and starts at 0; ControlFPS.ajustaTemps accepts only 1 to 5 and exits the app on
	 * any other value, so this must be set first.
	 */
	public static int delayBase;

	public static final String background = "data/background.png";
	public static final String background2 = "data/background.png";

	public static final String soundBoto 			= "data/so/button_Click.mp3";
	public static final String touch_conf 		= "data/so/touch_conf.mp3";
	public static final String JocFinalitzat 		= "data/so/JocFinalitzat.mp3";
	public static final String JocFinalitzatVoice = "data/so/TaulaFinalitzada";
	public static final String TaulaFinalitzada 	= "data/so/TaulaFinalitzada.mp3";
	public static final String Taula_ok 			= "data/so/aconseguides/Taula";
	public static final String Taula_preguntes 	= "data/so/preguntes/pregunta";
	public static final String Answer_ok			= "data/so/answer_ok";
	public static final String Answer_error 		= "data/so/Answer_error.mp3";



	/**
	 * These tables and textures are shared mutable globals left unset here; every reader depends
	 * on some code having filled them in.
	 */
	public static int[][] Colors;
	public static int[][] Estats;
	public static boolean[] Actiu;
	public static boolean[][] TVisible;
	public static Texture texturec;
	public static Texture texture;
	public static Texture textureColors;
    public static Texture textureTitols;
    public static Texture textureRespostesFons;
    public static Texture textureRespostes;
	public static Texture textureElements;

	/**
	 * One timing helper is created when this class loads and shared by every caller.
	 */
	public static ControlFPS controlFPS = new ControlFPS();

}
