/*
 * Declares an empty public class in the app package, with no members.
 */
package com.albevex.mdmh;

public class DataBindingTriggerClass {
}
