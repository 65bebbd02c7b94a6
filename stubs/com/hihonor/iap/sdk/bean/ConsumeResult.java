/* Stand-in for Honor IAP's consume result (never produced: nothing is purchased). */
package com.hihonor.iap.sdk.bean;

public class ConsumeResult {
}
