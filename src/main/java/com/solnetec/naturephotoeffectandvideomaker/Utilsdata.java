package com.solnetec.naturephotoeffectandvideomaker;

/**
 * Values handed from one screen to the next.
 */
public class Utilsdata {
    // Path of the video just made, played by Viewclass.
    public static String maropath;
}
