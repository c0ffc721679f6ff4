// Stand-in for the InMobi SDK's IMErrorCode: only used as a parameter type.
package com.inmobi.monetization;

/**
 * This stub has no codes, unlike InMobi's IMErrorCode, an enum of error codes.
 */
public final class IMErrorCode {
	private IMErrorCode() { }
}
