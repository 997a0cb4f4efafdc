/*
 * Runs the game against GameServerStub and follows Kryonet's connection states through
 * Kryonet.cua. The game's first message gives app id 1 and the default locale. A new connection
 * then reports Connectat, stopping the stub reports Desconnectat, and a try with no server reports
 * NoTrobat.
 */
package com.a4d.net;

import com.a4d.screens.Joc;
import com.a4d.stubs.GameServerStub;
import com.esotericsoftware.kryonet.Client;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class ServerTest {
    /**
     * Waits up to 30 seconds for a queued state, then polls it, so each call returns the next
     * state in order.
     */
    private static Kryonet.EstatKryoSrv nextState() throws Exception {
        Joc.waitFor(() -> !Kryonet.cua.isEmpty());
        return ((KryoEstat) Kryonet.cua.poll()).estat;
    }

    @Test
    public void theGameIntroducesItselfAndKryonetReportsEachState() throws Exception {
        GameServerStub stub = new GameServerStub();
        stub.start();
        Joc.start();
        Joc.waitFor(() -> !stub.rebuts.isEmpty());
        Protocol.objCurrentMob mob = (Protocol.objCurrentMob) stub.rebuts.get(0);
        assertEquals(1, mob.idApp);
        assertEquals(Locale.getDefault().toString(), mob.language);

        // States queued while the game started are dropped, so nextState sees only those of the
        // connection made below.
        Kryonet.cua.clear();
        Kryonet.GestionaConenxioKryonet();
        assertEquals(Kryonet.EstatKryoSrv.Connectat, nextState());
        stub.stop();
        assertEquals(Kryonet.EstatKryoSrv.Desconnectat, nextState());

        Client first = Kryonet.client;
        Kryonet.GestionaConenxioKryonet();
        // Waits for the first client's update thread to stop before the next state is read.
        Joc.waitFor(() -> !first.getUpdateThread().isAlive());
        assertEquals(Kryonet.EstatKryoSrv.NoTrobat, nextState());
        assertEquals(Kryonet.EstatKryoSrv.NoTrobat, Kryonet.ConnectatServidor);
    }
}
