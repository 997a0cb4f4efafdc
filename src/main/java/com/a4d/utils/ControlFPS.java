/*
 * Keeps a rolling window of recent frame times and uses their average to turn a duration into a
 * frame count. update records each frame's delta, and calcularPromig averages the window at most
 * once per frame. getPassos first scales the duration by Constants.delayBase.
 */
package com.a4d.utils;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

public class ControlFPS  {
    private static int MAX_DELTAS = 120;

    /**
     * Circular buffer: curIndexs is the next slot to write and numIndexs counts filled slots, up
     * to 120.
     */
    private float[] deltas = new float[MAX_DELTAS];
    private int numIndexs;
    private int curIndexs;
    private float promigDeltas;
    private boolean initFrame;
    
    
    public ControlFPS(){
    	init();
    }


	public void init() {
		Arrays.fill(deltas, 0);
		numIndexs = 0;
		curIndexs = 0;
		initFrame = false;
		// Falls back to 1/60 s so that getPassos never divides by zero before any frame is
		// recorded.
		promigDeltas = 0.016666668f;
	}
    
    public void update(float delta) {
        deltas[curIndexs] = delta;
        if (numIndexs < MAX_DELTAS)
        	numIndexs++;
        curIndexs++;
        if (curIndexs == MAX_DELTAS) {
        	curIndexs = 0;
        }
        // Clearing the flag makes the next calcularPromig recompute the average with this delta
        // included.
        initFrame = false;
    }


    /**
     * delayBase 1 doubles the time, 3 keeps it, and 5 halves it; any other value logs an error and
     * exits the app.
     */
    public float ajustaTemps(float temps) {
        switch(Constants.delayBase) {
        case 1: temps *= 2; break;
        case 2: temps *= 1.5f; break;
        case 3: break;
        case 4: temps /= 1.5f; break;
        case 5: temps /= 2; break;
        default:
        {
        	Gdx.app.error("ajustaTemps", "Constants.delayBase invàlid : "+Constants.delayBase);
        	Gdx.app.exit();
        }
        }
    	return temps;
    }
    
    // Devuelve el numero de pasos equivalentes a ese tiempo
    public float getPassos(float temps) {
    	calcularPromig();
        // For example, with delayBase 2 and an average of 0.02 s, an input of 1.0 becomes 1.5 /
        // 0.02 = 75 steps.
        return (ajustaTemps(temps)) / promigDeltas;
    }

    public float getPromig() {
    	return promigDeltas;
    }
    

    public void calcularPromig() {
    	if (!initFrame) {
	        promigDeltas = 0;
	        for (int buc = 0; buc < numIndexs; buc++) {
	        	promigDeltas += deltas[buc];
	        }
	        if (numIndexs != 0) {
	        	promigDeltas /= numIndexs;
	        }
	        // An average of exactly zero gets the 1/60 s fallback, which keeps the later division
	        // defined.
	        if (promigDeltas==0) 
	        	promigDeltas=0.016666668f;
	        initFrame = true;
    	}
    }

}
