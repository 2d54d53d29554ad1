// Stand-in for Dali's DaliBlurDrawerToggle (at.favre.lib:dali, not served): MainActivity only
// declares a field of this type.
package at.favre.lib.dali.builder.nav;

public class DaliBlurDrawerToggle {
}
