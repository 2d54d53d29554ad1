/*
 * Deprecated marker interface that extends Activator and declares nothing of its own.
 */
package app.activator.legacy;

import app.activator.lib.base.Activator;

@Deprecated
public interface LegacyActivator extends Activator {
}
