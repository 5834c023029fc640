/*
 * Checks that generateAuthUrl wraps an address on a known games host in that site's through-page,
 * and hands every other input back unchanged, null included.
 */
package com.galratix.games.android.webview.impl

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DmmGamesServiceAuthUrlGeneratorTest {

    private val generator = DmmGamesServiceAuthUrlGenerator()

    @Test
    fun generateAuthUrlWrapsKnownHostsOnly() {
        // The whole target is percent-encoded into the path parameter (: becomes %3A, / becomes
        // %2F, ? becomes %3F and = becomes %3D), and each target gets the www host of its own
        // domain.
        assertEquals(
            "https://www.galratix.com/my/-/through/?path=https%3A%2F%2Fgames.galratix.com%2Fdetail%2F%3Fid%3D1",
            generator.generateAuthUrl("https://games.galratix.com/detail/?id=1")
        )
        assertEquals(
            "https://www.dmm.co.jp/my/-/through/?path=https%3A%2F%2Fgames.dmm.co.jp%2F",
            generator.generateAuthUrl("https://games.dmm.co.jp/")
        )
        assertEquals("https://example.com/page", generator.generateAuthUrl("https://example.com/page"))
        // A host that only ends in the same letters is left alone, so the match must respect the
        // domain boundary.
        assertEquals("https://evilgalratix.com/", generator.generateAuthUrl("https://evilgalratix.com/"))
        assertEquals("no host", generator.generateAuthUrl("no host"))
        assertNull(generator.generateAuthUrl(null))
    }
}
