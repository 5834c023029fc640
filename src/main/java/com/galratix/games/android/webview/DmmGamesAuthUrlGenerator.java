/*
 * Implemented by DmmGamesServiceAuthUrlGenerator, which LibraryExample calls with a game page's
 * URL.
 */
package com.galratix.games.android.webview;

/**
 * ページURLから認証用URLを生成します。
 */
public interface DmmGamesAuthUrlGenerator {

    String generateAuthUrl(String pageUrl);
}
