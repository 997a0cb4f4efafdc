package com.a4d.utils;

import com.a4d.net.KryoEstat;
import com.a4d.net.Kryonet;
import com.a4d.net.Protocol;
import com.badlogic.gdx.Gdx;

import java.io.IOException;

/**
 * Connects Kryonet.client to the game server on its own thread, up to the given number of tries.
 * The host comes from the system property a4d.server.host, else Protocol.HOST_ADRESS. When no try
 * connects, NoTrobat is set and queued on Kryonet.cua as the listener does for the other states.
 */
public class MyRunnable implements Runnable {
    private final int intents;

    public MyRunnable(int intents) {
        this.intents = intents;
    }

    @Override
    public void run() {
        String host = System.getProperty("a4d.server.host", Protocol.HOST_ADRESS);
        for (int i = 0; i < intents; i++) {
            try {
                Kryonet.client.connect(Protocol.TimeOut, host, Protocol.tcpPORT, Protocol.udpPort);
                return;
            } catch (IOException e) {
                Gdx.app.log("timeLoad", "connect " + host + ": " + e.getMessage());
            }
        }
        Kryonet.ConnectatServidor = Kryonet.EstatKryoSrv.NoTrobat;
        KryoEstat kestat = new KryoEstat();
        kestat.estat = Kryonet.ConnectatServidor;
        Kryonet.cua.add(kestat);
    }
}
