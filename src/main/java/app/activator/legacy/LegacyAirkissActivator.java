/*
 * Deprecated subclass of BaseAirkissActivator that adds no behaviour of its own.
 */
package app.activator.legacy;

@Deprecated
public class LegacyAirkissActivator extends app.activator.lib.base.BaseAirkissActivator {

}
