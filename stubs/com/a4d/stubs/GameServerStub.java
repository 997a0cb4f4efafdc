package com.a4d.stubs;

import com.a4d.net.Protocol;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's server, not the server itself: a small Kryonet server on this machine
 * that registers Protocol's classes (so both ends agree), binds Protocol.tcpPORT and
 * Protocol.udpPort on the loopback address, and keeps and prints what clients send.
 */
public class GameServerStub {
    public final List<Object> rebuts = new CopyOnWriteArrayList<Object>();
    private final Server server = new Server(8192, 16000);

    public void start() throws IOException {
        Protocol.register(server);
        server.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                if (object instanceof FrameworkMessage) return;
                rebuts.add(object);
                if (object instanceof Protocol.objCurrentMob) {
                    Protocol.objCurrentMob mob = (Protocol.objCurrentMob) object;
                    System.out.println("objCurrentMob idApp=" + mob.idApp + " language=" + mob.language);
                } else {
                    System.out.println("received " + object);
                }
            }
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server.bind(new InetSocketAddress(loopback, Protocol.tcpPORT), new InetSocketAddress(loopback, Protocol.udpPort));
        server.start();
    }

    public void stop() {
        server.stop();
    }

    public static void main(String[] args) throws IOException {
        new GameServerStub().start();
        System.out.println("Game server stand-in on " + Protocol.tcpPORT + "/" + Protocol.udpPort);
    }
}
