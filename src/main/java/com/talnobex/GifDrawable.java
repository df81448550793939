package com.talnobex;

/** An animated GIF drawable. */
public abstract class GifDrawable extends ImageDrawable {
}
