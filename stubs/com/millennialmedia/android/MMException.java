// Stand-in for the Millennial Media SDK's MMException: only used as a parameter type.
package com.millennialmedia.android;

public class MMException extends Exception { }
