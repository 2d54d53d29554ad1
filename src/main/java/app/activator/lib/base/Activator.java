package app.activator.lib.base;

/**
 * Base type of the legacy activators; declares nothing.
 */
public interface Activator {
}
