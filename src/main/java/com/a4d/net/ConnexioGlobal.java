/*
 * Process-wide static state for networking: a KryoNet client slot, a client state from Protocol, a
 * server state of its own enum, a debug flag and a thread-safe queue. Any thread can read or
 * change it, and nothing here guards the plain fields.
 */
package com.a4d.net;

import com.esotericsoftware.kryonet.Client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ConnexioGlobal {    
    public static Client client = null;     
    public static Protocol.EstatClient estatClient = Protocol.EstatClient.A_SALA;    
    public static EstatKryoSrv ConnectatServidor = EstatKryoSrv.Iniciant;    
    public static enum EstatKryoSrv {Iniciant,Connectat,Desconnectat,NoTrobat};
    public static Boolean DebugMessages = true;
    
    public static Queue<Object> cua = new ConcurrentLinkedQueue<Object>();
    
    public static boolean acceptaNousMissatges = false;
}
