package com.a4d.utils;

/**
 * What the game asks of the platform it runs on: AndroidResolver on the phone.
 */
public interface PlatformResolver {
    public void socialComparteixButicard(String Missatge);

    public void Feedback();
}
