package io.lorrivio.djpda.entity;

/**
 * The "pack" request body of a hand pack, sent as JSON.
 */
public class HandPackCodeInfo extends HandCodeInfo<HandPackItemInfo> {
}
