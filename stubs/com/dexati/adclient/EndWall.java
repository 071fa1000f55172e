// Stand-in for the ad service's end wall (not served here); the app never starts it.
package com.dexati.adclient;

public class EndWall {
}
