/*
 * Wire protocol shared with the server: host and ports, client and server state enums, the message
 * classes, and register, which adds the sent types to an endpoint's Kryo.
 */
package com.a4d.net;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.serializers.CollectionSerializer;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.EndPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Protocol {
    public final static String HOST_ADRESS = "game.samplestudio.example";
    /**
     * TCP port on HOST_ADRESS; udpPort is declared separately below.
     */
    public final static int tcpPORT = 24760;
    
    public enum EstatClient {DESCONNEXIO, CONNECTAT, LOGIN_EN_CURS, A_ESTADISTIQUES, A_RANKING, A_SALA, PARTIDA_EN_CURS, FINAL_PARTIDA};
    public enum EstatServidor  {DESCONNECTAT, CONNECTAT, A_SALA, A_ESTADISTIQUES, PARTIDA_EN_CURS};
    
    static public int udpPort = 54111;
    static public int TimeOut = 1000;  
       
    /**
     * Subclass of KryoNet's Connection that adds user fields per link; it is not passed to
     * register, as it is a connection, not a sent object.
     */
    static public class KryoConnexio extends Connection{
        public String idUsuari;
        public String IdDispositivo;
        public String Nick;
        public String idioma;
        public int    idApp;
    }
        
    static public class msgUsuariNick implements Serializable {
        /**
         * Kryo's default instantiation needs a no-argument constructor to rebuild the message on
         * receipt.
         */
        public msgUsuariNick() {
            Get=false;
            Set=false;
            Agafat=false;
            posicioX = 0;
            posicioY = 0;
        }
        
	/**
	 * Kryo's field serializer skips static fields, so this ID only matters to Java serialization.
	 */
	private static final long serialVersionUID = -8759313040826571252L;
        public Boolean Get=false;
        public Boolean Set=false;
        public Boolean Agafat=false;
        public String IdAppDisp = "";           
        public int    idApp=0;
        public String idUsuari = "";
        public String nick     = "";
        public String idLanguage = ""; 
        public String idFlag = "";
        public String ISO3Country = "";
        /**
         * Positions are long and start at 0 from the constructor.
         */
        public long posicioX;
        public long posicioY;

    }        
    
    static public class msgSetEstadistiques implements Serializable {
        private static final long serialVersionUID = 3874759983252528301L;
        public  int temps;
        public  int tipus;
        public  String date;
        public  String IdAppDisp;
    }    
    
    static public class msgPeticioEstadistiques implements Serializable {
        private static final long serialVersionUID = -1476049664876915250L;
        public  int idApp;
        public  String IdAppDisp;
    }    
    
    static public class msgRespostaEstadistiques implements Serializable {
        private static final long serialVersionUID = -1529685407597587865L;
        public int Descarregats;

        public int Posicio0Punts;
        public int Nivell0Punts;
        public int Posicio1Punts;
        public int Nivell1Punts;
        public int Posicio2Punts;
        public int Nivell2Punts;
        public int Posicio3Punts;
        public int Nivell3Punts;
    }     
    
    static public class objRanking implements Serializable {
        private static final long serialVersionUID = -1837574680785923950L;
	public int  posicio;
	public int  Puntuacio;
	public String Nick;
	public String idFlag;
    }
    
    static public class msgPeticioRanking implements Serializable {
	private static final long serialVersionUID = 831295141493390550L;
	public String IdAppDisp;
	public int idApp;
	/**
	 * The default of 20 is an instance field, so it travels with each request unless changed.
	 */
	public int NUM_LINIES_RANKING = 20;
	public int Tipus;
	public int Nivell;
	public String date;	
    }    
    
    static public class msgRespostaRanking implements Serializable {
        private static final long serialVersionUID = -3229163434010313133L;
	public int posicioRanking=0;
	/**
	 * The list starts empty, not null; ArrayList goes through the CollectionSerializer registered
	 * below, with objRanking as the element class.
	 */
	public ArrayList<objRanking> ranking = new ArrayList<objRanking>();
    }
    
    static public class msgPantalla implements Serializable {
        private static final long serialVersionUID = 3751501170912358256L;
        public String Pantalla="";
        public String Estat="";
    }
    
    static public class objCurrentMob implements Serializable {
        private static final long serialVersionUID = -7279005018136914364L;
        public String url;
        public String titol;
        public String descripcio;
        public String language;
        public int idApp;
        public String IdAppDisp;
        /**
         * float[] is registered in register, so the colour array can be sent.
         */
        public float[] color;
    }    
    
    static public class msgSudokuDiari implements Serializable {
        private static final long serialVersionUID = -3891689135258451109L;
        public String date = "";
        public int tipus = 0;
        public int idApp = 0;
        public String IdAppDisp;        
        
        public int[][] DadesPregunta;
        public int[][] DadesResposta;
        public int[][] DadesPreguntaTemp;
        /**
         * The three grids are allocated as 9x9 zeros; Kryo writes them as int[][] whose rows are
         * int[], and both are registered.
         */
        public msgSudokuDiari()
        {
            DadesPregunta = new int[9][9];
            DadesResposta = new int[9][9];
            DadesPreguntaTemp = new int[9][9];
        }
    }
    
    
    static public class msgSudokuDiariComplert implements Serializable {
        private static final long serialVersionUID = -2760799241284494721L;
        /**
         * The four slots start null until filled; the msgSudokuDiari[] registration covers the
         * array itself.
         */
        public  msgSudokuDiari[] MsgSudokuDiariNivell = new msgSudokuDiari[4];
        public  String strData = "";        
    }        
    
    
    
    /**
     * Kryo gives each class an ID in call order, so the server must register the same classes in
     * the same order, and reordering or inserting a line changes the IDs.
     */
    public static void register(EndPoint endPoint){
        Kryo kryo = endPoint.getKryo();
        kryo.register(String[].class);
        kryo.register(Date.class);
        kryo.register(int[].class);
        kryo.register(int[][].class);
        kryo.register(float.class);
        kryo.register(float[].class);
        // ArrayList is given an explicit CollectionSerializer, which writes the size, then each
        // element.
        kryo.register(ArrayList.class, new CollectionSerializer());
        kryo.register(objRanking.class);
        kryo.register(msgUsuariNick.class);
        kryo.register(msgSetEstadistiques.class);
        kryo.register(msgPeticioEstadistiques.class);
        kryo.register(msgRespostaEstadistiques.class);
        kryo.register(msgPeticioRanking.class);
        kryo.register(msgRespostaRanking.class);
        kryo.register(msgPantalla.class);
        kryo.register(msgSudokuDiari.class);
        kryo.register(msgSudokuDiari[].class);
        kryo.register(objCurrentMob.class);
        kryo.register(msgSudokuDiariComplert.class);
    }   
}
