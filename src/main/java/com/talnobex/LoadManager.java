package com.talnobex;

/** Manages the image loads of one screen. */
public class LoadManager {
    /** Applies the screen's default options to a new request builder. */
    public interface TranscoderFactory {
    }
}
