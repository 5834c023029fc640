/*
 * Checks that each bridge function-kind enum turns a name into a kind through valueFrom, and that
 * the kind's newInterpreter builds an interpreter of the matching type. Unknown names and null
 * must give null rather than throw.
 */
package com.galratix.games.android.bridge.sdk

import com.galratix.games.android.bridge.sdk.standalone.extension.DmmGamesStandaloneExtensionSdkBridgeFunctionKind
import com.galratix.games.android.bridge.sdk.standalone.extension.interpreter.DmmGamesStandaloneExtensionSdkBridgeSdkInterpreter
import com.galratix.games.android.bridge.sdk.store.DmmGamesStoreSdkBridgeFunctionKind
import com.galratix.games.android.bridge.sdk.store.interpreter.DmmGamesStoreSdkBridgeOpenSocialApiInterpreter
import com.galratix.games.android.bridge.sdk.store.interpreter.DmmGamesStoreSdkBridgeSdkInterpreter
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BridgeFunctionKindTest {

    @Test
    fun storeKindsGiveTheirInterpreters() {
        // The spellings differ in word and in letter case, so the store lookup must accept several
        // aliases for the OpenSocial API kind.
        for (name in listOf("osapi", "OpenSocial", "OPENSOCIALAPI")) {
            // The !! makes a failed lookup end the test with a NullPointerException before the
            // type check runs.
            assertTrue(DmmGamesStoreSdkBridgeFunctionKind.valueFrom(name)!!.newInterpreter() is DmmGamesStoreSdkBridgeOpenSocialApiInterpreter)
        }
        assertTrue(DmmGamesStoreSdkBridgeFunctionKind.valueFrom("SDK")!!.newInterpreter() is DmmGamesStoreSdkBridgeSdkInterpreter)
        assertNull(DmmGamesStoreSdkBridgeFunctionKind.valueFrom("unknown"))
        assertNull(DmmGamesStoreSdkBridgeFunctionKind.valueFrom(null))
    }

    @Test
    fun standaloneExtensionKindGivesItsInterpreter() {
        assertTrue(
            DmmGamesStandaloneExtensionSdkBridgeFunctionKind.valueFrom("Sdk")!!.newInterpreter()
                is DmmGamesStandaloneExtensionSdkBridgeSdkInterpreter
        )
        // osapi names a store kind, and the standalone extension enum must not accept it.
        assertNull(DmmGamesStandaloneExtensionSdkBridgeFunctionKind.valueFrom("osapi"))
        assertNull(DmmGamesStandaloneExtensionSdkBridgeFunctionKind.valueFrom(null))
    }
}
