// Stand-in for Fabric Loader, written from this mod's calls.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks what exists only on one side. The stand-in loader runs the client side alone, so nothing
 * is stripped.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
	EnvType value();
}
