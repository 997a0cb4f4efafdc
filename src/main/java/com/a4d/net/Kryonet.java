/*
 * Creates and starts the KryoNet client, registers the Protocol classes on it and listens on its
 * events. Connect and disconnect become KryoEstat objects on the concurrent queue cua for other
 * threads to poll, while received objects are only logged and type-checked. Once it has set up the
 * listener, the method starts a thread running MyRunnable(10).
 */
package com.a4d.net;

import com.a4d.utils.MyRunnable;
import com.badlogic.gdx.Gdx;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.minlog.Log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Kryonet {    
    
    public static Client client = null;     
    public static EstatKryoSrv ConnectatServidor = EstatKryoSrv.Iniciant;    
    public static enum EstatKryoSrv {Iniciant,Connectat,Desconnectat,NoTrobat};
    public static Boolean DebugMessages = true;
    
    public static Queue<Object> cua = new ConcurrentLinkedQueue<Object>();
    
    /**
     * Stops the previous client, then creates and starts a new one on every call. It always
     * returns false.
     */
    public static boolean GestionaConenxioKryonet() {

        // The client of an earlier call is stopped before it is replaced.
        if (client != null) {
            client.stop();
        }
        // KryoNet's Client(writeBufferSize, objectBufferSize): an 8192-byte write buffer and a
        // 16000-byte buffer for one serialized object.
        client = new Client(8192,16000);
        Gdx.app.log("timeLoad", "new Client");
        // start runs the client's update thread, where the listener callbacks execute; hence the
        // queue is concurrent.
        client.start();
        Gdx.app.log("timeLoad", "start");
        
        ConnectatServidor = EstatKryoSrv.Iniciant;
        // Registration must precede any traffic, since Kryo numbers classes in registration order
        // and the peer has to agree.
        Protocol.register(client);
        Gdx.app.log("timeLoad", "Protocol.register");
        
        client.addListener(new Listener() {
            @Override
            public void connected(Connection connection) {
                // The state goes into a new KryoEstat on cua, so a poller sees each change in
                // order, not just the latest value.
                ConnectatServidor = EstatKryoSrv.Connectat;
                KryoEstat kestat = new KryoEstat();
                kestat.estat = ConnectatServidor;
                cua.add(kestat);                
            }

            @Override
            public void received(Connection connection, Object object) {
                
                Log.debug("Connexió rebuda: " + connection.getRemoteAddressTCP().toString() + " objecte: " + object.toString() );
                Gdx.app.log("Objectex", " p - "  + object.toString());
                
                // Object.toString without an override starts with the class name, so this passes
                // objects of classes under com.a4d.net.
                if (object.toString().contains("com.a4d.net") )
                {                    
                    if (object instanceof Protocol.msgUsuariNick)
                    {
                        Protocol.msgUsuariNick nick = (Protocol.msgUsuariNick) object;
                    }
                }
                            
            }
             
            @Override
            public void disconnected(Connection connection) {
                try {
                    // The handler is wrapped in try so that an exception here is only logged.
                    ConnectatServidor = EstatKryoSrv.Desconnectat;
                    KryoEstat kestat = new KryoEstat();
                    kestat.estat = ConnectatServidor;
                    cua.add(kestat);

                    Gdx.app.log("timeLoad", "disconnected");
                }
                catch (Exception e)
                {
                  Gdx.app.log("ERROR",  e.getMessage() );
                } 
            }        
        });
                
        Gdx.app.log("timeLoad", "try.connect");
        
        MyRunnable myRunnable = new MyRunnable(10);
        Thread t = new Thread(myRunnable);
        t.start();
        
        return false;
    }
}
