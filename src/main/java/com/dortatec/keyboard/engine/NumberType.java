package com.dortatec.keyboard.engine;

/**
 * Plate rules the keyboard follows.
 */
public enum NumberType {
    /** Ordinary, new-energy (8th character) or trailer (7th character 挂), as the number goes. */
    AUTO_DETECT,
    /** Ordinary plate of 7 characters or new-energy plate of 8. */
    NORMAL,
    /** Trailer plate: 6 characters and 挂. */
    TRAILER
}
