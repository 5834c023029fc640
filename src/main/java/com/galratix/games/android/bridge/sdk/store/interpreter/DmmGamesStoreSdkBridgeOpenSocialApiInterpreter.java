/*
 * Empty implementation with no state or behaviour; only its class distinguishes it.
 */
package com.galratix.games.android.bridge.sdk.store.interpreter;

public class DmmGamesStoreSdkBridgeOpenSocialApiInterpreter implements DmmGamesStoreSdkBridgeInterpreter {
}
