/*
 * Loads the game's shared resources and saved settings once, then serves them through static
 * state. LoadAll is guarded by Carregat. It opens the "TaulaDatap" preferences and builds the i18n
 * bundle. It queues sounds on the AssetManager, picking file suffixes from the bundle's
 * "gameScreen.Idioma" value. It then creates DataPObject, builds the textures and reads Estats and
 * Actiu into Constants. The instance methods only read those statics, so LoadAll must run before
 * any of them.
 */
package com.a4d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.I18NBundle;

public class DataP {
	/**
	 * Set true only as the last step of LoadAll; if anything before that throws, the next LoadAll
	 * call redoes the whole load.
	 */
	public static boolean Carregat=false;
	/**
	 * The "TaulaDatap" store; null until LoadAll, so every instance method that touches it depends
	 * on LoadAll having run.
	 */
	public static Preferences prefs;
	public static I18NBundle myBundle;
	public static DataPObject datapObject; 
	/**
	 * Created in LoadAll and shared by every sound getter; the file names used in load and get
	 * must match exactly for a lookup to succeed.
	 */
	public static AssetManager assets;
	
	
	/**
	 * Reads the stored integer and maps it back to the enum. A missing key defaults to 1, and any
	 * value outside 0..3 keeps the initial value, so both give preguntant.
	 */
	public Constants.EstatPartida getEstatPartida(){
		Constants.EstatPartida estatPartida =Constants.EstatPartida.preguntant;
		int resultat=prefs.getInteger("EstatPartida", 1);
		if (resultat==0)
			estatPartida=Constants.EstatPartida.Acabada;
		if (resultat==1)
			estatPartida=Constants.EstatPartida.preguntant;
		if (resultat==2)
			estatPartida=Constants.EstatPartida.resposta;
		if (resultat==3)
			estatPartida=Constants.EstatPartida.posantResultat;

		return estatPartida;
		
	}
	
	/**
	 * Inverse of getEstatPartida. A value outside the four listed ones leaves the stored integer
	 * unchanged, though flush still runs; a null estat throws at equals.
	 */
	public void setEstatPartida(Constants.EstatPartida estat ){
		if (estat.equals(Constants.EstatPartida.Acabada))
		prefs.putInteger("EstatPartida", 0);
		else if (estat.equals(Constants.EstatPartida.preguntant))
			prefs.putInteger("EstatPartida", 1);
		else if (estat.equals(Constants.EstatPartida.resposta))
			prefs.putInteger("EstatPartida", 2);
		else if (estat.equals(Constants.EstatPartida.posantResultat))
			prefs.putInteger("EstatPartida", 3);
		
		prefs.flush();
		
	}


	/**
	 * Order matters here: prefs and myBundle must exist before the setTaula helpers, which read
	 * "gameScreen.Idioma".
	 */
	public static void LoadAll(){
		if (!Carregat){
	    		  prefs = Gdx.app.getPreferences("TaulaDatap");
			
	    		FileHandle i18Base = Gdx.files.internal("i18n/MyBundle");
	  		  assets = new AssetManager();
	    		// This bundle is built synchronously and is the one every getter uses; the bundle
	    		// queued on the AssetManager later is a separate load.
	    		myBundle = I18NBundle.createBundle(i18Base, "UTF-8");
	    		
	    		//Sonidos
	    		Preferences prefsObject = Gdx.app.getPreferences("DataPObject");
	    		// Read straight from the "DataPObject" store because datapObject is not created
	    		// until further down. When "veu" is false or missing, all eleven question sounds
	    		// are queued now; otherwise getPregunta loads each one on first request.
	    		Boolean veu= prefsObject.getBoolean("veu", false);

	    		if (!veu){
	    		  setTaula_Preguntes();
	    		}
	    		
				// These calls only queue assets; nothing is usable through get until the manager
				// has finished loading them.
				assets.load("i18n/MyBundle", I18NBundle.class);
				assets.load(getLocSoundAnswer_ok(), Sound.class);
				assets.load(Constants.Answer_error, Sound.class);
				assets.load(Constants.soundBoto, Sound.class);
				assets.load(Constants.TaulaFinalitzada, Sound.class);
				assets.load(Constants.touch_conf, Sound.class);
				assets.load(Constants.JocFinalitzat, Sound.class);
	    		setTaula_ok();
	    		setTaulaAcabadaVoice();

	    		
	    		
	        	// Must come before retrieveEstats, because the DataPObject constructor assigns the
	        	// static prefs that retrieveEstats reads.
	        	DataP.datapObject= new DataPObject();
	    		Constants.texture = new Texture("data/bto10.png");
				Constants.texturec = new Texture("data/bto10c.png");
				Constants.textureColors = new Texture("data/textureColors.png");
				Constants.textureTitols = new Texture("data/textureTitols.png");
	    		Constants.textureRespostes = new Texture("data/NumGrid.png");
	    		Constants.textureRespostesFons = new Texture("data/NumGridFons.png");
	    		Constants.textureElements = new Texture("data/elements.png");
				

	            
	    		// Passing false keeps the saved data, but retrieveEstats still zeroes the grid
	    		// when the stored day stamp is not today.
	    		Constants.Estats=DataPObject.retrieveEstats(false);
	            Constants.Actiu = DataPObject.retrieveActiu(false);
	            Carregat = true;
		    }
	   	
		
	}
	
	/**
	 * The same string is used both to queue and to fetch this sound, so callers must use this
	 * method rather than build the path themselves.
	 */
	public static String getLocSoundAnswer_ok(){
		return Constants.Answer_ok+".mp3";
	}
	
	
	/**
	 * Three-way choice on the bundle's language value: "CA", "ES", and otherwise "_EN". For
	 * example, a value of "FR" loads JocFinalitzatVoice + "_EN.mp3".
	 */
	private static void setTaulaAcabadaVoice(){
		if (myBundle.get("gameScreen.Idioma").equals("CA"))
			assets.load(Constants.JocFinalitzatVoice+"_CA.mp3", Sound.class);
		else if (myBundle.get("gameScreen.Idioma").equals("ES"))
			assets.load(Constants.JocFinalitzatVoice+"_ES.mp3", Sound.class);
		else
			assets.load(Constants.JocFinalitzatVoice+"_EN.mp3", Sound.class);
	}
	
	
	/**
	 * Queues tables 1..10. The fallback branch adds no language suffix, unlike
	 * setTaulaAcabadaVoice; for example, table 3 in the "ES" branch becomes Taula_ok + "3_ES.mp3".
	 */
	private static void setTaula_ok(){
		if (myBundle.get("gameScreen.Idioma").equals("CA")){
			for (int i = 1; i <= 10; i++) {
				assets.load(Constants.Taula_ok+i+"_CA.mp3", Sound.class);
			}
		}
		else if (myBundle.get("gameScreen.Idioma").equals("ES")){
			for (int i = 1; i <= 10; i++) {
				assets.load(Constants.Taula_ok+i+"_ES.mp3", Sound.class);
			}
		}
		else{
			for (int i = 1; i <= 10; i++) {
				assets.load(Constants.Taula_ok+i+".mp3", Sound.class);
			}
		}
	}
	
	/**
	 * Queues eleven files, numbered 0..10, with the same suffix rule as setTaula_ok.
	 */
	private static void setTaula_Preguntes(){
		if (myBundle.get("gameScreen.Idioma").equals("CA")){
			for (int i = 0; i <= 10; i++) {
				assets.load(Constants.Taula_preguntes+i+"_CA.mp3", Sound.class);
			}
		}
		else if (myBundle.get("gameScreen.Idioma").equals("ES")){
			for (int i = 0; i <= 10; i++) {
				assets.load(Constants.Taula_preguntes+i+"_ES.mp3", Sound.class);
			}
		}
		else{
			for (int i = 0; i <= 10; i++) {
				assets.load(Constants.Taula_preguntes+i+".mp3", Sound.class);
			}
		}
	}
	
	/**
	 * Returns the question sound, loading it on demand if it was not queued at startup.
	 * finishLoading blocks until every queued asset is loaded, not just this one.
	 */
	public Sound getPregunta(int Numero){
		Sound Aux;
		if (myBundle.get("gameScreen.Idioma").equals("CA")){
			if (assets.isLoaded(Constants.Taula_preguntes+Numero+"_CA.mp3"))
			Aux = assets.get(Constants.Taula_preguntes+Numero+"_CA.mp3",Sound.class);
			else{
				assets.load(Constants.Taula_preguntes+Numero+"_CA.mp3", Sound.class);
				assets.finishLoading();
				Aux = assets.get(Constants.Taula_preguntes+Numero+"_CA.mp3",Sound.class);
			}
		}
		else if (myBundle.get("gameScreen.Idioma").equals("ES")){
			if (assets.isLoaded(Constants.Taula_preguntes+Numero+"_ES.mp3"))
					Aux = assets.get(Constants.Taula_preguntes+Numero+"_ES.mp3",Sound.class);
			else{
				assets.load(Constants.Taula_preguntes+Numero+"_ES.mp3", Sound.class);
				assets.finishLoading();
				Aux = assets.get(Constants.Taula_preguntes+Numero+"_ES.mp3",Sound.class);
			}
				
		}
		else{
			if (assets.isLoaded(Constants.Taula_preguntes+Numero+".mp3"))
				Aux = assets.get(Constants.Taula_preguntes+Numero+".mp3",Sound.class);
			else{
				assets.load(Constants.Taula_preguntes+Numero+".mp3", Sound.class);
				assets.finishLoading();
				Aux = assets.get(Constants.Taula_preguntes+Numero+".mp3",Sound.class);
			}
		}
		return Aux;
	}
	
	/**
	 * Has no on-demand path: Taula must be one of the tables 1..10 queued in LoadAll, and the
	 * queued loads must have finished, or get fails.
	 */
	public Sound getTaula_ok(int Taula){
		Sound Aux;
		if (myBundle.get("gameScreen.Idioma").equals("CA"))
			Aux = assets.get(Constants.Taula_ok+Taula+"_CA.mp3",Sound.class);
		else if (myBundle.get("gameScreen.Idioma").equals("ES"))
			Aux = assets.get(Constants.Taula_ok+Taula+"_ES.mp3",Sound.class);
		else
			Aux = assets.get(Constants.Taula_ok+Taula+".mp3",Sound.class);
		return Aux;
	}
	
	
	/**
	 * Uses the same suffix choice as setTaulaAcabadaVoice, so both resolve to the same file name
	 * for any language value.
	 */
	public Sound getJocFinalitzatVoice(){
		Sound Aux = null;
		if (myBundle.get("gameScreen.Idioma").equals("CA"))
			Aux = assets.get(Constants.JocFinalitzatVoice+"_CA.mp3",Sound.class);
		else if (myBundle.get("gameScreen.Idioma").equals("ES"))
			Aux = assets.get(Constants.JocFinalitzatVoice+"_ES.mp3",Sound.class);
		else
			Aux = assets.get(Constants.JocFinalitzatVoice+"_EN.mp3",Sound.class);
		return Aux;
	}
	
	
	/**
	 * Pads the bundle text with four spaces before and one after; a value X becomes "    X ". The
	 * following Rate and conf getters use the same padding.
	 */
	public String getRateTitol(){
		return "    "+myBundle.get("RateScreen.Titol")+" ";
	}
	
	public String getRateSi(){
		return "    "+myBundle.get("RateScreen.Si")+" ";
	}
	
	public String getRateNo(){
		return "    "+myBundle.get("RateScreen.No")+" ";
	}
	
	public String getRateMesTard(){
		return "    "+myBundle.get("RateScreen.MesTard")+" ";
	}
	
	public String getGSConf(){
		return "    "+myBundle.get("gameScreen.conf")+" ";
	}
	
	
	/**
	 * Joins three bundle entries with newlines, with a space at the start of the second line.
	 */
	public String getGSShareMEssage(){
		return myBundle.get("Share.info")+"\n "+myBundle.get("Share.url")+"\n"+myBundle.get("Share.info2");
	}
	
	/**
	 * Private; getBotoViewText is the only caller of the three Vista labels.
	 */
	private String getGSVista1(){
		return "  "+myBundle.get("gameScreen.Vista1")+"    ";
	}

	private String getGSVista2(){
		return "  "+myBundle.get("gameScreen.Vista2")+"    ";
	}
	
	private String getGSVista3(){
		return "  "+myBundle.get("gameScreen.Vista3")+"    ";
	}
	
	
	public String getGSHelp(){
		return "  "+myBundle.get("gameScreen.Help")+"   ";
	}
	
	public String getGSAbout(){
		return "  "+myBundle.get("gameScreen.About")+"    ";
	}
	
	public String getGSShare(){
		return "  "+myBundle.get("gameScreen.Share")+"    ";
	}

	public String getGSClear(){
		return "  "+myBundle.get("gameScreen.Clear")+"   ";
	} 
	
	public String getGSHDesc(){
		return myBundle.get("gameScreen.Help.Desc");
	} 

	public String getSSTitol(){
		return myBundle.get("StatsScreen.Titol");
	} 
	
	/**
	 * Takes the raw bundle key, so an absent key makes I18NBundle.get throw
	 * MissingResourceException.
	 */
	public String getSAboutUs(String Clau){
		return myBundle.get(Clau);
	} 
	
	public String getSSTaulesActives(){
		return myBundle.get("StatsScreen.TaulesActives");
	} 
	
	public String getSSCopsAconseguida(){
		return myBundle.get("StatsScreen.CopsAconseguida");
	} 
	
	public String getSSCopsAconseguidaAvui(){
		return myBundle.get("StatsScreen.CopsAconseguida.Avui");
	} 
	
	public String getSSCopsAconseguidaSempre(){
		return myBundle.get("StatsScreen.CopsAconseguida.Sempre");
	} 

	public String getSSTablas(){
		return myBundle.get("StatsScreen.TaulaDesc");
	} 
	
	public String getSSOrdenContinu(){
		return myBundle.get("StatsScreen.Ordre.Continu");
	} 
	
	public String getSSOrdenAleatori(){
		return myBundle.get("StatsScreen.Ordre.Aleatori");
	}
	
	public String getSSMusica(){
		return myBundle.get("StatsScreen.Musica");
	} 
	
	public String getUrlValorar(){
		return myBundle.get("Valora.url");
	} 
	
	public String getSSVeu(){
		return myBundle.get("StatsScreen.Veu");
	} 
	
	public String getSSTornar(){
		return " "+myBundle.get("StatsScreen.Tornar")+"  ";
	} 
	
	public String getSSReset(){
		return " "+myBundle.get("StatsScreen.Reset")+"  ";
	} 
	
	
	/**
	 * Superior maps to 0 and Inferior to 1. Any other value, including null (because == is used),
	 * is stored as 2.
	 */
	public void SkinTaulaSave(Constants.SkinTaula skinTaula){
		if (skinTaula ==Constants.SkinTaula.Superior)
			prefs.putInteger("SkinTaula", 0);
		else if (skinTaula==Constants.SkinTaula.Inferior)
			prefs.putInteger("SkinTaula", 1);
		else 
			prefs.putInteger("SkinTaula", 2);
		
		prefs.flush();
	}
	
	/**
	 * Defaults to true until setRateFalse stores false.
	 */
	public Boolean getRate(){
		return prefs.getBoolean("Rate13", true);
	}
	
	
	
	public void setRateFalse(){
		prefs.putBoolean("Rate13", false)	;
		prefs.flush();
	}
	
	
	/**
	 * Inverse of SkinTaulaSave. A missing key reads as 0, giving Superior, and any stored value
	 * other than 0 or 1 gives Tota.
	 */
	public Constants.SkinTaula SkinTaulaLoad(){
		Constants.SkinTaula Aux= Constants.SkinTaula.Superior;
		int valor= prefs.getInteger("SkinTaula", 0);
		if (valor ==0)
			Aux=Constants.SkinTaula.Superior;
		else if (valor==1)
			Aux=Constants.SkinTaula.Inferior;
		else 
			Aux=Constants.SkinTaula.Tota;
		
		return Aux;
	}
	
	
	/**
	 * Uses the same three-way split as SkinTaulaSave, so a null skinTaula falls through to the
	 * Vista3 label.
	 */
	public String getBotoViewText(Constants.SkinTaula skinTaula){
		String Aux="";
		
		if (skinTaula ==Constants.SkinTaula.Superior)
			Aux=getGSVista1();
		else if (skinTaula==Constants.SkinTaula.Inferior)
			Aux=getGSVista2();
		else 
			Aux=getGSVista3();
		
			return Aux;	
	}
	
	
	
}
