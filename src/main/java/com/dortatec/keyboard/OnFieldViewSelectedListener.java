/*
 * Single callback the input view uses to report a newly selected cell index.
 */
package com.dortatec.keyboard;

/**
 * Told the index of the plate field that became selected.
 */
public interface OnFieldViewSelectedListener {
    void onSelectedAt(int index);
}
