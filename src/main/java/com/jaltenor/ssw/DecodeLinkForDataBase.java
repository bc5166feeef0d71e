package com.jaltenor.ssw;

/**
 * Stand-in, not a decoder: the app hides a string of its own (the favourites' image base) and would
 * decode it with this class. This project writes no working decoder for its hidden strings, so
 * RGBColor decodes nothing and gives an empty base: the image loads fail to the placeholder while
 * the rows still bind their text.
 */
public class DecodeLinkForDataBase {

    public static DecodeLinkForDataBase getDefault(String key, String salt, byte[] iv) {
        return new DecodeLinkForDataBase();
    }

    public String RGBColor(String encoded) {
        return "";
    }
}
