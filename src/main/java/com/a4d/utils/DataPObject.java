/*
 * Saves the game's settings and statistics in two places. Flags, a stats type and two day stamps
 * go in the "DataPObject" Preferences. The arrays go to external files under ".a4d-model/" as JSON
 * text encoded in Base64. Each retrieve method reads, decodes and parses its file. On reset, a
 * missing file or a parse failure it falls back to a zeroed or all-true array, which is written
 * back except on retrieveActiu's reset path. The daily arrays compare a stored stamp with today's
 * yyyy-MM-dd date and start from zero on a new day.
 */
package com.a4d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataPObject{
    /**
     * Static and reassigned by every constructor call; retrieveEstats reads it, so an instance
     * must have been created first.
     */
    static Preferences prefs;
    static final String extencio =".json";
    static final String PROFILE_DATA_CONST =".a4d-model/Const";
    public static final String PROFILE_Estats = "Estats";
    public final String PROFILE_VictoriesDiaries = "VictoriesDiaries";
    public final String PROFILE_VictoriesTotals = "VictoriesTotals";
    private static final String PROFILE_DATA_FILE = ".a4d-model/Actiu-v1.json";
    private static String sDataPObject = "DataPObject";

	public DataPObject() {
		prefs = Gdx.app.getPreferences("DataPObject");
	}
	
	
	/**
	 * Every setter flushes right away, so each change reaches storage on its own.
	 */
	public void setOrdre(boolean Ordre){
		prefs.putBoolean("Ordre", Ordre);
		prefs.flush();
	}
	
	public void setSo(boolean so){
		prefs.putBoolean("so", so);
		prefs.flush();
	}

	public void setVeu(boolean so){
		prefs.putBoolean("veu", so);
		prefs.flush();
	}
	
	public void setTipuEstad(int tipus){
		prefs.putInteger("setTipuEstad", tipus);
		prefs.flush();
	}
	
	/**
	 * With reset it stores 0 and returns 0; otherwise it reads the value, defaulting to 0.
	 * getOrdre, getSo and getVeu follow the same pattern with false.
	 */
	public int getTipuEstad(boolean reset){
		int Aux = 0;
		if (reset) {
			prefs.putInteger("setTipuEstad", Aux);
			prefs.flush();
		}else
			Aux=prefs.getInteger("setTipuEstad", Aux);
			
		return Aux;
	}
	
	public boolean getOrdre(boolean reset){
	  boolean Aux = false;
	  if (reset) {
			prefs.putBoolean("Ordre", Aux);
			prefs.flush();
		}else
			Aux=prefs.getBoolean("Ordre", Aux);
	  
		return Aux;
	}
	
	public boolean getSo(boolean reset){
		  boolean Aux = false;
		  if (reset) {
				prefs.putBoolean("so", Aux);
				prefs.flush();
			}else
				Aux=prefs.getBoolean("so", Aux);
			
		  
			return Aux;
		}
	
	public boolean getVeu(boolean reset){
		  boolean Aux = false;
		  if (reset) {
				prefs.putBoolean("veu", Aux);
				prefs.flush();
			}else
				Aux=prefs.getBoolean("veu", Aux);
			
		  
			return Aux;
		}
	
	/**
	 * Holds ten totals. Every path other than a successful read writes a new zeroed array of ten
	 * back to the file.
	 */
	public int[] retrieveVictoriesTotals(boolean reset){
		Gdx.app.log(sDataPObject, "Retrieving Actiu");
		int[] Llegit;
		if (reset){
			Llegit =new int[10];
			persist(Llegit,".a4d-model/ConstVictoriesTotals"+extencio);
			prefs.flush();
		}else{
		FileHandle profileDataFile = Gdx.files.external(".a4d-model/ConstVictoriesTotals"+extencio);
		Json json = new Json();
		if (profileDataFile.exists()) {
		    try {
		        // Decoding reverses persist in the opposite order: read the text, Base64-decode
		        // it, then parse the JSON.
		        String profileAsCode = profileDataFile.readString();
		        String profileAsText = Base64Coder.decodeString(profileAsCode);
		        Llegit = json.fromJson(int[].class, profileAsText);
		    } catch (Exception e) {
		        Gdx.app.error(sDataPObject, "Unable to parse existing Actiu data file", e);
		        Llegit = new int[10];
		        persist(Llegit,".a4d-model/ConstVictoriesTotals"+extencio);
		    }
		} else {
			Llegit =new int[10];
			persist(Llegit,".a4d-model/ConstVictoriesTotals"+extencio);
		}
		}
		return Llegit;
	}
	
	
	
	
	/**
	 * An 11x11 grid that is loaded only when the "DataDiaria" stamp equals today and reset is
	 * false. A stamp from any earlier day makes it zero the grid, save it and restamp.
	 */
	public static  int[][] retrieveEstats(boolean reset){
		Gdx.app.log(sDataPObject, "Retrieving Actiu");
		int[][] Llegit;
		Date cDate= new Date();
		// SimpleDateFormat uses the default time zone, so the day changes at local midnight.
		String fDate = new SimpleDateFormat("yyyy-MM-dd").format(cDate);
		
		// A missing stamp defaults to "", which never equals a formatted date, so the first run
		// takes the reset branch.
		if (prefs.getString("DataDiaria", "").equals(fDate)  && !reset){
			FileHandle profileDataFile = Gdx.files.external(".a4d-model/ConstEstats"+extencio);
			Json json = new Json();
			if (profileDataFile.exists()) {
			    try {
			        String profileAsCode = profileDataFile.readString();
			        String profileAsText = Base64Coder.decodeString(profileAsCode);
			        Llegit = json.fromJson(int[][].class, profileAsText);
			    } catch (Exception e) {
			        Gdx.app.error(sDataPObject, "Unable to parse existing Actiu data file", e);
			        Llegit = new int[][]{ new int[11], new int[11], new int[11],new int[11],new int[11],new int[11],
			        					  new int[11], new int[11], new int[11],new int[11],new int[11]};
			        persist(Llegit,".a4d-model/ConstEstats"+extencio);
			    }
			} else {
				Llegit = new int[][]{ new int[11], new int[11], new int[11],new int[11],new int[11],new int[11],
                        new int[11], new int[11], new int[11],new int[11],new int[11]};
				persist(Llegit,".a4d-model/ConstEstats"+extencio);
			}
		}else{
			Llegit = new int[][]{ new int[11], new int[11], new int[11],new int[11],new int[11],new int[11],
                    new int[11], new int[11], new int[11],new int[11],new int[11]};
			persist(Llegit,".a4d-model/ConstEstats"+extencio);
			// retrieveVictoriesDiaries stamps its own DataDiariaVictories key, so each takes this
			// branch on a new day.
			prefs.putString("DataDiaria", fDate);
			prefs.flush();
		}
		return Llegit;
	}

	/**
	 * Same daily pattern as retrieveEstats, but with a ten-element array, its own file and the
	 * "DataDiariaVictories" stamp.
	 */
	public int[] retrieveVictoriesDiaries(boolean reset){
		Gdx.app.log(sDataPObject, "Retrieving Actiu");
		Date cDate= new Date();
	    String fDate = new SimpleDateFormat("yyyy-MM-dd").format(cDate);
		int[] Llegit;
		if (prefs.getString("DataDiariaVictories", "").equals(fDate)  && !reset){
			FileHandle profileDataFile = Gdx.files.external(".a4d-model/ConstVictoriesDiaries"+extencio);
			Json json = new Json();
			if (profileDataFile.exists()) {
			    try {
			        String profileAsCode = profileDataFile.readString();
			        String profileAsText = Base64Coder.decodeString(profileAsCode);
			        Llegit = json.fromJson(int[].class, profileAsText);
			    } catch (Exception e) {
			        Gdx.app.error(sDataPObject, "Unable to parse existing Actiu data file", e);
			        Llegit =new int[10];
			        persist(Llegit,".a4d-model/ConstVictoriesDiaries"+extencio);
			    }
			} else {
				Llegit =new int[10];
			     persist(Llegit,".a4d-model/ConstVictoriesDiaries"+extencio);
			}
		}else{
			Llegit =new int[10];
			persist(Llegit,".a4d-model/ConstVictoriesDiaries"+extencio);
			prefs.putString("DataDiariaVictories", fDate);
			prefs.flush();
		}
		return Llegit;
	}
	
	/**
	 * Eleven flags that default to all true. Unlike the other retrieve methods, reset returns the
	 * defaults without writing them.
	 */
	public static boolean[] retrieveActiu(boolean reset){
		Gdx.app.log(sDataPObject, "Retrieving Actiu");
		boolean[] Actiu;
		if (reset)
			Actiu = new boolean[] { true, true,true, true,true,true, true,true,true,true,true };
		else{
		FileHandle profileDataFile = Gdx.files.external(PROFILE_DATA_FILE);
		Json json = new Json();
		if (profileDataFile.exists()) {
		    try {
		        String profileAsCode = profileDataFile.readString();
		        String profileAsText = Base64Coder.decodeString(profileAsCode);
		        Actiu = json.fromJson(boolean[].class, profileAsText);
		    } catch (Exception e) {
		        Gdx.app.error(sDataPObject, "Unable to parse existing Actiu data file", e);
		        Actiu = new boolean[] { true, true,true, true,true,true, true,true,true,true,true };
		        persist(Actiu);
		    }
		} else {
			Actiu = new boolean[] { true, true,true, true,true,true, true,true,true,true,true };
			persist(Actiu);
		}
		}
		return Actiu;
	}
	
	/**
	 * Always writes to PROFILE_DATA_FILE. Write failures are caught and logged here, while the
	 * other persist overloads let an exception from writeString propagate.
	 */
	public static void persist(boolean[] Actiu) {
		Gdx.app.log(sDataPObject, "Persisting Actiu");
		Json json = new Json();
		FileHandle profileDataFile = Gdx.files.external(PROFILE_DATA_FILE);
		String profileAsText = json.toJson(Actiu);
		String profileAsCode = Base64Coder.encodeString(profileAsText);
		try {
			profileDataFile.writeString(profileAsCode, false);
		} catch (Exception e) {
			Gdx.app.log(sDataPObject, "No es por grabar");

		}
	}
	
	/**
	 * Overwrites the file at path Clau with the encoded array, replacing rather than appending.
	 */
	protected void persist(int[] Actiu,String Clau) {
		Gdx.app.log(sDataPObject, "Persisting Actiu");
		Json json = new Json();
		FileHandle profileDataFile = Gdx.files.external(Clau);
		String profileAsText = json.toJson(Actiu);
		String profileAsCode = Base64Coder.encodeString(profileAsText);
		profileDataFile.writeString(profileAsCode, false);


	}
	/**
	 * The key PROFILE_Estats is translated to the ConstEstats file; any other Clau is used as the
	 * path directly. For example, persist(grid, "Estats") writes ".a4d-model/ConstEstats.json".
	 */
	public static void persist(int[][] Actiu, String Clau) {
		if (Clau.equals(PROFILE_Estats))
			Clau=".a4d-model/ConstEstats"+extencio;		
		
		Json json = new Json();
		FileHandle profileDataFile = Gdx.files.external(Clau);
		String profileAsText = json.toJson(Actiu);
		String profileAsCode = Base64Coder.encodeString(profileAsText);
		profileDataFile.writeString(profileAsCode, false);
	}
	
	/**
	 * Same key translation and encoding as the int[][] overload, applied to a boolean grid.
	 */
	public void persist(boolean[][] Actiu, String Clau) {
		if (Clau.equals(PROFILE_Estats))
			Clau=".a4d-model/ConstEstats"+extencio;
		
		Json json = new Json();
		FileHandle profileDataFile = Gdx.files.external(Clau);
		String profileAsText = json.toJson(Actiu);
		String profileAsCode = Base64Coder.encodeString(profileAsText);
		profileDataFile.writeString(profileAsCode, false);
	}

}
