/*
 * Empty app-level repository base; subclasses inherit everything from WBaseRepository.
 */
package io.lorrivio.djpda.base;

import com.dalmetor.lib.core.base.WBaseRepository;

public class MBaseRepository extends WBaseRepository {

}
