/*
 * Empty repository for the picking screen.
 */
package io.lorrivio.djpda.activity.picking;

import io.lorrivio.djpda.base.MBaseRepository;

public class PickingRepository extends MBaseRepository {
}
