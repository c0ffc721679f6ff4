/*
 * Declares an empty class with no fields or methods.
 */
package com.sellania.advertise;

public class AdfonicAdManager {
}
