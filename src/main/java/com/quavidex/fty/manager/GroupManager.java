/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.quavidex.fty.manager;

public class GroupManager {
}
