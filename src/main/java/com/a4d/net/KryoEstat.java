/*
 * Wraps one connection state as an object, so the Kryonet listener can put state changes on the
 * same queue as other objects.
 */
package com.a4d.net;

public class KryoEstat{
    public Kryonet.EstatKryoSrv estat;   
}
