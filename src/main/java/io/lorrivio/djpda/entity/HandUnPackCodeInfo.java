package io.lorrivio.djpda.entity;

/**
 * The "pack" request body of a hand unpack, sent as JSON; items are the removed codes.
 */
public class HandUnPackCodeInfo extends HandCodeInfo<HandUnPackItemInfo> {
}
