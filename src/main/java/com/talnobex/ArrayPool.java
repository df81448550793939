package com.talnobex;

/** Pool of byte arrays used while decoding. */
public final class ArrayPool {
}
