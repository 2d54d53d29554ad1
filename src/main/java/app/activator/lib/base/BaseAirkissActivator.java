package app.activator.lib.base;

/**
 * Base class of the legacy Airkiss activator; declares nothing.
 */
public class BaseAirkissActivator {
}
