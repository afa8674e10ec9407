/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.jaltevik.headsup;

public class DataBindingTriggerClass {
}
