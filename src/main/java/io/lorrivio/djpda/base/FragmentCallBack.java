package io.lorrivio.djpda.base;

/**
 * Receives what a fragment hands back to its host.
 */
public interface FragmentCallBack {
    void actionBack(Object obj);
}
